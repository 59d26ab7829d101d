/*
 * Binds the frg_jiantang_order_detail layout, rooted at a LinearLayout, to fifteen typed fields.
 * These are a button, a DragScrollDetailsLayout, a FrameLayout, and four parallel groups of
 * LinearLayout, TextView and plain View sharing the suffixes auto, basel, bolus and feedback.
 * inflate builds the tree and calls bind, which runs fifteen lookups in a fixed order and
 * constructs the binding only after all succeed. The first absent id stops the lookups and is
 * reported in a NullPointerException, so a binding never holds a null field.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.DragScrollDetailsLayout;

public final class FrgJiantangOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * Found by the id coordinatorLayout and held as DragScrollDetailsLayout. The type comes from the
   * assignment in bind, so the layout element with that id must be this class or a subclass.
   */
  @NonNull
  public final DragScrollDetailsLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frgOrder;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llBasel;

  @NonNull
  public final LinearLayout llBolus;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtBasel;

  @NonNull
  public final TextView txtBolus;

  @NonNull
  public final TextView txtFeedback;

  /**
   * The view fields are typed as plain View. bind's assignment therefore accepts any view class
   * with these ids, and callers get only View methods without casting.
   */
  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewBasel;

  @NonNull
  public final View viewBolus;

  @NonNull
  public final View viewFeedback;

  /**
   * Parameter order must match the argument order in bind's constructor call. Many parameters
   * share a type, so a swap would still compile.
   */
  private FrgJiantangOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull DragScrollDetailsLayout coordinatorLayout, @NonNull FrameLayout frgOrder,
      @NonNull LinearLayout llAuto, @NonNull LinearLayout llBasel, @NonNull LinearLayout llBolus,
      @NonNull LinearLayout llFeedback, @NonNull TextView txtAuto, @NonNull TextView txtBasel,
      @NonNull TextView txtBolus, @NonNull TextView txtFeedback, @NonNull View viewAuto,
      @NonNull View viewBasel, @NonNull View viewBolus, @NonNull View viewFeedback) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.coordinatorLayout = coordinatorLayout;
    this.frgOrder = frgOrder;
    this.llAuto = llAuto;
    this.llBasel = llBasel;
    this.llBolus = llBolus;
    this.llFeedback = llFeedback;
    this.txtAuto = txtAuto;
    this.txtBasel = txtBasel;
    this.txtBolus = txtBolus;
    this.txtFeedback = txtFeedback;
    this.viewAuto = viewAuto;
    this.viewBasel = viewBasel;
    this.viewBolus = viewBolus;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent, if given, only shapes the root's LayoutParams. With
    // true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_jiantang_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_start is looked up first and view_feedback last, so a layout missing several ids
      // reports the earliest of them in this sequence.
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // As with every lookup here, the generic result is cast at assignment. A view with the right
      // id but the wrong class throws ClassCastException instead of taking the missing-id path.
      DragScrollDetailsLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frg_order;
      FrameLayout frgOrder = ViewBindings.findChildViewById(rootView, id);
      if (frgOrder == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_basel;
      LinearLayout llBasel = ViewBindings.findChildViewById(rootView, id);
      if (llBasel == null) {
        break missingId;
      }

      id = R.id.ll_bolus;
      LinearLayout llBolus = ViewBindings.findChildViewById(rootView, id);
      if (llBolus == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_basel;
      TextView txtBasel = ViewBindings.findChildViewById(rootView, id);
      if (txtBasel == null) {
        break missingId;
      }

      id = R.id.txt_bolus;
      TextView txtBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus == null) {
        break missingId;
      }

      id = R.id.txt_feedback;
      TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_basel;
      View viewBasel = ViewBindings.findChildViewById(rootView, id);
      if (viewBasel == null) {
        break missingId;
      }

      id = R.id.view_bolus;
      View viewBolus = ViewBindings.findChildViewById(rootView, id);
      if (viewBolus == null) {
        break missingId;
      }

      id = R.id.view_feedback;
      View viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all fifteen lookups, so a root of another type
      // fails with ClassCastException only when every child was found.
      return new FrgJiantangOrderDetailBinding((LinearLayout) rootView, btnStart, coordinatorLayout,
          frgOrder, llAuto, llBasel, llBolus, llFeedback, txtAuto, txtBasel, txtBolus, txtFeedback,
          viewAuto, viewBasel, viewBolus, viewFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
