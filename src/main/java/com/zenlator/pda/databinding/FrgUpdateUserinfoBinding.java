/*
 * Binds the frg_update_userinfo layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up eight required child views by ID and hands
 * them to the private constructor. Because bind throws before any instance exists when a view is
 * absent, every public field of a returned binding is non-null.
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

public final class FrgUpdateUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etUserinfoPhone;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final SettingItemLayoutV2 settingPassword;

  @NonNull
  public final SettingItemLayoutV2 settingUpdatePsd;

  @NonNull
  public final TextView t1;

  @NonNull
  public final EditText txtUsername;

  @NonNull
  public final TextView txtUsername2;

  /**
   * Private, so bind is the only way to get an instance; it stores the views exactly as found and
   * checks nothing itself.
   */
  private FrgUpdateUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etUserinfoPhone, @NonNull RelativeLayout rlUsername,
      @NonNull SettingItemLayoutV2 settingPassword, @NonNull SettingItemLayoutV2 settingUpdatePsd,
      @NonNull TextView t1, @NonNull EditText txtUsername, @NonNull TextView txtUsername2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserinfoPhone = etUserinfoPhone;
    this.rlUsername = rlUsername;
    this.settingPassword = settingPassword;
    this.settingUpdatePsd = settingUpdatePsd;
    this.t1 = t1;
    this.txtUsername = txtUsername;
    this.txtUsername2 = txtUsername2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgUpdateUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgUpdateUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can derive the root's
    // layout params from parent while the adding stays under this method's control. Calling with
    // attachToParent true and a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.frg_update_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgUpdateUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first one
      // in this sequence; with both t1 and txt_username missing, t1 is reported. findChildViewById
      // searches only the descendants of rootView, so an ID carried by the root itself would not
      // match.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_userinfo_phone;
      EditText etUserinfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserinfoPhone == null) {
        break missingId;
      }

      id = R.id.rl_username;
      RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.setting_password;
      SettingItemLayoutV2 settingPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingPassword == null) {
        break missingId;
      }

      id = R.id.setting_updatePsd;
      SettingItemLayoutV2 settingUpdatePsd = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdatePsd == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_username;
      EditText txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txt_username_2;
      TextView txtUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and only after all
      // eight lookups have passed.
      return new FrgUpdateUserinfoBinding((LinearLayout) rootView, btnNext, etUserinfoPhone,
          rlUsername, settingPassword, settingUpdatePsd, t1, txtUsername, txtUsername2);
    }
    // id still holds the ID that failed, because each step assigns it before its lookup;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
