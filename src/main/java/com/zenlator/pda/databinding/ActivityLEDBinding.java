/*
 * Wraps the activity_l_e_d layout, a LinearLayout root with five required buttons, in typed
 * fields. Both inflate overloads end in bind, which looks up each button by ID in the order the
 * fields are declared. It throws on the first one it cannot find, naming it by resource name, so
 * callers never see a partly filled binding.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ActivityLEDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlert;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNoti;

  @NonNull
  public final Button btnRed;

  @NonNull
  public final Button btnYellow;

  private ActivityLEDBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlert,
      @NonNull Button btnClose, @NonNull Button btnNoti, @NonNull Button btnRed,
      @NonNull Button btnYellow) {
    this.rootView = rootView;
    this.btnAlert = btnAlert;
    this.btnClose = btnClose;
    this.btnNoti = btnNoti;
    this.btnRed = btnRed;
    this.btnYellow = btnYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLEDBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is available to resolve the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLEDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, and bind runs on it either way.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_l_e_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLEDBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in field order; id always names the last ID tried, which is the missing one
    // after a break.
    missingId: {
      id = R.id.btn_Alert;
      Button btnAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnAlert == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_noti;
      Button btnNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnNoti == null) {
        break missingId;
      }

      id = R.id.btn_red;
      Button btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_yellow;
      Button btnYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnYellow == null) {
        break missingId;
      }

      // Reached only when all five buttons were found. The cast assumes the bound root is a
      // LinearLayout.
      return new ActivityLEDBinding((LinearLayout) rootView, btnAlert, btnClose, btnNoti, btnRed,
          btnYellow);
    }
    // getResourceName converts the failing numeric ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
