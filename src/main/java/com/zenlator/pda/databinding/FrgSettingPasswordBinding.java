/*
 * Binds the frg_setting_password layout, a LinearLayout root with a Button and three EditTexts, to
 * typed final fields. bind resolves the Button and then the EditTexts, returning an instance only
 * when all four exist. Both inflate overloads inflate the layout unattached and delegate to bind.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgSettingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etNewpsd;

  @NonNull
  public final EditText etOldpsd;

  @NonNull
  public final EditText etRepsd;

  /**
   * Private, so every instance has come through bind with all four views found.
   */
  private FrgSettingPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etNewpsd, @NonNull EditText etOldpsd, @NonNull EditText etRepsd) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewpsd = etNewpsd;
    this.etOldpsd = etOldpsd;
    this.etRepsd = etRepsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so bind is always given the layout root;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_setting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSettingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_next, et_newpsd, et_oldpsd, et_repsd; the first null jumps to the error path
    // with id naming that view, so a layout missing both et_oldpsd and et_repsd reports et_oldpsd.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_newpsd;
      EditText etNewpsd = ViewBindings.findChildViewById(rootView, id);
      if (etNewpsd == null) {
        break missingId;
      }

      id = R.id.et_oldpsd;
      EditText etOldpsd = ViewBindings.findChildViewById(rootView, id);
      if (etOldpsd == null) {
        break missingId;
      }

      id = R.id.et_repsd;
      EditText etRepsd = ViewBindings.findChildViewById(rootView, id);
      if (etRepsd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FrgSettingPasswordBinding((LinearLayout) rootView, btnNext, etNewpsd, etOldpsd,
          etRepsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
