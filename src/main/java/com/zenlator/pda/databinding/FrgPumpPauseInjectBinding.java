/*
 * Binds the frg_pump_pause_inject layout: four TextViews (btnContinue, t1, txtPumpCurrent,
 * txtPumpSlow) under a ConstraintLayout root. Either inflate overload passes the new root to bind.
 * bind looks up the four IDs in that order and throws a NullPointerException naming the first one
 * not found. The private constructor is reached only when all four exist.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgPumpPauseInjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with the btn_continue ID must be a TextView or a subclass of
   * it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  /**
   * Private; it only stores the references that bind has already checked.
   */
  private FrgPumpPauseInjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView t1, @NonNull TextView txtPumpCurrent,
      @NonNull TextView txtPumpSlow) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.t1 = t1;
    this.txtPumpCurrent = txtPumpCurrent;
    this.txtPumpSlow = txtPumpSlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPumpPauseInjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpPauseInjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. The attachToParent branch adds the root afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frg_pump_pause_inject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpPauseInjectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it on the ID that failed. For
      // example, a missing txt_pump_current breaks at the third check with id equal to
      // R.id.txt_pump_current.
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_pump_current;
      TextView txtPumpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpCurrent == null) {
        break missingId;
      }

      id = R.id.txt_pump_slow;
      TextView txtPumpSlow = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpSlow == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed. A wrong root type therefore
      // throws ClassCastException, not the missing-view error.
      return new FrgPumpPauseInjectBinding((ConstraintLayout) rootView, btnContinue, t1,
          txtPumpCurrent, txtPumpSlow);
    }
    // Reached only through a break, with id naming the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
