/*
 * Binds the frg_pump_inject layout: four TextViews (btnStop, t1, txtPumpCurrent, txtPumpSlow)
 * under a ConstraintLayout root. Both inflate overloads pass the new root to bind. bind looks up
 * the four IDs in that order and throws a NullPointerException naming the first absent one. The
 * private constructor runs only when all four are present.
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

public final class FrgPumpInjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so whatever view has the btn_stop ID must be a TextView or a subclass of
   * it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnStop;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  /**
   * Private; it stores the references that bind resolved and does no checks.
   */
  private FrgPumpInjectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStop,
      @NonNull TextView t1, @NonNull TextView txtPumpCurrent, @NonNull TextView txtPumpSlow) {
    this.rootView = rootView;
    this.btnStop = btnStop;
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
  public static FrgPumpInjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpInjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_pump_inject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpInjectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the error path reports the one that failed. For
      // example, a missing txt_pump_slow leaves id at R.id.txt_pump_slow.
      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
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

      // The root cast comes after all lookups. A wrong root type therefore throws
      // ClassCastException, not the missing-view error.
      return new FrgPumpInjectBinding((ConstraintLayout) rootView, btnStop, t1, txtPumpCurrent,
          txtPumpSlow);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
