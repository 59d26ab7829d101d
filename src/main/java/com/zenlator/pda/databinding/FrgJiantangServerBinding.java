/*
 * Binds the frg_jiantang_server layout to typed fields: a LinearLayout root holding a save button,
 * a SettingItemLayoutV2, a RelativeLayout, a title TextView and an EditText. inflate creates the
 * tree and delegates to bind. bind looks up the children in order and builds the binding only when
 * all are found. The root is exposed twice, as getRoot() and as llParent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgJiantangServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Same object as rootView: bind assigns it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SettingItemLayoutV2 settingIntranetConfig;

  @NonNull
  public final RelativeLayout settingIntranetIp;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText txtConfigIp;

  private FrgJiantangServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llParent, @NonNull SettingItemLayoutV2 settingIntranetConfig,
      @NonNull RelativeLayout settingIntranetIp, @NonNull TextView title,
      @NonNull EditText txtConfigIp) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llParent = llParent;
    this.settingIntranetConfig = settingIntranetConfig;
    this.settingIntranetIp = settingIntranetIp;
    this.title = title;
    this.txtConfigIp = txtConfigIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_jiantang_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // llParent is the root itself, cast directly rather than searched for, because
      // findChildViewById looks only beneath the root. The cast runs after btn_save was found, so
      // a root that is not a LinearLayout throws ClassCastException before the remaining lookups.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.setting_intranet_config;
      SettingItemLayoutV2 settingIntranetConfig = ViewBindings.findChildViewById(rootView, id);
      if (settingIntranetConfig == null) {
        break missingId;
      }

      id = R.id.setting_intranet_ip;
      RelativeLayout settingIntranetIp = ViewBindings.findChildViewById(rootView, id);
      if (settingIntranetIp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_config_ip;
      // The EditText is held as a live reference, so reading its text gives whatever the user has
      // typed at that moment, not a value captured at bind time.
      EditText txtConfigIp = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigIp == null) {
        break missingId;
      }

      return new FrgJiantangServerBinding((LinearLayout) rootView, btnSave, llParent,
          settingIntranetConfig, settingIntranetIp, title, txtConfigIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
