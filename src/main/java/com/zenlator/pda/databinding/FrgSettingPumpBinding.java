/*
 * Binds the views of the frg_setting_pump layout to typed fields, so callers can reach each
 * setting row without their own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up sixteen SettingItemLayoutV2 rows by id in a fixed order. Only when all are
 * found does it call the private constructor, which stores them with the NestedScrollView root
 * that getRoot hands back. A missing row makes bind throw instead of returning a partly filled
 * object.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgSettingPumpBinding implements ViewBinding {
  /**
   * The very view handed to bind, cast to NestedScrollView. It is not searched for by id, and
   * getRoot returns it so the caller can attach or show the whole layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public row field is final and set once by the constructor to the descendant found under
   * the matching id, here setting_auto_close, so it points at the same view for the life of the
   * binding.
   */
  @NonNull
  public final SettingItemLayoutV2 settingAutoClose;

  /**
   * A separate row with its own id, setting_auto_close2, looked up independently of
   * settingAutoClose; the same holds for the other fields ending in 2.
   */
  @NonNull
  public final SettingItemLayoutV2 settingAutoClose2;

  @NonNull
  public final SettingItemLayoutV2 settingBigRateFast;

  @NonNull
  public final SettingItemLayoutV2 settingBigRateFast2;

  @NonNull
  public final SettingItemLayoutV2 settingDoubleRate;

  @NonNull
  public final SettingItemLayoutV2 settingDoubleRate2;

  @NonNull
  public final SettingItemLayoutV2 settingInitBaserate;

  @NonNull
  public final SettingItemLayoutV2 settingLowGlucosePause;

  @NonNull
  public final SettingItemLayoutV2 settingMaxBaserate;

  @NonNull
  public final SettingItemLayoutV2 settingMedLowAlert;

  @NonNull
  public final SettingItemLayoutV2 settingRateBig;

  @NonNull
  public final SettingItemLayoutV2 settingRateMax;

  @NonNull
  public final SettingItemLayoutV2 settingRateStep;

  @NonNull
  public final SettingItemLayoutV2 settingStepBaserate;

  @NonNull
  public final SettingItemLayoutV2 settingTempBaserate;

  @NonNull
  public final SettingItemLayoutV2 settingTempBaserate2;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor stores them without checks of its own.
   */
  private FrgSettingPumpBinding(@NonNull NestedScrollView rootView,
      @NonNull SettingItemLayoutV2 settingAutoClose, @NonNull SettingItemLayoutV2 settingAutoClose2,
      @NonNull SettingItemLayoutV2 settingBigRateFast,
      @NonNull SettingItemLayoutV2 settingBigRateFast2,
      @NonNull SettingItemLayoutV2 settingDoubleRate,
      @NonNull SettingItemLayoutV2 settingDoubleRate2,
      @NonNull SettingItemLayoutV2 settingInitBaserate,
      @NonNull SettingItemLayoutV2 settingLowGlucosePause,
      @NonNull SettingItemLayoutV2 settingMaxBaserate,
      @NonNull SettingItemLayoutV2 settingMedLowAlert,
      @NonNull SettingItemLayoutV2 settingRateBig, @NonNull SettingItemLayoutV2 settingRateMax,
      @NonNull SettingItemLayoutV2 settingRateStep,
      @NonNull SettingItemLayoutV2 settingStepBaserate,
      @NonNull SettingItemLayoutV2 settingTempBaserate,
      @NonNull SettingItemLayoutV2 settingTempBaserate2) {
    this.rootView = rootView;
    this.settingAutoClose = settingAutoClose;
    this.settingAutoClose2 = settingAutoClose2;
    this.settingBigRateFast = settingBigRateFast;
    this.settingBigRateFast2 = settingBigRateFast2;
    this.settingDoubleRate = settingDoubleRate;
    this.settingDoubleRate2 = settingDoubleRate2;
    this.settingInitBaserate = settingInitBaserate;
    this.settingLowGlucosePause = settingLowGlucosePause;
    this.settingMaxBaserate = settingMaxBaserate;
    this.settingMedLowAlert = settingMedLowAlert;
    this.settingRateBig = settingRateBig;
    this.settingRateMax = settingRateMax;
    this.settingRateStep = settingRateStep;
    this.settingStepBaserate = settingStepBaserate;
    this.settingTempBaserate = settingTempBaserate;
    this.settingTempBaserate2 = settingTempBaserate2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FrgSettingPumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater but always passes false for attaching, so LayoutInflater returns
   * the inflated root rather than the parent while still taking layout params from parent;
   * attaching is then done by hand. Passing attachToParent true with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static FrgSettingPumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_setting_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the sixteen rows one after another in the order listed, and the first one not found
   * ends the search. For example, if both setting_rate_step (the thirteenth) and
   * setting_temp_baserate2 (the sixteenth) are absent, lookups stop at setting_rate_step, the last
   * three are never tried, and only setting_rate_step is named in the exception.
   */
  @NonNull
  public static FrgSettingPumpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.setting_auto_close;
      SettingItemLayoutV2 settingAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoClose == null) {
        break missingId;
      }

      id = R.id.setting_auto_close2;
      SettingItemLayoutV2 settingAutoClose2 = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoClose2 == null) {
        break missingId;
      }

      id = R.id.setting_bigRate_fast;
      SettingItemLayoutV2 settingBigRateFast = ViewBindings.findChildViewById(rootView, id);
      if (settingBigRateFast == null) {
        break missingId;
      }

      id = R.id.setting_bigRate_fast2;
      SettingItemLayoutV2 settingBigRateFast2 = ViewBindings.findChildViewById(rootView, id);
      if (settingBigRateFast2 == null) {
        break missingId;
      }

      id = R.id.setting_double_rate;
      SettingItemLayoutV2 settingDoubleRate = ViewBindings.findChildViewById(rootView, id);
      if (settingDoubleRate == null) {
        break missingId;
      }

      id = R.id.setting_double_rate2;
      SettingItemLayoutV2 settingDoubleRate2 = ViewBindings.findChildViewById(rootView, id);
      if (settingDoubleRate2 == null) {
        break missingId;
      }

      id = R.id.setting_init_baserate;
      SettingItemLayoutV2 settingInitBaserate = ViewBindings.findChildViewById(rootView, id);
      if (settingInitBaserate == null) {
        break missingId;
      }

      id = R.id.setting_lowGlucose_pause;
      SettingItemLayoutV2 settingLowGlucosePause = ViewBindings.findChildViewById(rootView, id);
      if (settingLowGlucosePause == null) {
        break missingId;
      }

      id = R.id.setting_max_baserate;
      SettingItemLayoutV2 settingMaxBaserate = ViewBindings.findChildViewById(rootView, id);
      if (settingMaxBaserate == null) {
        break missingId;
      }

      id = R.id.setting_med_lowAlert;
      SettingItemLayoutV2 settingMedLowAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingMedLowAlert == null) {
        break missingId;
      }

      id = R.id.setting_rate_big;
      SettingItemLayoutV2 settingRateBig = ViewBindings.findChildViewById(rootView, id);
      if (settingRateBig == null) {
        break missingId;
      }

      id = R.id.setting_rate_max;
      SettingItemLayoutV2 settingRateMax = ViewBindings.findChildViewById(rootView, id);
      if (settingRateMax == null) {
        break missingId;
      }

      id = R.id.setting_rate_step;
      SettingItemLayoutV2 settingRateStep = ViewBindings.findChildViewById(rootView, id);
      if (settingRateStep == null) {
        break missingId;
      }

      id = R.id.setting_step_baserate;
      SettingItemLayoutV2 settingStepBaserate = ViewBindings.findChildViewById(rootView, id);
      if (settingStepBaserate == null) {
        break missingId;
      }

      id = R.id.setting_temp_baserate;
      SettingItemLayoutV2 settingTempBaserate = ViewBindings.findChildViewById(rootView, id);
      if (settingTempBaserate == null) {
        break missingId;
      }

      id = R.id.setting_temp_baserate2;
      SettingItemLayoutV2 settingTempBaserate2 = ViewBindings.findChildViewById(rootView, id);
      if (settingTempBaserate2 == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root of any other type fails
      // here with ClassCastException rather than with the missing-view exception.
      return new FrgSettingPumpBinding((NestedScrollView) rootView, settingAutoClose,
          settingAutoClose2, settingBigRateFast, settingBigRateFast2, settingDoubleRate,
          settingDoubleRate2, settingInitBaserate, settingLowGlucosePause, settingMaxBaserate,
          settingMedLowAlert, settingRateBig, settingRateMax, settingRateStep, settingStepBaserate,
          settingTempBaserate, settingTempBaserate2);
    }
    // getResourceName turns the integer id into its readable package:type/entry name, such as one
    // ending in id/setting_rate_step, so the message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which keeps the @NonNull
    // promise on every row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
