/*
 * Holds typed references to the views of the frg_jiantang_net layout so callers read them as
 * fields instead of looking each one up by id. Either inflate overload turns the layout into a
 * view tree and hands its root to bind. bind locates eight SettingItemLayoutV2 rows and one
 * TextView below that root, and only then builds the object. A binding exists only when every
 * lookup succeeded, so each public field refers to a view inside getRoot()'s tree.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgJiantangNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingAlertSetting;

  @NonNull
  public final SettingItemLayoutV2 settingCgms;

  @NonNull
  public final SettingItemLayoutV2 settingGlucose;

  @NonNull
  public final SettingItemLayoutV2 settingMoblie;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkSelect;

  @NonNull
  public final SettingItemLayoutV2 settingNormalSetting;

  @NonNull
  public final SettingItemLayoutV2 settingServer;

  @NonNull
  public final SettingItemLayoutV2 settingWifi;

  @NonNull
  public final TextView txtNetworkState;

  /**
   * Private so that instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private FrgJiantangNetBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayoutV2 settingAlertSetting, @NonNull SettingItemLayoutV2 settingCgms,
      @NonNull SettingItemLayoutV2 settingGlucose, @NonNull SettingItemLayoutV2 settingMoblie,
      @NonNull SettingItemLayoutV2 settingNetworkSelect,
      @NonNull SettingItemLayoutV2 settingNormalSetting,
      @NonNull SettingItemLayoutV2 settingServer, @NonNull SettingItemLayoutV2 settingWifi,
      @NonNull TextView txtNetworkState) {
    this.rootView = rootView;
    this.settingAlertSetting = settingAlertSetting;
    this.settingCgms = settingCgms;
    this.settingGlucose = settingGlucose;
    this.settingMoblie = settingMoblie;
    this.settingNetworkSelect = settingNetworkSelect;
    this.settingNormalSetting = settingNormalSetting;
    this.settingServer = settingServer;
    this.settingWifi = settingWifi;
    this.txtNetworkState = txtNetworkState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater no parent to build LayoutParams from. The layout_
    // attributes on the layout's root element are therefore not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. parent still supplies the
    // LayoutParams, but the returned view is the layout root rather than the parent, and the
    // addView below attaches it. attachToParent true needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.frg_jiantang_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangNetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was missing.
    // Lookups run in this order: if both setting_cgms and setting_wifi are absent, only
    // setting_cgms is reported.
    missingId: {
      id = R.id.setting_alert_setting;
      SettingItemLayoutV2 settingAlertSetting = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertSetting == null) {
        break missingId;
      }

      id = R.id.setting_cgms;
      SettingItemLayoutV2 settingCgms = ViewBindings.findChildViewById(rootView, id);
      if (settingCgms == null) {
        break missingId;
      }

      id = R.id.setting_glucose;
      SettingItemLayoutV2 settingGlucose = ViewBindings.findChildViewById(rootView, id);
      if (settingGlucose == null) {
        break missingId;
      }

      id = R.id.setting_moblie;
      SettingItemLayoutV2 settingMoblie = ViewBindings.findChildViewById(rootView, id);
      if (settingMoblie == null) {
        break missingId;
      }

      id = R.id.setting_network_select;
      SettingItemLayoutV2 settingNetworkSelect = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkSelect == null) {
        break missingId;
      }

      id = R.id.setting_normal_setting;
      SettingItemLayoutV2 settingNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (settingNormalSetting == null) {
        break missingId;
      }

      id = R.id.setting_server;
      SettingItemLayoutV2 settingServer = ViewBindings.findChildViewById(rootView, id);
      if (settingServer == null) {
        break missingId;
      }

      id = R.id.setting_wifi;
      SettingItemLayoutV2 settingWifi = ViewBindings.findChildViewById(rootView, id);
      if (settingWifi == null) {
        break missingId;
      }

      id = R.id.txt_network_state;
      TextView txtNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkState == null) {
        break missingId;
      }

      return new FrgJiantangNetBinding((LinearLayout) rootView, settingAlertSetting, settingCgms,
          settingGlucose, settingMoblie, settingNetworkSelect, settingNormalSetting, settingServer,
          settingWifi, txtNetworkState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
