/*
 * Binds the inflated frg_display layout, a LinearLayout root, to four required children: llLight,
 * seekbarLight and two SettingItemLayoutV2 items. Both inflate overloads finish in bind. bind
 * fetches each child by id and throws a NullPointerException naming the first missing one;
 * otherwise it constructs the binding.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLight;

  /**
   * Bound as found; bind sets no range or progress on it, so those come from the layout or the
   * caller.
   */
  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final SettingItemLayoutV2 settingAutoDisplay;

  @NonNull
  public final SettingItemLayoutV2 settingTimeout;

  private FrgDisplayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLight,
      @NonNull SeekBar seekbarLight, @NonNull SettingItemLayoutV2 settingAutoDisplay,
      @NonNull SettingItemLayoutV2 settingTimeout) {
    this.rootView = rootView;
    this.llLight = llLight;
    this.seekbarLight = seekbarLight;
    this.settingAutoDisplay = settingAutoDisplay;
    this.settingTimeout = settingTimeout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root view rather than parent; the next step
    // handles attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      // Checked after ll_light, so if both are missing, only ll_light is named in the exception.
      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.setting_auto_display;
      SettingItemLayoutV2 settingAutoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoDisplay == null) {
        break missingId;
      }

      id = R.id.setting_timeout;
      SettingItemLayoutV2 settingTimeout = ViewBindings.findChildViewById(rootView, id);
      if (settingTimeout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four children are found; a different root
      // type throws ClassCastException.
      return new FrgDisplayBinding((LinearLayout) rootView, llLight, seekbarLight,
          settingAutoDisplay, settingTimeout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
