/*
 * Collects the eleven views of the frg_pancares_home layout behind final fields on one object: six
 * TextViews, a logo ImageView, two RelativeLayouts and two SettingItemLayoutV2 widgets. inflate
 * creates the hierarchy and delegates to bind. bind resolves each id in a fixed order and builds
 * the binding only if all eleven are present. The first missing id ends the search and is reported
 * by name in a NullPointerException, so later ids are never checked.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgPancaresHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with id iv_back must be a TextView (or subclass) for bind
   * to succeed.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlJiantangOrder;

  /**
   * Both SettingItemLayoutV2 fields require the views with ids setting_auto_upload and
   * setting_system_update to be instances of that widget class, or the assignment cast in bind
   * throws.
   */
  @NonNull
  public final SettingItemLayoutV2 settingAutoUpload;

  @NonNull
  public final SettingItemLayoutV2 settingSystemUpdate;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPancaresExit;

  @NonNull
  public final TextView txtPancaresUpload;

  @NonNull
  public final TextView txtPancaresUser;

  @NonNull
  public final TextView txtTitleTempbasel;

  private FrgPancaresHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack,
      @NonNull ImageView logo, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlJiantangOrder, @NonNull SettingItemLayoutV2 settingAutoUpload,
      @NonNull SettingItemLayoutV2 settingSystemUpdate, @NonNull TextView t1,
      @NonNull TextView txtPancaresExit, @NonNull TextView txtPancaresUpload,
      @NonNull TextView txtPancaresUser, @NonNull TextView txtTitleTempbasel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.logo = logo;
    this.rlBottom = rlBottom;
    this.rlJiantangOrder = rlJiantangOrder;
    this.settingAutoUpload = settingAutoUpload;
    this.settingSystemUpdate = settingSystemUpdate;
    this.t1 = t1;
    this.txtPancaresExit = txtPancaresExit;
    this.txtPancaresUpload = txtPancaresUpload;
    this.txtPancaresUser = txtPancaresUser;
    this.txtTitleTempbasel = txtTitleTempbasel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPancaresHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPancaresHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call so the root is only added below when requested. Calling with
    // true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.frg_pancares_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPancaresHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. All eleven must succeed before the constructor runs.
    missingId: {
      id = R.id.iv_back;
      // The generic result of findChildViewById is cast to TextView at this assignment. A view of
      // an unrelated class with this id throws ClassCastException instead of reaching the null
      // check.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_jiantang_order;
      RelativeLayout rlJiantangOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlJiantangOrder == null) {
        break missingId;
      }

      id = R.id.setting_auto_upload;
      SettingItemLayoutV2 settingAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoUpload == null) {
        break missingId;
      }

      id = R.id.setting_system_update;
      SettingItemLayoutV2 settingSystemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemUpdate == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_pancares_exit;
      TextView txtPancaresExit = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresExit == null) {
        break missingId;
      }

      id = R.id.txt_pancares_upload;
      TextView txtPancaresUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresUpload == null) {
        break missingId;
      }

      id = R.id.txt_pancares_user;
      TextView txtPancaresUser = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresUser == null) {
        break missingId;
      }

      id = R.id.txt_title_tempbasel;
      TextView txtTitleTempbasel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTempbasel == null) {
        break missingId;
      }

      // Constructor arguments must follow the same order as the private constructor's parameters.
      // The cast requires a LinearLayout root.
      return new FrgPancaresHomeBinding((LinearLayout) rootView, ivBack, logo, rlBottom,
          rlJiantangOrder, settingAutoUpload, settingSystemUpdate, t1, txtPancaresExit,
          txtPancaresUpload, txtPancaresUser, txtTitleTempbasel);
    }
    // For example, if only setting_system_update were absent, the first five lookups pass, id
    // holds R.id.setting_system_update, and the message ends with id/setting_system_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
