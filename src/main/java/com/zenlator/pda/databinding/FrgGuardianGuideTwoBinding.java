/*
 * Holds the views of the frg_guardian_guide_two layout: a LinearLayout root, a next button and two
 * SettingItemLayoutV2 rows. Both inflate overloads end in bind, which finds the three children by
 * id and throws if any is missing, so every public field of a returned binding is set.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgGuardianGuideTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SettingItemLayoutV2 settingBasel;

  @NonNull
  public final SettingItemLayoutV2 settingBolusPreset;

  private FrgGuardianGuideTwoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull SettingItemLayoutV2 settingBasel,
      @NonNull SettingItemLayoutV2 settingBolusPreset) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.settingBasel = settingBasel;
    this.settingBolusPreset = settingBolusPreset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent and false, which gives a view
    // without parent layout parameters. When a parent is given, its parameters are applied, but
    // the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_guardian_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuideTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: btn_next, setting_basel, setting_bolus_preset. The first null
    // breaks out with id still set, so a layout lacking both rows reports only setting_basel.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.setting_basel;
      SettingItemLayoutV2 settingBasel = ViewBindings.findChildViewById(rootView, id);
      if (settingBasel == null) {
        break missingId;
      }

      id = R.id.setting_bolus_preset;
      SettingItemLayoutV2 settingBolusPreset = ViewBindings.findChildViewById(rootView, id);
      if (settingBolusPreset == null) {
        break missingId;
      }

      return new FrgGuardianGuideTwoBinding((LinearLayout) rootView, btnNext, settingBasel,
          settingBolusPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
