/*
 * Wraps the frg_basel_empty layout, rooted at a ConstraintLayout, with four TextView references. A
 * tree from either inflate overload, or one passed straight to bind, is searched for the ids
 * btn_setting, t1, txt_pump_current and txt_pump_slow in that order. All four must exist.
 * Otherwise bind throws a NullPointerException naming the first one not found, and no binding is
 * returned.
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

public final class FrgBaselEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPumpCurrent;

  @NonNull
  public final TextView txtPumpSlow;

  /**
   * Only bind calls this, after checking each argument, so none of the fields is ever null.
   */
  private FrgBaselEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSetting,
      @NonNull TextView t1, @NonNull TextView txtPumpCurrent, @NonNull TextView txtPumpSlow) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.t1 = t1;
    this.txtPumpCurrent = txtPumpCurrent;
    this.txtPumpSlow = txtPumpSlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FrgBaselEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaselEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but defers attachment to the explicit addView
    // below, so bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.frg_basel_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBaselEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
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

      // All four views resolved; rootView must be a ConstraintLayout or the cast throws.
      return new FrgBaselEmptyBinding((ConstraintLayout) rootView, btnSetting, t1, txtPumpCurrent,
          txtPumpSlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
