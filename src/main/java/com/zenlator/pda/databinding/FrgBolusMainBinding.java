/*
 * Holds typed references to the views of the frg_bolus_main layout, whose root is a LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind. bind checks six required
 * children in a fixed order and builds the binding only when all of them exist; otherwise it
 * throws, naming the first one it could not find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgBolusMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemLayoutV2 settingB1;

  @NonNull
  public final SettingItemLayoutV2 settingB2;

  @NonNull
  public final SettingItemLayoutV2 settingB3;

  @NonNull
  public final TextView txtBlousNum;

  @NonNull
  public final TextView txtBolusDetail;

  @NonNull
  public final Button txtOks;

  private FrgBolusMainBinding(@NonNull LinearLayout rootView, @NonNull SettingItemLayoutV2 settingB1,
      @NonNull SettingItemLayoutV2 settingB2, @NonNull SettingItemLayoutV2 settingB3,
      @NonNull TextView txtBlousNum, @NonNull TextView txtBolusDetail, @NonNull Button txtOks) {
    this.rootView = rootView;
    this.settingB1 = settingB1;
    this.settingB2 = settingB2;
    this.settingB3 = settingB3;
    this.txtBlousNum = txtBlousNum;
    this.txtBolusDetail = txtBolusDetail;
    this.txtOks = txtOks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBolusMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the inflated root gets no layout parameters from
    // a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBolusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_bolus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBolusMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first miss, so only one absent id is
    // reported even if several are missing.
    missingId: {
      id = R.id.setting_b_1;
      SettingItemLayoutV2 settingB1 = ViewBindings.findChildViewById(rootView, id);
      if (settingB1 == null) {
        break missingId;
      }

      id = R.id.setting_b_2;
      SettingItemLayoutV2 settingB2 = ViewBindings.findChildViewById(rootView, id);
      if (settingB2 == null) {
        break missingId;
      }

      id = R.id.setting_b_3;
      SettingItemLayoutV2 settingB3 = ViewBindings.findChildViewById(rootView, id);
      if (settingB3 == null) {
        break missingId;
      }

      id = R.id.txt_blous_num;
      TextView txtBlousNum = ViewBindings.findChildViewById(rootView, id);
      if (txtBlousNum == null) {
        break missingId;
      }

      id = R.id.txt_bolus_detail;
      TextView txtBolusDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusDetail == null) {
        break missingId;
      }

      id = R.id.txt_oks;
      // The generic lookup is cast to Button when it is assigned here. A view with this id that is
      // not a Button therefore fails with a ClassCastException, not with the missing-view
      // exception.
      Button txtOks = ViewBindings.findChildViewById(rootView, id);
      if (txtOks == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a tree whose top view is a
      // LinearLayout.
      return new FrgBolusMainBinding((LinearLayout) rootView, settingB1, settingB2, settingB3,
          txtBlousNum, txtBolusDetail, txtOks);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
