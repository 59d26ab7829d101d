/*
 * Wraps the dialog_doctor_order_sync layout in one object. The layout has a RelativeLayout root
 * that holds an ImageView, a ProgressBar, three LinearLayout rows, four TextViews and two plain
 * Views. inflate creates the layout and passes it to bind, which fetches the eleven children in a
 * fixed order. bind throws on the first one that is absent, so a caller gets either a fully filled
 * holder or an exception, never a holder with a missing view. Callers then change the public
 * fields directly, such as visibility or text.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogDoctorOrderSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llBasel;

  @NonNull
  public final LinearLayout llBolus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtBasel;

  @NonNull
  public final TextView txtBolus;

  @NonNull
  public final TextView txtTitle;

  /**
   * Held as a plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
   */
  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewBolus;

  /**
   * Takes the eleven children in the same order bind finds them. Adding a view means adding a
   * field, a parameter, an assignment and a lookup, and keeping all four in step.
   */
  private DialogDoctorOrderSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout llAuto, @NonNull LinearLayout llBasel,
      @NonNull LinearLayout llBolus, @NonNull ProgressBar progress, @NonNull TextView txtAuto,
      @NonNull TextView txtBasel, @NonNull TextView txtBolus, @NonNull TextView txtTitle,
      @NonNull View viewAuto, @NonNull View viewBolus) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.llAuto = llAuto;
    this.llBasel = llBasel;
    this.llBolus = llBolus;
    this.progress = progress;
    this.txtAuto = txtAuto;
    this.txtBasel = txtBasel;
    this.txtBolus = txtBolus;
    this.txtTitle = txtTitle;
    this.viewAuto = viewAuto;
    this.viewBolus = viewBolus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorOrderSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container or
    // a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorOrderSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater, so root is always the inflated
    // RelativeLayout, which bind needs.
    View root = inflater.inflate(R.layout.dialog_doctor_order_sync, parent, false);
    // A true flag with a null parent throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorOrderSyncBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The labeled block gives all eleven failures one shared exit, so the exception is built in
    // only one place after it.
    missingId: {
      id = R.id.iv_success;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view
      // with this id but another class throws ClassCastException and never reaches the null check.
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requested as View, so any widget class that the layout uses for view_auto is accepted.
      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_bolus;
      View viewBolus = ViewBindings.findChildViewById(rootView, id);
      if (viewBolus == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this holder to that root type; a root of another type
      // throws ClassCastException instead of returning.
      return new DialogDoctorOrderSyncBinding((RelativeLayout) rootView, ivSuccess, llAuto, llBasel,
          llBolus, progress, txtAuto, txtBasel, txtBolus, txtTitle, viewAuto, viewBolus);
    }
    // id holds the first id not found in the order above. With ll_bolus and view_bolus both
    // absent, the message names ll_bolus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
