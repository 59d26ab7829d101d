/*
 * Binds the frg_pump_pause_auto layout: four TextViews (btnSumbitGlucose, t1, txtPumpCurrent,
 * txtPumpSlow) under a ConstraintLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the four IDs in that order and throws a NullPointerException naming
 * the first absent one. Only a fully resolved set reaches the private constructor.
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

public final class FrgPumpPauseAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with the btn_sumbit_glucose ID must be a TextView or a subclass
   * of it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSumbitGlucose;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  /**
   * Private, so instances exist only through bind, with all four views found.
   */
  private FrgPumpPauseAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSumbitGlucose, @NonNull TextView t1, @NonNull TextView txtPumpCurrent,
      @NonNull TextView txtPumpSlow) {
    this.rootView = rootView;
    this.btnSumbitGlucose = btnSumbitGlucose;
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
  public static FrgPumpPauseAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpPauseAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it
    // afterwards.
    View root = inflater.inflate(R.layout.frg_pump_pause_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpPauseAutoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it holds the failed ID. For example,
      // if t1 is missing, the second check breaks with id equal to R.id.t1.
      id = R.id.btn_sumbit_glucose;
      TextView btnSumbitGlucose = ViewBindings.findChildViewById(rootView, id);
      if (btnSumbitGlucose == null) {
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

      // The ConstraintLayout cast runs only once all four lookups have succeeded.
      return new FrgPumpPauseAutoBinding((ConstraintLayout) rootView, btnSumbitGlucose, t1,
          txtPumpCurrent, txtPumpSlow);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
