/*
 * Gives typed access to the views of the frg_smartmode layout, so callers do not have to look each
 * one up by id. Both inflate methods inflate the layout and then hand the root to bind; a caller
 * that already has an inflated root can call bind directly. bind finds all eleven child views in a
 * fixed order. It then either builds the instance around them and the root, or throws with the
 * name of the first id it could not find. An instance holds only these final references, set once
 * in the private constructor.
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
import com.zenlator.pda.widget.SettingItemLayout;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgSmartmodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAutoSelect;

  @NonNull
  public final LinearLayout llSmart;

  /**
   * settingAuto, settingSleep and settingSport are SettingItemLayout, while the other setting rows
   * are SettingItemLayoutV2. Each declared type must match the view class in the layout, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SettingItemLayout settingAuto;

  @NonNull
  public final SettingItemLayoutV2 settingAutoStatus;

  @NonNull
  public final SettingItemLayoutV2 settingBasel;

  @NonNull
  public final SettingItemLayoutV2 settingCgms;

  @NonNull
  public final SettingItemLayoutV2 settingInslinDaysum;

  @NonNull
  public final SettingItemLayoutV2 settingIob;

  @NonNull
  public final SettingItemLayoutV2 settingSensitivity;

  @NonNull
  public final SettingItemLayout settingSleep;

  @NonNull
  public final SettingItemLayout settingSport;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FrgSmartmodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAutoSelect,
      @NonNull LinearLayout llSmart, @NonNull SettingItemLayout settingAuto,
      @NonNull SettingItemLayoutV2 settingAutoStatus, @NonNull SettingItemLayoutV2 settingBasel,
      @NonNull SettingItemLayoutV2 settingCgms, @NonNull SettingItemLayoutV2 settingInslinDaysum,
      @NonNull SettingItemLayoutV2 settingIob, @NonNull SettingItemLayoutV2 settingSensitivity,
      @NonNull SettingItemLayout settingSleep, @NonNull SettingItemLayout settingSport) {
    this.rootView = rootView;
    this.llAutoSelect = llAutoSelect;
    this.llSmart = llSmart;
    this.settingAuto = settingAuto;
    this.settingAutoStatus = settingAutoStatus;
    this.settingBasel = settingBasel;
    this.settingCgms = settingCgms;
    this.settingInslinDaysum = settingInslinDaysum;
    this.settingIob = settingIob;
    this.settingSensitivity = settingSensitivity;
    this.settingSleep = settingSleep;
    this.settingSport = settingSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSmartmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSmartmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false, so the inflater can build layout parameters from
    // it without adding the view. Adding happens below, only when asked.
    View root = inflater.inflate(R.layout.frg_smartmode, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSmartmodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The block can only end by returning or by a break. Reaching the code after it therefore
    // always means one lookup returned null.
    missingId: {
      id = R.id.ll_auto_select;
      // Lookups run in a fixed order. If both ll_auto_select and setting_iob are missing, the
      // exception names only ll_auto_select.
      LinearLayout llAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAutoSelect == null) {
        break missingId;
      }

      id = R.id.ll_smart;
      LinearLayout llSmart = ViewBindings.findChildViewById(rootView, id);
      if (llSmart == null) {
        break missingId;
      }

      id = R.id.setting_auto;
      SettingItemLayout settingAuto = ViewBindings.findChildViewById(rootView, id);
      if (settingAuto == null) {
        break missingId;
      }

      id = R.id.setting_auto_status;
      SettingItemLayoutV2 settingAutoStatus = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoStatus == null) {
        break missingId;
      }

      id = R.id.setting_basel;
      SettingItemLayoutV2 settingBasel = ViewBindings.findChildViewById(rootView, id);
      if (settingBasel == null) {
        break missingId;
      }

      id = R.id.setting_cgms;
      SettingItemLayoutV2 settingCgms = ViewBindings.findChildViewById(rootView, id);
      if (settingCgms == null) {
        break missingId;
      }

      id = R.id.setting_inslin_daysum;
      SettingItemLayoutV2 settingInslinDaysum = ViewBindings.findChildViewById(rootView, id);
      if (settingInslinDaysum == null) {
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

      id = R.id.setting_sleep;
      SettingItemLayout settingSleep = ViewBindings.findChildViewById(rootView, id);
      if (settingSleep == null) {
        break missingId;
      }

      id = R.id.setting_sport;
      SettingItemLayout settingSport = ViewBindings.findChildViewById(rootView, id);
      if (settingSport == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FrgSmartmodeBinding((LinearLayout) rootView, llAutoSelect, llSmart, settingAuto,
          settingAutoStatus, settingBasel, settingCgms, settingInslinDaysum, settingIob,
          settingSensitivity, settingSleep, settingSport);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
