/*
 * Binds the views of the frg_pump_stop_inject layout to typed fields: a ConstraintLayout root and
 * four TextViews. Both inflate overloads lead into bind, which looks up each required child by ID
 * and throws if one is absent. As a result, every field of a constructed instance is non-null and
 * tied to one view tree.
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

public final class FrgPumpStopInjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  private FrgPumpStopInjectBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FrgPumpStopInjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpStopInjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand lets parent supply layout params, while bind
    // still receives the layout root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frg_pump_stop_inject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpStopInjectBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a failed lookup that breaks out of the block leaves the
    // missing view's ID here; if btn_continue is absent, the first check fails and its resource
    // name is reported.
    int id;
    missingId: {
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

      return new FrgPumpStopInjectBinding((ConstraintLayout) rootView, btnContinue, t1,
          txtPumpCurrent, txtPumpSlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
