/*
 * Gives typed access to the nine setting rows of the frg_system layout. Every row is a
 * SettingItemLayoutV2, and each sits under a LinearLayout root. The inflate methods inflate the
 * layout and pass the root to bind. bind resolves each row by id in declaration order and returns
 * a fully populated instance, or throws an exception naming the first id it could not find. The
 * references are final and are not changed after construction.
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

public final class FrgSystemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. Callers such as a fragment use it as the view they
   * display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingAlertTest;

  @NonNull
  public final SettingItemLayoutV2 settingCgmsSn;

  @NonNull
  public final SettingItemLayoutV2 settingFeedback;

  @NonNull
  public final SettingItemLayoutV2 settingPumpSn;

  @NonNull
  public final SettingItemLayoutV2 settingPumpVersion;

  @NonNull
  public final SettingItemLayoutV2 settingShoutdown;

  @NonNull
  public final SettingItemLayoutV2 settingSystemOther;

  @NonNull
  public final SettingItemLayoutV2 settingUsername;

  @NonNull
  public final SettingItemLayoutV2 settingVersion;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FrgSystemBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayoutV2 settingAlertTest, @NonNull SettingItemLayoutV2 settingCgmsSn,
      @NonNull SettingItemLayoutV2 settingFeedback, @NonNull SettingItemLayoutV2 settingPumpSn,
      @NonNull SettingItemLayoutV2 settingPumpVersion, @NonNull SettingItemLayoutV2 settingShoutdown,
      @NonNull SettingItemLayoutV2 settingSystemOther, @NonNull SettingItemLayoutV2 settingUsername,
      @NonNull SettingItemLayoutV2 settingVersion) {
    this.rootView = rootView;
    this.settingAlertTest = settingAlertTest;
    this.settingCgmsSn = settingCgmsSn;
    this.settingFeedback = settingFeedback;
    this.settingPumpSn = settingPumpSn;
    this.settingPumpVersion = settingPumpVersion;
    this.settingShoutdown = settingShoutdown;
    this.settingSystemOther = settingSystemOther;
    this.settingUsername = settingUsername;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, then attaches by hand below, so bind always receives
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.frg_system, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSystemBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so the message after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.setting_alert_test;
      // The first check in the fixed order. A layout missing several ids reports only the
      // earliest, here setting_alert_test.
      SettingItemLayoutV2 settingAlertTest = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertTest == null) {
        break missingId;
      }

      id = R.id.setting_cgms_sn;
      SettingItemLayoutV2 settingCgmsSn = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmsSn == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      SettingItemLayoutV2 settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_pump_sn;
      SettingItemLayoutV2 settingPumpSn = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpSn == null) {
        break missingId;
      }

      id = R.id.setting_pump_version;
      SettingItemLayoutV2 settingPumpVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpVersion == null) {
        break missingId;
      }

      id = R.id.setting_shoutdown;
      SettingItemLayoutV2 settingShoutdown = ViewBindings.findChildViewById(rootView, id);
      if (settingShoutdown == null) {
        break missingId;
      }

      id = R.id.setting_system_other;
      SettingItemLayoutV2 settingSystemOther = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemOther == null) {
        break missingId;
      }

      id = R.id.setting_username;
      SettingItemLayoutV2 settingUsername = ViewBindings.findChildViewById(rootView, id);
      if (settingUsername == null) {
        break missingId;
      }

      id = R.id.setting_version;
      SettingItemLayoutV2 settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      // The cast succeeds only if frg_system's root element is a LinearLayout.
      return new FrgSystemBinding((LinearLayout) rootView, settingAlertTest, settingCgmsSn,
          settingFeedback, settingPumpSn, settingPumpVersion, settingShoutdown, settingSystemOther,
          settingUsername, settingVersion);
    }
    // Reached only through a break. The message appends the resource name, e.g. a missing
    // setting_version is reported by its full package:id/setting_version name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
