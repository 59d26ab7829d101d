/*
 * Binds the views of the frg_guardian_guide_three layout into one object with final fields: a
 * ScrollView root, a next button and six SettingItemLayoutV2 rows. Callers either use one of the
 * inflate overloads, which both end in bind, or call bind on a view tree they inflated themselves.
 * bind looks up every child by id in a fixed order and builds the object only when all of them are
 * found, so a caller never receives a partly filled binding.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgGuardianGuideThreeBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot. bind casts it to ScrollView, so a layout
   * with another root type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SettingItemLayoutV2 settingAlertFall;

  @NonNull
  public final SettingItemLayoutV2 settingAlertHigh;

  @NonNull
  public final SettingItemLayoutV2 settingAlertLow;

  @NonNull
  public final SettingItemLayoutV2 settingAlertRise;

  @NonNull
  public final SettingItemLayoutV2 settingCgmHigh;

  @NonNull
  public final SettingItemLayoutV2 settingCgmLow;

  private FrgGuardianGuideThreeBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull SettingItemLayoutV2 settingAlertFall,
      @NonNull SettingItemLayoutV2 settingAlertHigh,
      @NonNull SettingItemLayoutV2 settingAlertLow,
      @NonNull SettingItemLayoutV2 settingAlertRise,
      @NonNull SettingItemLayoutV2 settingCgmHigh, @NonNull SettingItemLayoutV2 settingCgmLow) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.settingAlertFall = settingAlertFall;
    this.settingAlertHigh = settingAlertHigh;
    this.settingAlertLow = settingAlertLow;
    this.settingAlertRise = settingAlertRise;
    this.settingCgmHigh = settingCgmHigh;
    this.settingCgmLow = settingCgmLow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout parameters and the addView below does the attaching. Passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.frg_guardian_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuideThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when a break leaves the block, id still names the
    // first missing view. For example, if btn_next is found but setting_alert_fall is not, the
    // five later lookups never run and the exception message ends with id/setting_alert_fall.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.setting_alert_rise;
      SettingItemLayoutV2 settingAlertRise = ViewBindings.findChildViewById(rootView, id);
      if (settingAlertRise == null) {
        break missingId;
      }

      id = R.id.setting_cgm_high;
      SettingItemLayoutV2 settingCgmHigh = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmHigh == null) {
        break missingId;
      }

      id = R.id.setting_cgm_low;
      SettingItemLayoutV2 settingCgmLow = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmLow == null) {
        break missingId;
      }

      return new FrgGuardianGuideThreeBinding((ScrollView) rootView, btnNext, settingAlertFall,
          settingAlertHigh, settingAlertLow, settingAlertRise, settingCgmHigh, settingCgmLow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
