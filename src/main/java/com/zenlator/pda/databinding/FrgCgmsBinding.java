/*
 * Holds typed references to the nine required child views of the frg_cgms layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * children one at a time in a fixed order and creates the binding only if all of them are present;
 * the first lookup that returns null ends the search and leads to an exception naming that id.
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
import com.zenlator.pda.widget.SettingItemLayout;

public final class FrgCgmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so callers reach this view only through TextView methods, whatever its name
   * suggests.
   */
  @NonNull
  public final TextView btnUnpair;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final RelativeLayout rlFun2;

  @NonNull
  public final SettingItemLayout settingCgmsRemaintime;

  @NonNull
  public final SettingItemLayout settingCgmsSn;

  @NonNull
  public final SettingItemLayout settingCgmsVersion;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSn;

  @NonNull
  public final TextView txtStatus;

  private FrgCgmsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnpair,
      @NonNull TextView buttonDelete, @NonNull RelativeLayout rlFun2,
      @NonNull SettingItemLayout settingCgmsRemaintime,
      @NonNull SettingItemLayout settingCgmsSn,
      @NonNull SettingItemLayout settingCgmsVersion, @NonNull TextView title,
      @NonNull TextView txtSn, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnUnpair = btnUnpair;
    this.buttonDelete = buttonDelete;
    this.rlFun2 = rlFun2;
    this.settingCgmsRemaintime = settingCgmsRemaintime;
    this.settingCgmsSn = settingCgmsSn;
    this.settingCgmsVersion = settingCgmsVersion;
    this.title = title;
    this.txtSn = txtSn;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that the root is added to the parent only once, by
    // addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_cgms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one id variable. It always holds the id of the lookup that was tried
    // last, which after a break is the one that failed.
    missingId: {
      id = R.id.btn_unpair;
      TextView btnUnpair = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpair == null) {
        break missingId;
      }

      id = R.id.button_delete;
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.rl_fun_2;
      RelativeLayout rlFun2 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun2 == null) {
        break missingId;
      }

      // The three setting_cgms_* lookups expect SettingItemLayout views; a view of another class
      // with one of these ids fails its cast here.
      id = R.id.setting_cgms_remaintime;
      SettingItemLayout settingCgmsRemaintime = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmsRemaintime == null) {
        break missingId;
      }

      id = R.id.setting_cgms_sn;
      SettingItemLayout settingCgmsSn = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmsSn == null) {
        break missingId;
      }

      id = R.id.setting_cgms_version;
      SettingItemLayout settingCgmsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingCgmsVersion == null) {
        break missingId;
      }

      // The id title is searched like the others; findChildViewById looks among the root's
      // children, so a match must sit below the root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_sn;
      TextView txtSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSn == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Fields receive the views in constructor order. Adding a view to the layout means adding a
      // lookup, a field and a constructor parameter in matching positions.
      return new FrgCgmsBinding((LinearLayout) rootView, btnUnpair, buttonDelete, rlFun2,
          settingCgmsRemaintime, settingCgmsSn, settingCgmsVersion, title, txtSn, txtStatus);
    }
    // Turns the failed id into its resource name, e.g. the entry txt_status if that view was the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
