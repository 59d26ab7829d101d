/*
 * Binds the frg_date_setting layout, a LinearLayout root with three SettingItemLayoutV2 rows and
 * one SettingItemLayoutV3 row. Construction passes through bind, which looks up each row by id and
 * either returns a fully populated binding or throws for the first absent row; inflate only adds
 * the step of creating the view tree. Because the row types differ, the time-zone field exposes
 * SettingItemLayoutV3's API while the other three expose SettingItemLayoutV2's.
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
import com.zenlator.pda.widget.SettingItemLayoutV3;

public final class FrgDateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingDateDisplay;

  @NonNull
  public final SettingItemLayoutV2 settingSystemDate;

  @NonNull
  public final SettingItemLayoutV2 settingSystemTime;

  /**
   * Typed as SettingItemLayoutV3, unlike the other rows; the view with id setting_system_timeZone
   * must be an instance of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SettingItemLayoutV3 settingSystemTimeZone;

  private FrgDateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayoutV2 settingDateDisplay,
      @NonNull SettingItemLayoutV2 settingSystemDate,
      @NonNull SettingItemLayoutV2 settingSystemTime,
      @NonNull SettingItemLayoutV3 settingSystemTimeZone) {
    this.rootView = rootView;
    this.settingDateDisplay = settingDateDisplay;
    this.settingSystemDate = settingSystemDate;
    this.settingSystemTime = settingSystemTime;
    this.settingSystemTimeZone = settingSystemTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_date_setting, parent, false);
    // attachToParent must be false when parent is null, because the root is added here through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDateSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.setting_date_display;
      SettingItemLayoutV2 settingDateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (settingDateDisplay == null) {
        break missingId;
      }

      id = R.id.setting_system_date;
      SettingItemLayoutV2 settingSystemDate = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemDate == null) {
        break missingId;
      }

      id = R.id.setting_system_time;
      SettingItemLayoutV2 settingSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemTime == null) {
        break missingId;
      }

      // The entry name mixes case (setting_system_timeZone) and is reported exactly as written if
      // this row is missing.
      id = R.id.setting_system_timeZone;
      SettingItemLayoutV3 settingSystemTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemTimeZone == null) {
        break missingId;
      }

      return new FrgDateSettingBinding((LinearLayout) rootView, settingDateDisplay,
          settingSystemDate, settingSystemTime, settingSystemTimeZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
