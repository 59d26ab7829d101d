/*
 * Holds typed references to the three SettingItemLayout rows of the frg_cgms_info layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated view to bind. Both paths end in bind, which looks up every row and
 * builds the binding. The fields are final and set once in the private constructor, so a binding
 * always reflects the view tree it was created from.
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

public final class FrgCgmsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayout settingSn;

  @NonNull
  public final SettingItemLayout settingTime;

  @NonNull
  public final SettingItemLayout settingVersion;

  private FrgCgmsInfoBinding(@NonNull LinearLayout rootView, @NonNull SettingItemLayout settingSn,
      @NonNull SettingItemLayout settingTime, @NonNull SettingItemLayout settingVersion) {
    this.rootView = rootView;
    this.settingSn = settingSn;
    this.settingTime = settingTime;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so attachment is done by the explicit
    // addView below while the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.frg_cgms_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.setting_sn;
      SettingItemLayout settingSn = ViewBindings.findChildViewById(rootView, id);
      if (settingSn == null) {
        break missingId;
      }

      id = R.id.setting_time;
      SettingItemLayout settingTime = ViewBindings.findChildViewById(rootView, id);
      if (settingTime == null) {
        break missingId;
      }

      id = R.id.setting_version;
      SettingItemLayout settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      return new FrgCgmsInfoBinding((LinearLayout) rootView, settingSn, settingTime,
          settingVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
