/*
 * Inflates R.layout.frg_advance_setting and keeps seven SettingItemLayoutV2 children in final
 * fields beside the RelativeLayout root. Both inflate overloads delegate to bind, which looks the
 * seven IDs up in a fixed order and builds the binding only when all are present. The first ID
 * that finds no view ends the lookup and comes back as a NullPointerException carrying that ID's
 * resource name, so later IDs are not searched.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgAdvanceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each setting field is tied to its view only by the ID used in bind, for example setting4 by
   * R.id.setting_4; the declaration order here plays no part.
   */
  @NonNull
  public final SettingItemLayoutV2 setting4;

  @NonNull
  public final SettingItemLayoutV2 setting5;

  @NonNull
  public final SettingItemLayoutV2 setting6;

  @NonNull
  public final SettingItemLayoutV2 setting7;

  @NonNull
  public final SettingItemLayoutV2 settingBasel;

  @NonNull
  public final SettingItemLayoutV2 settingIob;

  @NonNull
  public final SettingItemLayoutV2 settingSensitivity;

  /**
   * Parameter order must match the argument order in the call from bind; all seven settings share
   * one type, so a swapped pair would still compile and bind the wrong rows.
   */
  private FrgAdvanceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingItemLayoutV2 setting4, @NonNull SettingItemLayoutV2 setting5,
      @NonNull SettingItemLayoutV2 setting6, @NonNull SettingItemLayoutV2 setting7,
      @NonNull SettingItemLayoutV2 settingBasel, @NonNull SettingItemLayoutV2 settingIob,
      @NonNull SettingItemLayoutV2 settingSensitivity) {
    this.rootView = rootView;
    this.setting4 = setting4;
    this.setting5 = setting5;
    this.setting6 = setting6;
    this.setting7 = setting7;
    this.settingBasel = settingBasel;
    this.settingIob = settingIob;
    this.settingSensitivity = settingSensitivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the flag check below decides whether the
    // root is added to it.
    View root = inflater.inflate(R.layout.frg_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAdvanceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run from setting_4 to setting_sensitivity; if both setting_6 and setting_iob were
      // absent, the block would break at setting_6 and the message would name only that one.
      id = R.id.setting_4;
      SettingItemLayoutV2 setting4 = ViewBindings.findChildViewById(rootView, id);
      if (setting4 == null) {
        break missingId;
      }

      id = R.id.setting_5;
      SettingItemLayoutV2 setting5 = ViewBindings.findChildViewById(rootView, id);
      if (setting5 == null) {
        break missingId;
      }

      id = R.id.setting_6;
      SettingItemLayoutV2 setting6 = ViewBindings.findChildViewById(rootView, id);
      if (setting6 == null) {
        break missingId;
      }

      id = R.id.setting_7;
      SettingItemLayoutV2 setting7 = ViewBindings.findChildViewById(rootView, id);
      if (setting7 == null) {
        break missingId;
      }

      id = R.id.setting_basel;
      SettingItemLayoutV2 settingBasel = ViewBindings.findChildViewById(rootView, id);
      if (settingBasel == null) {
        break missingId;
      }

      id = R.id.setting_iob;
      SettingItemLayoutV2 settingIob = ViewBindings.findChildViewById(rootView, id);
      if (settingIob == null) {
        break missingId;
      }

      id = R.id.setting_sensitivity;
      SettingItemLayoutV2 settingSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (settingSensitivity == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind must receive this layout's root; any other root type
      // throws ClassCastException.
      return new FrgAdvanceSettingBinding((RelativeLayout) rootView, setting4, setting5, setting6,
          setting7, settingBasel, settingIob, settingSensitivity);
    }
    // id still holds the ID whose lookup broke out of the block above, and that ID's name becomes
    // the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
