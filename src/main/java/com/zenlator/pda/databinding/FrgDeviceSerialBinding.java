/*
 * Binds the inflated frg_device_serial layout, a ScrollView root, to final fields for its nine
 * required children, among them a CEditText, a RecyclerView and three SettingItemLayoutV2 items.
 * Both inflate overloads hand the inflated root to bind, which looks the children up by id in
 * declaration order. bind either constructs the binding or throws a NullPointerException naming
 * the first missing id. The binding keeps references to the views it found; bind does not change
 * them.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.CEditText;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgDeviceSerialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CEditText etSnContent;

  /**
   * Only the view is bound and no adapter or layout manager is set here, so the caller has to
   * supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView listSupportCgms;

  @NonNull
  public final SettingItemLayoutV2 settingGlucoseUnit;

  @NonNull
  public final SettingItemLayoutV2 settingSystemLanguage;

  @NonNull
  public final SettingItemLayoutV2 settingVersion;

  @NonNull
  public final TextView txtCgmsDevice;

  @NonNull
  public final TextView txtPancaresLogin;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Called solely from bind once each of the nine lookups has returned a view.
   */
  private FrgDeviceSerialBinding(@NonNull ScrollView rootView, @NonNull CEditText etSnContent,
      @NonNull RecyclerView listSupportCgms, @NonNull SettingItemLayoutV2 settingGlucoseUnit,
      @NonNull SettingItemLayoutV2 settingSystemLanguage,
      @NonNull SettingItemLayoutV2 settingVersion, @NonNull TextView txtCgmsDevice,
      @NonNull TextView txtPancaresLogin, @NonNull TextView txtTitle, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.etSnContent = etSnContent;
    this.listSupportCgms = listSupportCgms;
    this.settingGlucoseUnit = settingGlucoseUnit;
    this.settingSystemLanguage = settingSystemLanguage;
    this.settingVersion = settingVersion;
    this.txtCgmsDevice = txtCgmsDevice;
    this.txtPancaresLogin = txtPancaresLogin;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDeviceSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDeviceSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.frg_device_serial, parent, false);
    // With attachToParent true, parent must not be null. The root is added before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDeviceSerialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id still holding that lookup's id;
      // a layout lacking et_sn_content stops here without checking the other eight.
      id = R.id.et_sn_content;
      CEditText etSnContent = ViewBindings.findChildViewById(rootView, id);
      if (etSnContent == null) {
        break missingId;
      }

      id = R.id.list_support_cgms;
      RecyclerView listSupportCgms = ViewBindings.findChildViewById(rootView, id);
      if (listSupportCgms == null) {
        break missingId;
      }

      id = R.id.setting_glucose_unit;
      SettingItemLayoutV2 settingGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (settingGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.setting_system_language;
      SettingItemLayoutV2 settingSystemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingSystemLanguage == null) {
        break missingId;
      }

      id = R.id.setting_version;
      SettingItemLayoutV2 settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.txt_cgms_device;
      TextView txtCgmsDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtCgmsDevice == null) {
        break missingId;
      }

      id = R.id.txt_pancares_login;
      TextView txtPancaresLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresLogin == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The ScrollView cast is the last check, made after all nine children are found; a root of
      // another type throws ClassCastException.
      return new FrgDeviceSerialBinding((ScrollView) rootView, etSnContent, listSupportCgms,
          settingGlucoseUnit, settingSystemLanguage, settingVersion, txtCgmsDevice,
          txtPancaresLogin, txtTitle, txtVersion);
    }
    // getResourceName turns the leftover numeric id into a readable name, such as one ending in
    // id/txt_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
