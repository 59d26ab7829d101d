/*
 * Binds the frg_userinfo layout, a LinearLayout root holding three SettingItemLayoutV2 rows.
 * inflate creates the tree and passes it to bind. bind finds each row by ID and throws naming the
 * first one that is absent, so a returned binding always has all three rows.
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
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingName;

  @NonNull
  public final SettingItemLayoutV2 settingPassword;

  @NonNull
  public final SettingItemLayoutV2 settingPhone;

  private FrgUserinfoBinding(@NonNull LinearLayout rootView, @NonNull SettingItemLayoutV2 settingName,
      @NonNull SettingItemLayoutV2 settingPassword, @NonNull SettingItemLayoutV2 settingPhone) {
    this.rootView = rootView;
    this.settingName = settingName;
    this.settingPassword = settingPassword;
    this.settingPhone = settingPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is done by hand below so the returned binding is the
    // same whichever way the root is placed. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The search covers only views below rootView, not rootView itself; with setting_name
      // present but setting_password missing, the exception names setting_password.
      id = R.id.setting_name;
      SettingItemLayoutV2 settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.setting_password;
      SettingItemLayoutV2 settingPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingPassword == null) {
        break missingId;
      }

      id = R.id.setting_phone;
      SettingItemLayoutV2 settingPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingPhone == null) {
        break missingId;
      }

      // Casts the root after the lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new FrgUserinfoBinding((LinearLayout) rootView, settingName, settingPassword,
          settingPhone);
    }
    // Runs only after a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
