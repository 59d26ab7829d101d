/*
 * Binds the two SettingItemLayoutV2 rows of the frg_setting_welcome layout, under ids
 * setting_exit_login and setting_feedback, to final fields next to the LinearLayout root. Both
 * inflate methods end in bind, which finds the rows in that order and throws on the first one
 * absent, so a returned binding never has a null row.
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

public final class FrgSettingWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingExitLogin;

  @NonNull
  public final SettingItemLayoutV2 settingFeedback;

  private FrgSettingWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemLayoutV2 settingExitLogin,
      @NonNull SettingItemLayoutV2 settingFeedback) {
    this.rootView = rootView;
    this.settingExitLogin = settingExitLogin;
    this.settingFeedback = settingFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSettingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSettingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns this layout's root
    // and not parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frg_setting_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSettingWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.setting_exit_login;
      SettingItemLayoutV2 settingExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingExitLogin == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      SettingItemLayoutV2 settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException, and only
      // after both rows are found.
      return new FrgSettingWelcomeBinding((LinearLayout) rootView, settingExitLogin,
          settingFeedback);
    }
    // id holds whichever of the two ids was not found, for example setting_feedback when only the
    // second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
