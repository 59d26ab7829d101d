/*
 * Binds the frg_guardian_guide_four layout: a LinearLayout root with a Button and two
 * SettingItemLayoutV2 widgets. The inflate overloads load the layout and feed its root to bind,
 * which looks up btn_next, setting_auto_close and setting_bigRate_fast in that order. Once an
 * instance exists, every field is final and non-null. A missing child aborts binding with a
 * NullPointerException carrying the child's resource name.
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

public final class FrgGuardianGuideFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SettingItemLayoutV2 settingAutoClose;

  @NonNull
  public final SettingItemLayoutV2 settingBigRateFast;

  private FrgGuardianGuideFourBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
                                      @NonNull SettingItemLayoutV2 settingAutoClose,
                                      @NonNull SettingItemLayoutV2 settingBigRateFast) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.settingAutoClose = settingAutoClose;
    this.settingBigRateFast = settingBigRateFast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuideFourBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below attaches on request. That step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_guardian_guide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuideFourBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Keeping id current before each search lets a break hand the exact missing id to
      // getResourceName.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.setting_auto_close;
      // The found view is cast to the declared variable type, so a view with this id but of
      // another class fails with ClassCastException.
      SettingItemLayoutV2 settingAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoClose == null) {
        break missingId;
      }

      id = R.id.setting_bigRate_fast;
      SettingItemLayoutV2 settingBigRateFast = ViewBindings.findChildViewById(rootView, id);
      if (settingBigRateFast == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new FrgGuardianGuideFourBinding((LinearLayout) rootView, btnNext, settingAutoClose,
          settingBigRateFast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
