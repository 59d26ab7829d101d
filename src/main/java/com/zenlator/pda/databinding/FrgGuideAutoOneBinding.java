/*
 * Collects the views of the frg_guide_auto_one layout: a ScrollView root, a next button, a
 * LinearLayout named llSmart and six SettingItemLayoutV2 rows. A caller obtains an instance from
 * inflate or from bind. inflate creates the tree and always hands it to bind, which resolves every
 * child by id, in field order, before constructing the binding.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgGuideAutoOneBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ScrollView, so callers need no cast; it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout llSmart;

  @NonNull
  public final SettingItemLayoutV2 settingBasel;

  @NonNull
  public final SettingItemLayoutV2 settingCgms;

  @NonNull
  public final SettingItemLayoutV2 settingInslinSum;

  @NonNull
  public final SettingItemLayoutV2 settingIob;

  @NonNull
  public final SettingItemLayoutV2 settingPump;

  @NonNull
  public final SettingItemLayoutV2 settingSensitivity;

  private FrgGuideAutoOneBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llSmart, @NonNull SettingItemLayoutV2 settingBasel,
      @NonNull SettingItemLayoutV2 settingCgms,
      @NonNull SettingItemLayoutV2 settingInslinSum,
      @NonNull SettingItemLayoutV2 settingIob, @NonNull SettingItemLayoutV2 settingPump,
      @NonNull SettingItemLayoutV2 settingSensitivity) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llSmart = llSmart;
    this.settingBasel = settingBasel;
    this.settingCgms = settingCgms;
    this.settingInslinSum = settingInslinSum;
    this.settingIob = settingIob;
    this.settingPump = settingPump;
    this.settingSensitivity = settingSensitivity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideAutoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with parent null and attachToParent false, so no
    // parent layout parameters are applied and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideAutoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // new root, and bind would then search the parent and try to cast it to ScrollView.
    View root = inflater.inflate(R.layout.frg_guide_auto_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideAutoOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eight lookups must return non-null. findChildViewById searches below rootView, so these
    // ids have to belong to descendants, not to the root itself. On a null result the break skips
    // the remaining lookups and leaves id at the failed one, for example R.id.setting_iob when the
    // first four are present.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_smart;
      LinearLayout llSmart = ViewBindings.findChildViewById(rootView, id);
      if (llSmart == null) {
        break missingId;
      }

      id = R.id.setting_basel;
      SettingItemLayoutV2 settingBasel = ViewBindings.findChildViewById(rootView, id);
      if (settingBasel == null) {
        break missingId;
      }

      id = R.id.setting_cgms;
      SettingItemLayoutV2 settingCgms = ViewBindings.findChildViewById(rootView, id);
      if (settingCgms == null) {
        break missingId;
      }

      id = R.id.setting_inslin_sum;
      SettingItemLayoutV2 settingInslinSum = ViewBindings.findChildViewById(rootView, id);
      if (settingInslinSum == null) {
        break missingId;
      }

      id = R.id.setting_iob;
      SettingItemLayoutV2 settingIob = ViewBindings.findChildViewById(rootView, id);
      if (settingIob == null) {
        break missingId;
      }

      id = R.id.setting_pump;
      SettingItemLayoutV2 settingPump = ViewBindings.findChildViewById(rootView, id);
      if (settingPump == null) {
        break missingId;
      }

      id = R.id.setting_sensitivity;
      SettingItemLayoutV2 settingSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (settingSensitivity == null) {
        break missingId;
      }

      return new FrgGuideAutoOneBinding((ScrollView) rootView, btnNext, llSmart, settingBasel,
          settingCgms, settingInslinSum, settingIob, settingPump, settingSensitivity);
    }
    // getResourceName yields the package, type and entry name for the id, so the message shows
    // which layout id is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
