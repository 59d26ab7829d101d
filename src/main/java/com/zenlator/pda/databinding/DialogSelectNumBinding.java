/*
 * Binds the dialog_select_num layout, which has a LinearLayout root, two text buttons, two
 * WheelViews named dot and num and a LinearLayout named timepicker. The two inflate overloads
 * funnel into bind. bind checks the five ids in a fixed order and constructs the holder only if
 * all exist. Otherwise it throws, naming the first id that was missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class DialogSelectNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * Both dot and num are the project WheelView type; a view of another class at either id fails
   * the assignment cast rather than the null check.
   */
  @NonNull
  public final WheelView dot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final LinearLayout timepicker;

  private DialogSelectNumBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull WheelView dot, @NonNull WheelView num,
      @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.dot = dot;
    this.num = num;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the tree is built detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is handed to bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // dot is checked before num: a tree lacking both wheels reports dot, and num and timepicker
      // are not looked up.
      id = R.id.dot;
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.num;
      WheelView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      // All five views are present; the cast requires the layout's top view to be a LinearLayout.
      return new DialogSelectNumBinding((LinearLayout) rootView, btCancel, btOk, dot, num,
          timepicker);
    }
    // id still holds the failed lookup, so the message names exactly the first view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
