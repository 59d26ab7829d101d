/*
 * Binds the frg_jiantang_home layout, rooted in a LinearLayout, to twelve typed child views: five
 * RelativeLayouts, four TextViews and three SettingItemLayoutV2 items. inflate builds the tree
 * from the layout and passes its root to bind, and bind also works on a tree inflated elsewhere.
 * bind checks the twelve ids one by one and builds the binding only if every one resolves, so a
 * holder of this object can use any field without a null check.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgJiantangHomeBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. It is not one of the twelve looked-up views,
   * because bind takes it straight from its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout iv1;

  @NonNull
  public final RelativeLayout iv2;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlJiantangLog;

  @NonNull
  public final RelativeLayout rlJiantangOrder;

  @NonNull
  public final SettingItemLayoutV2 settingNetwork;

  @NonNull
  public final SettingItemLayoutV2 settingServer;

  @NonNull
  public final SettingItemLayoutV2 settingSystem;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtTitleTempbasel;

  @NonNull
  public final TextView txtYizhuUnread;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private FrgJiantangHomeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout iv1,
      @NonNull RelativeLayout iv2, @NonNull TextView ivBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlJiantangLog, @NonNull RelativeLayout rlJiantangOrder,
      @NonNull SettingItemLayoutV2 settingNetwork, @NonNull SettingItemLayoutV2 settingServer,
      @NonNull SettingItemLayoutV2 settingSystem, @NonNull TextView t1,
      @NonNull TextView txtTitleTempbasel, @NonNull TextView txtYizhuUnread) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.rlBottom = rlBottom;
    this.rlJiantangLog = rlJiantangLog;
    this.rlJiantangOrder = rlJiantangOrder;
    this.settingNetwork = settingNetwork;
    this.settingServer = settingServer;
    this.settingSystem = settingSystem;
    this.t1 = t1;
    this.txtTitleTempbasel = txtTitleTempbasel;
    this.txtYizhuUnread = txtYizhuUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root. With true,
    // LayoutInflater would return the parent instead, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.frg_jiantang_home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup writes id before searching, so a break carries exactly the id that failed to the
    // error path below. For example, if rl_bottom is missing, the three earlier views were found,
    // the message names rl_bottom, and the eight later ids are never checked.
    missingId: {
      id = R.id.iv1;
      RelativeLayout iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RelativeLayout iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_jiantang_log;
      RelativeLayout rlJiantangLog = ViewBindings.findChildViewById(rootView, id);
      if (rlJiantangLog == null) {
        break missingId;
      }

      id = R.id.rl_jiantang_order;
      RelativeLayout rlJiantangOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlJiantangOrder == null) {
        break missingId;
      }

      id = R.id.setting_network;
      SettingItemLayoutV2 settingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (settingNetwork == null) {
        break missingId;
      }

      id = R.id.setting_server;
      SettingItemLayoutV2 settingServer = ViewBindings.findChildViewById(rootView, id);
      if (settingServer == null) {
        break missingId;
      }

      id = R.id.setting_system;
      SettingItemLayoutV2 settingSystem = ViewBindings.findChildViewById(rootView, id);
      if (settingSystem == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_title_tempbasel;
      TextView txtTitleTempbasel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTempbasel == null) {
        break missingId;
      }

      id = R.id.txt_yizhu_unread;
      TextView txtYizhuUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtYizhuUnread == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException only here, after all twelve lookups succeeded.
      return new FrgJiantangHomeBinding((LinearLayout) rootView, iv1, iv2, ivBack, rlBottom,
          rlJiantangLog, rlJiantangOrder, settingNetwork, settingServer, settingSystem, t1,
          txtTitleTempbasel, txtYizhuUnread);
    }
    // getResourceName yields the "package:id/entry" form, so the message identifies the view by
    // name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
