/*
 * Binds the frg_jiantang_ipconfig layout to sixteen typed fields: a Button, five EditTexts, two
 * inner LinearLayouts, six SettingItemLayoutV2 rows, a TextView, and llParent, which is the root
 * itself. inflate builds the tree and passes its root to bind. bind resolves fifteen ids in a
 * fixed order, takes llParent from the root directly, and either returns a fully populated binding
 * or throws naming the first absent id. Because llParent and rootView are the same object,
 * getRoot() and llParent return the same view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgJiantangIpconfigBinding implements ViewBinding {
  /**
   * Becomes the same object as llParent once bind has run, since both come from the single
   * rootView argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etNetworkDsn1;

  @NonNull
  public final EditText etNetworkDsn2;

  @NonNull
  public final EditText etNetworkGateway;

  @NonNull
  public final EditText etNetworkIp;

  @NonNull
  public final EditText etNetworkNetmask;

  @NonNull
  public final LinearLayout llIpManual;

  @NonNull
  public final LinearLayout llIpStatic;

  /**
   * Not found by id lookup; bind assigns it by casting the root, so it is the root LinearLayout
   * and never a separate child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkDns1;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkDns2;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkGateway;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkIp;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkMode;

  @NonNull
  public final SettingItemLayoutV2 settingNetworkNetmask;

  @NonNull
  public final TextView title;

  /**
   * Every argument is already non-null when bind calls this; the constructor itself checks
   * nothing.
   */
  private FrgJiantangIpconfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull EditText etNetworkDsn1, @NonNull EditText etNetworkDsn2,
      @NonNull EditText etNetworkGateway, @NonNull EditText etNetworkIp,
      @NonNull EditText etNetworkNetmask, @NonNull LinearLayout llIpManual,
      @NonNull LinearLayout llIpStatic, @NonNull LinearLayout llParent,
      @NonNull SettingItemLayoutV2 settingNetworkDns1,
      @NonNull SettingItemLayoutV2 settingNetworkDns2,
      @NonNull SettingItemLayoutV2 settingNetworkGateway,
      @NonNull SettingItemLayoutV2 settingNetworkIp,
      @NonNull SettingItemLayoutV2 settingNetworkMode,
      @NonNull SettingItemLayoutV2 settingNetworkNetmask, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etNetworkDsn1 = etNetworkDsn1;
    this.etNetworkDsn2 = etNetworkDsn2;
    this.etNetworkGateway = etNetworkGateway;
    this.etNetworkIp = etNetworkIp;
    this.etNetworkNetmask = etNetworkNetmask;
    this.llIpManual = llIpManual;
    this.llIpStatic = llIpStatic;
    this.llParent = llParent;
    this.settingNetworkDns1 = settingNetworkDns1;
    this.settingNetworkDns2 = settingNetworkDns2;
    this.settingNetworkGateway = settingNetworkGateway;
    this.settingNetworkIp = settingNetworkIp;
    this.settingNetworkMode = settingNetworkMode;
    this.settingNetworkNetmask = settingNetworkNetmask;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangIpconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangIpconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With true, LayoutInflater would
    // return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.frg_jiantang_ipconfig, parent, false);
    if (attachToParent) {
      // Attachment happens only here, so a true attachToParent needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangIpconfigBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The label gives every failed lookup a single exit. break skips the constructor and lands at
    // the error path with id holding the id just tried.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_network_dsn1;
      EditText etNetworkDsn1 = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkDsn1 == null) {
        break missingId;
      }

      id = R.id.et_network_dsn2;
      EditText etNetworkDsn2 = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkDsn2 == null) {
        break missingId;
      }

      id = R.id.et_network_gateway;
      EditText etNetworkGateway = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkGateway == null) {
        break missingId;
      }

      id = R.id.et_network_ip;
      EditText etNetworkIp = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkIp == null) {
        break missingId;
      }

      id = R.id.et_network_netmask;
      EditText etNetworkNetmask = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkNetmask == null) {
        break missingId;
      }

      id = R.id.ll_ip_manual;
      LinearLayout llIpManual = ViewBindings.findChildViewById(rootView, id);
      if (llIpManual == null) {
        break missingId;
      }

      id = R.id.ll_ip_static;
      LinearLayout llIpStatic = ViewBindings.findChildViewById(rootView, id);
      if (llIpStatic == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because ViewBindings.findChildViewById searches only
      // the root's children and would not match the root's own id. If the root is not a
      // LinearLayout, this throws ClassCastException before the seven lookups below run. A root
      // that is not a ViewGroup makes every lookup return null, so btn_update is reported first.
      LinearLayout llParent = (LinearLayout) rootView;

      // Lookups resume after the root cast in the same pattern. For example, setting_network_mode
      // is the thirteenth id tried; if it is missing, the twelve before it were found and
      // setting_network_netmask and title are never checked.
      id = R.id.setting_network_dns1;
      SettingItemLayoutV2 settingNetworkDns1 = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkDns1 == null) {
        break missingId;
      }

      id = R.id.setting_network_dns2;
      SettingItemLayoutV2 settingNetworkDns2 = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkDns2 == null) {
        break missingId;
      }

      id = R.id.setting_network_gateway;
      SettingItemLayoutV2 settingNetworkGateway = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkGateway == null) {
        break missingId;
      }

      id = R.id.setting_network_ip;
      SettingItemLayoutV2 settingNetworkIp = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkIp == null) {
        break missingId;
      }

      id = R.id.setting_network_mode;
      SettingItemLayoutV2 settingNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkMode == null) {
        break missingId;
      }

      id = R.id.setting_network_netmask;
      SettingItemLayoutV2 settingNetworkNetmask = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkNetmask == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through llParent, as a field, so the binding
      // holds the same LinearLayout twice.
      return new FrgJiantangIpconfigBinding((LinearLayout) rootView, btnUpdate, etNetworkDsn1,
          etNetworkDsn2, etNetworkGateway, etNetworkIp, etNetworkNetmask, llIpManual, llIpStatic,
          llParent, settingNetworkDns1, settingNetworkDns2, settingNetworkGateway, settingNetworkIp,
          settingNetworkMode, settingNetworkNetmask, title);
    }
    // Converts the failing id to its "package:id/entry" name for the message, for example naming
    // setting_network_mode when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
