/*
 * Binds the frg_pump_temprate layout, a ConstraintLayout root with four TextViews, to typed final
 * fields. The single-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands the root to bind; bind can also be called directly on an already inflated tree.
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

public final class FrgPumpTemprateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  /**
   * Private, so an instance only exists after bind has found every child.
   */
  private FrgPumpTemprateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStop,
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
  public static FrgPumpTemprateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpTemprateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; parent, when given, only shapes layout params, and the
    // root is added to it afterwards only on request.
    View root = inflater.inflate(R.layout.frg_pump_temprate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpTemprateBinding bind(@NonNull View rootView) {
    // Lookups run in the order btn_stop, t1, txt_pump_current, txt_pump_slow; the first null exits
    // the labeled block with id still naming that view, and later views are not searched.
    int id;
    missingId: {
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

      // The cast requires the inflated layout to have a ConstraintLayout root; another root type
      // throws ClassCastException.
      return new FrgPumpTemprateBinding((ConstraintLayout) rootView, btnStop, t1, txtPumpCurrent,
          txtPumpSlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
