/*
 * Binds the inflated frg_debug_setting layout, whose root is a ScrollView, to typed fields for its
 * thirteen named child views. Both inflate overloads end in bind. bind looks each child up by id
 * in a fixed order and stops at the first one that is absent. If every child is found, bind builds
 * the binding through the private constructor. A missing child makes bind throw a
 * NullPointerException naming that id, and a root that is not a ScrollView makes the final cast
 * throw, so a caller gets either every field set or no binding. The fields are final and keep
 * pointing at the views found at bind time even if the tree later changes.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgDebugSettingBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind casts the view it was given to ScrollView before it is stored
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout rlSettingExport;

  @NonNull
  public final SettingItemLayoutV2 setting8;

  @NonNull
  public final SettingItemLayoutV2 settingNetwork;

  @NonNull
  public final SettingItemLayoutV2 settingPumpAlert;

  @NonNull
  public final SettingItemLayoutV2 settingPumpAuto;

  @NonNull
  public final SettingItemLayoutV2 settingPumpHistory;

  @NonNull
  public final SettingItemLayoutV2 settingPumpSerial;

  @NonNull
  public final SettingItemLayoutV2 settingPumpTempBasal;

  @NonNull
  public final SettingItemLayoutV2 settingPumpTestConnnect;

  @NonNull
  public final SettingItemLayoutV2 settingSerial;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtVersionCode;

  /**
   * Called solely from bind after every lookup has returned a view, so no argument arrives null;
   * the parameters follow the same order as the lookups in bind.
   */
  private FrgDebugSettingBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout rlSettingExport, @NonNull SettingItemLayoutV2 setting8,
      @NonNull SettingItemLayoutV2 settingNetwork, @NonNull SettingItemLayoutV2 settingPumpAlert,
      @NonNull SettingItemLayoutV2 settingPumpAuto, @NonNull SettingItemLayoutV2 settingPumpHistory,
      @NonNull SettingItemLayoutV2 settingPumpSerial,
      @NonNull SettingItemLayoutV2 settingPumpTempBasal,
      @NonNull SettingItemLayoutV2 settingPumpTestConnnect,
      @NonNull SettingItemLayoutV2 settingSerial, @NonNull TextView txtCurrentTime,
      @NonNull TextView txtVersion, @NonNull TextView txtVersionCode) {
    this.rootView = rootView;
    this.rlSettingExport = rlSettingExport;
    this.setting8 = setting8;
    this.settingNetwork = settingNetwork;
    this.settingPumpAlert = settingPumpAlert;
    this.settingPumpAuto = settingPumpAuto;
    this.settingPumpHistory = settingPumpHistory;
    this.settingPumpSerial = settingPumpSerial;
    this.settingPumpTempBasal = settingPumpTempBasal;
    this.settingPumpTestConnnect = settingPumpTestConnnect;
    this.settingSerial = settingSerial;
    this.txtCurrentTime = txtCurrentTime;
    this.txtVersion = txtVersion;
    this.txtVersionCode = txtVersionCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes and the root is left
   * detached for the caller to add.
   */
  @NonNull
  public static FrgDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself and use parent only to
    // build layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.frg_debug_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is attached before bind runs, so a failing bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView and that contains all thirteen ids, not only
   * on one produced by inflate.
   */
  @NonNull
  public static FrgDebugSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookups run top to bottom, and id is overwritten before each one. If several children
      // are missing, the message names the earliest in this order; with setting_pump_alert and
      // txt_version both absent, only setting_pump_alert is reported.
      id = R.id.rl_setting_export;
      RelativeLayout rlSettingExport = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingExport == null) {
        break missingId;
      }

      id = R.id.setting_8;
      SettingItemLayoutV2 setting8 = ViewBindings.findChildViewById(rootView, id);
      if (setting8 == null) {
        break missingId;
      }

      id = R.id.setting_network;
      SettingItemLayoutV2 settingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (settingNetwork == null) {
        break missingId;
      }

      id = R.id.setting_pump_alert;
      SettingItemLayoutV2 settingPumpAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpAlert == null) {
        break missingId;
      }

      id = R.id.setting_pump_auto;
      SettingItemLayoutV2 settingPumpAuto = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpAuto == null) {
        break missingId;
      }

      id = R.id.setting_pump_history;
      SettingItemLayoutV2 settingPumpHistory = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpHistory == null) {
        break missingId;
      }

      id = R.id.setting_pump_serial;
      SettingItemLayoutV2 settingPumpSerial = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpSerial == null) {
        break missingId;
      }

      id = R.id.setting_pump_tempBasal;
      SettingItemLayoutV2 settingPumpTempBasal = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpTempBasal == null) {
        break missingId;
      }

      id = R.id.setting_pump_testConnnect;
      SettingItemLayoutV2 settingPumpTestConnnect = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpTestConnnect == null) {
        break missingId;
      }

      id = R.id.setting_serial;
      SettingItemLayoutV2 settingSerial = ViewBindings.findChildViewById(rootView, id);
      if (settingSerial == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txt_version_code;
      TextView txtVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionCode == null) {
        break missingId;
      }

      // This point is reached once all thirteen lookups have returned views. The cast comes last,
      // so a missing child is reported before a wrong root type, which raises ClassCastException
      // instead.
      return new FrgDebugSettingBinding((ScrollView) rootView, rlSettingExport, setting8,
          settingNetwork, settingPumpAlert, settingPumpAuto, settingPumpHistory, settingPumpSerial,
          settingPumpTempBasal, settingPumpTestConnnect, settingSerial, txtCurrentTime, txtVersion,
          txtVersionCode);
    }
    // Maps the numeric id left from the failed lookup to its resource name of the form
    // package:type/entry, such as one ending in id/txt_version_code; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result promised by bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
