/*
 * Binds the views of the frg_jiantang_about layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up five SettingItemLayoutV2 children by
 * id and stores them, with the LinearLayout root, in one object whose fields never change. Callers
 * either inflate a fresh tree or call bind on one they already have; both paths end in bind, so a
 * layout missing any of the five ids fails the same way.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgJiantangAboutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind requires it to be a LinearLayout because of the
   * cast before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingPdaMode;

  @NonNull
  public final SettingItemLayoutV2 settingPdaSerialNumber;

  @NonNull
  public final SettingItemLayoutV2 settingPumpSn;

  @NonNull
  public final SettingItemLayoutV2 txtDepartmentNames;

  @NonNull
  public final SettingItemLayoutV2 txtHospitalNames;

  private FrgJiantangAboutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayoutV2 settingPdaMode,
      @NonNull SettingItemLayoutV2 settingPdaSerialNumber,
      @NonNull SettingItemLayoutV2 settingPumpSn,
      @NonNull SettingItemLayoutV2 txtDepartmentNames,
      @NonNull SettingItemLayoutV2 txtHospitalNames) {
    this.rootView = rootView;
    this.settingPdaMode = settingPdaMode;
    this.settingPdaSerialNumber = settingPdaSerialNumber;
    this.settingPumpSn = settingPumpSn;
    this.txtDepartmentNames = txtDepartmentNames;
    this.txtHospitalNames = txtHospitalNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params and is never attached here; attachment is
    // left to the explicit addView below, so it happens at most once.
    View root = inflater.inflate(R.layout.frg_jiantang_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangAboutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing id, and the return inside the block runs only when all five are found.
    // Lookups run in this order, so if several ids are missing, the first one here is the one
    // reported.
    missingId: {
      id = R.id.setting_pda_mode;
      SettingItemLayoutV2 settingPdaMode = ViewBindings.findChildViewById(rootView, id);
      if (settingPdaMode == null) {
        break missingId;
      }

      id = R.id.setting_pda_serial_number;
      SettingItemLayoutV2 settingPdaSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (settingPdaSerialNumber == null) {
        break missingId;
      }

      id = R.id.setting_pump_sn;
      SettingItemLayoutV2 settingPumpSn = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpSn == null) {
        break missingId;
      }

      id = R.id.txt_department_names;
      SettingItemLayoutV2 txtDepartmentNames = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartmentNames == null) {
        break missingId;
      }

      id = R.id.txt_hospital_names;
      SettingItemLayoutV2 txtHospitalNames = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalNames == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a LinearLayout,
      // even when all five children were found.
      return new FrgJiantangAboutBinding((LinearLayout) rootView, settingPdaMode,
          settingPdaSerialNumber, settingPumpSn, txtDepartmentNames, txtHospitalNames);
    }
    // Turns the numeric id into its full "package:id/entry" resource name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
