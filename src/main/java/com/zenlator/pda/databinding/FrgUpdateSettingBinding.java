/*
 * Binds layout frg_update_setting into final fields set once by the private constructor. Its
 * LinearLayout root contains a RecyclerView, two SettingItemLayoutV2 views and a title TextView.
 * inflate builds the tree from the layout and hands it to bind, and bind may also be called
 * directly on a view inflated elsewhere. Either way, bind fetches the four children by ID and
 * returns a holder only when all are present.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgUpdateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final SettingItemLayoutV2 settingOption1;

  @NonNull
  public final SettingItemLayoutV2 settingOption2;

  @NonNull
  public final TextView txtTitle;

  private FrgUpdateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listData, @NonNull SettingItemLayoutV2 settingOption1,
      @NonNull SettingItemLayoutV2 settingOption2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listData = listData;
    this.settingOption1 = settingOption1;
    this.settingOption2 = settingOption2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgUpdateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_update_setting, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, since the view is
    // added by hand rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgUpdateSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.list_data;
      RecyclerView listData = ViewBindings.findChildViewById(rootView, id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.setting_option1;
      // findChildViewById returns the view cast to the declared variable type. If the view with
      // setting_option1 is not a SettingItemLayoutV2, the assignment throws ClassCastException
      // rather than reaching the null check.
      SettingItemLayoutV2 settingOption1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOption1 == null) {
        break missingId;
      }

      id = R.id.setting_option2;
      SettingItemLayoutV2 settingOption2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOption2 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each public field holds a non-null
      // view; the root must also be a LinearLayout for the cast to pass.
      return new FrgUpdateSettingBinding((LinearLayout) rootView, listData, settingOption1,
          settingOption2, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
