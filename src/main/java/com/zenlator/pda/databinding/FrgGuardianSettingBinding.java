/*
 * Wraps the frg_guardian_setting layout, a LinearLayout root with two RelativeLayout children
 * (setting_feedback and setting_network), in a binding with one final field per child. The inflate
 * overloads build the view and pass it to bind, which is also the entry point for a view tree
 * inflated elsewhere.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgGuardianSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout settingFeedback;

  @NonNull
  public final RelativeLayout settingNetwork;

  private FrgGuardianSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout settingFeedback, @NonNull RelativeLayout settingNetwork) {
    this.rootView = rootView;
    this.settingFeedback = settingFeedback;
    this.settingNetwork = settingNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_guardian_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The binding is returned from inside this block only when both lookups succeed. Any failure
    // falls through to the code after the block, where getResourceName turns the last id tried
    // into a readable name for the exception message.
    missingId: {
      id = R.id.setting_feedback;
      RelativeLayout settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_network;
      RelativeLayout settingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (settingNetwork == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws a
      // ClassCastException here, not the missing-view error.
      return new FrgGuardianSettingBinding((LinearLayout) rootView, settingFeedback, settingNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
