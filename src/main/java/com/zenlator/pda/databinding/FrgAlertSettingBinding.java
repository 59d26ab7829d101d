/*
 * Inflates R.layout.frg_alert_setting and holds twenty-one of its child views in final fields
 * under a NestedScrollView root: one LinearLayout, nineteen SettingItemLayoutV2 rows and one
 * TextView. Both inflate overloads end in bind, the only caller of the private constructor, so
 * every instance has every field set. bind searches the IDs one at a time in a fixed order. The
 * first ID that finds no view stops the search and is reported by resource name in a
 * NullPointerException, and no binding is returned.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgAlertSettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as NestedScrollView so callers can
   * use scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Unlike the nineteen setting rows, this field is typed as a LinearLayout, so the view found
   * under ll_cgms_alert must be a LinearLayout or a subclass, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llCgmsAlert;

  /**
   * The nineteen SettingItemLayoutV2 fields share one type, so each is kept apart from the others
   * only by the ID bind looks it up with, for example settingAlertExpired by
   * R.id.setting_alert_expired.
   */
  @NonNull
  public final SettingItemLayoutV2 settingAlertExpired;

  @NonNull
  public final SettingItemLayoutV2 settingAlertFall;

  @NonNull
  public final SettingItemLayoutV2 settingAlertHigh;

  @NonNull
  public final SettingItemLayoutV2 settingAlertLow;

  @NonNull
  public final SettingItemLayoutV2 settingAlertMode;

  @NonNull
  public final SettingItemLayoutV2 settingAlertPersistentHighSg;

  @NonNull
  public final SettingItemLayoutV2 settingAlertRise;

  @NonNull
  public final SettingItemLayoutV2 settingAutoLowAlert;

  @NonNull
  public final SettingItemLayoutV2 settingAutoLowAlertValue;

  @NonNull
  public final SettingItemLayoutV2 settingCgmHigh;

  @NonNull
  public final SettingItemLayoutV2 settingCgmHighInterval;

  @NonNull
  public final SettingItemLayoutV2 settingCgmLoss;

  @NonNull
  public final SettingItemLayoutV2 settingCgmLossSwitch;

  @NonNull
  public final SettingItemLayoutV2 settingCgmLow;

  @NonNull
  public final SettingItemLayoutV2 settingCgmLowInterval;

  @NonNull
  public final SettingItemLayoutV2 settingChangeAttachBase;

  @NonNull
  public final SettingItemLayoutV2 settingChangeReservoir;

  @NonNull
  public final SettingItemLayoutV2 settingPumpMiss;

  @NonNull
  public final SettingItemLayoutV2 settingPumpMissSwitch;

  /**
   * The only TextView bound here; a view under title_pump_signl_miss of another type fails the
   * cast in bind rather than being skipped.
   */
  @NonNull
  public final TextView titlePumpSignlMiss;

  /**
   * Takes twenty-two views, the root plus twenty-one children, in the same order bind passes them;
   * since nineteen share a type, swapping two of them here would compile and quietly bind the
   * wrong rows.
   */
  private FrgAlertSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llCgmsAlert, @NonNull SettingItemLayoutV2 settingAlertExpired,
      @NonNull SettingItemLayoutV2 settingAlertFall, @NonNull SettingItemLayoutV2 settingAlertHigh,
      @NonNull SettingItemLayoutV2 settingAlertLow, @NonNull SettingItemLayoutV2 settingAlertMode,
      @NonNull SettingItemLayoutV2 settingAlertPersistentHighSg,
      @NonNull SettingItemLayoutV2 settingAlertRise,
      @NonNull SettingItemLayoutV2 settingAutoLowAlert,
      @NonNull SettingItemLayoutV2 settingAutoLowAlertValue,
      @NonNull SettingItemLayoutV2 settingCgmHigh,
      @NonNull SettingItemLayoutV2 settingCgmHighInterval,
      @NonNull SettingItemLayoutV2 settingCgmLoss, @NonNull SettingItemLayoutV2 settingCgmLossSwitch,
      @NonNull SettingItemLayoutV2 settingCgmLow,
      @NonNull SettingItemLayoutV2 settingCgmLowInterval,
      @NonNull SettingItemLayoutV2 settingChangeAttachBase,
      @NonNull SettingItemLayoutV2 settingChangeReservoir,
      @NonNull SettingItemLayoutV2 settingPumpMiss,
      @NonNull SettingItemLayoutV2 settingPumpMissSwitch, @NonNull TextView titlePumpSignlMiss) {
    this.rootView = rootView;
    this.llCgmsAlert = llCgmsAlert;
    this.settingAlertExpired = settingAlertExpired;
    this.settingAlertFall = settingAlertFall;
    this.settingAlertHigh = settingAlertHigh;
    this.settingAlertLow = settingAlertLow;
    this.settingAlertMode = settingAlertMode;
    this.settingAlertPersistentHighSg = settingAlertPersistentHighSg;
    this.settingAlertRise = settingAlertRise;
    this.settingAutoLowAlert = settingAutoLowAlert;
    this.settingAutoLowAlertValue = settingAutoLowAlertValue;
    this.settingCgmHigh = settingCgmHigh;
    this.settingCgmHighInterval = settingCgmHighInterval;
    this.settingCgmLoss = settingCgmLoss;
    this.settingCgmLossSwitch = settingCgmLossSwitch;
    this.settingCgmLow = settingCgmLow;
    this.settingCgmLowInterval = settingCgmLowInterval;
    this.settingChangeAttachBase = settingChangeAttachBase;
    this.settingChangeReservoir = settingChangeReservoir;
    this.settingPumpMiss = settingPumpMiss;
    this.settingPumpMissSwitch = settingPumpMissSwitch;
    this.titlePumpSignlMiss = titlePumpSignlMiss;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent is touched and the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off during inflation; the parent only supplies layout params, and the
    // flag check below adds the root afterwards when asked.
    View root = inflater.inflate(R.layout.frg_alert_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAlertSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before looking it up, so a break leaves id pointing at the failed
    // view. If only setting_cgm_low were missing, the first fourteen lookups would succeed, the
    // fifteenth would return null, and control would jump past the return to the error path.
    missingId: {
      id = R.id.ll_cgms_alert;
      // The search runs below rootView, so the root itself is not a candidate for any of these
      // IDs.
      LinearLayout llCgmsAlert = ViewBindings.findChildViewById(rootView, id);
      if (llCgmsAlert == null) {
        break missingId;
      }

      id = R.id.setting_alert_expired;
      SettingItemLayoutV2 settingAlertExpired = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertExpired == null) {
        break missingId;
      }

      id = R.id.setting_alert_fall;
      SettingItemLayoutV2 settingAlertFall = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertFall == null) {
        break missingId;
      }

      id = R.id.setting_alert_high;
      SettingItemLayoutV2 settingAlertHigh = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertHigh == null) {
        break missingId;
      }

      id = R.id.setting_alert_low;
      SettingItemLayoutV2 settingAlertLow = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertLow == null) {
        break missingId;
      }

      id = R.id.setting_alert_mode;
      SettingItemLayoutV2 settingAlertMode = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertMode == null) {
        break missingId;
      }

      id = R.id.setting_alert_persistent_high_sg;
      SettingItemLayoutV2 settingAlertPersistentHighSg = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertPersistentHighSg == null) {
        break missingId;
      }

      id = R.id.setting_alert_rise;
      SettingItemLayoutV2 settingAlertRise = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertRise == null) {
        break missingId;
      }

      // This ID mixes lower and upper case, and the field name below comes from it as written; a
      // lookup must use the exact spelling R.id.setting_auto_lowAlert.
      id = R.id.setting_auto_lowAlert;
      SettingItemLayoutV2 settingAutoLowAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoLowAlert == null) {
        break missingId;
      }

      // Looked up separately from setting_auto_lowAlert, so the layout must contain both rows;
      // either one missing stops the bind.
      id = R.id.setting_auto_lowAlert_value;
      SettingItemLayoutV2 settingAutoLowAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoLowAlertValue == null) {
        break missingId;
      }

      id = R.id.setting_cgm_high;
      SettingItemLayoutV2 settingCgmHigh = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmHigh == null) {
        break missingId;
      }

      id = R.id.setting_cgm_high_interval;
      SettingItemLayoutV2 settingCgmHighInterval = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmHighInterval == null) {
        break missingId;
      }

      id = R.id.setting_cgm_loss;
      SettingItemLayoutV2 settingCgmLoss = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmLoss == null) {
        break missingId;
      }

      id = R.id.setting_cgm_loss_switch;
      SettingItemLayoutV2 settingCgmLossSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmLossSwitch == null) {
        break missingId;
      }

      id = R.id.setting_cgm_low;
      SettingItemLayoutV2 settingCgmLow = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmLow == null) {
        break missingId;
      }

      id = R.id.setting_cgm_low_interval;
      SettingItemLayoutV2 settingCgmLowInterval = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmLowInterval == null) {
        break missingId;
      }

      id = R.id.setting_change_attach_base;
      SettingItemLayoutV2 settingChangeAttachBase = ViewBindings.findChildViewById(rootView, id);
      if (settingChangeAttachBase == null) {
        break missingId;
      }

      id = R.id.setting_change_reservoir;
      SettingItemLayoutV2 settingChangeReservoir = ViewBindings.findChildViewById(rootView, id);
      if (settingChangeReservoir == null) {
        break missingId;
      }

      id = R.id.setting_pump_miss;
      SettingItemLayoutV2 settingPumpMiss = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpMiss == null) {
        break missingId;
      }

      // Last of the nineteen setting rows; reaching the next step means every SettingItemLayoutV2
      // lookup has succeeded.
      id = R.id.setting_pump_miss_switch;
      SettingItemLayoutV2 settingPumpMissSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingPumpMissSwitch == null) {
        break missingId;
      }

      // Final lookup; if it succeeds, the block ends in the return below and the error path is
      // never reached.
      id = R.id.title_pump_signl_miss;
      TextView titlePumpSignlMiss = ViewBindings.findChildViewById(rootView, id);
      if (titlePumpSignlMiss == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView, so passing an inner view of this
      // layout to bind throws ClassCastException even when all the IDs are found.
      return new FrgAlertSettingBinding((NestedScrollView) rootView, llCgmsAlert,
          settingAlertExpired, settingAlertFall, settingAlertHigh, settingAlertLow, settingAlertMode,
          settingAlertPersistentHighSg, settingAlertRise, settingAutoLowAlert,
          settingAutoLowAlertValue, settingCgmHigh, settingCgmHighInterval, settingCgmLoss,
          settingCgmLossSwitch, settingCgmLow, settingCgmLowInterval, settingChangeAttachBase,
          settingChangeReservoir, settingPumpMiss, settingPumpMissSwitch, titlePumpSignlMiss);
    }
    // Only reached through a break, so id is the first ID in lookup order that found no view, and
    // its resource name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with a name such as package:id/setting_pump_miss, so the
    // failure can be traced to one ID in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
