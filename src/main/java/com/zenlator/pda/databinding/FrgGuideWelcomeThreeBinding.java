/*
 * Binds layout frg_guide_welcome_three, a LinearLayout root with six required SettingItemLayoutV2
 * views, into final fields. Both inflate overloads end in bind. bind checks the six ids one by one
 * inside a labeled block and keeps the current id in a local, so the first failed lookup can be
 * reported by resource name in a NullPointerException. FrgGuideWelcomeFourBinding also binds three
 * of these ids: setting_4, setting_bigRate_fast and setting_bigRate_fast2. Each class searches and
 * casts only the root passed to it, so each must be given a root from its own layout.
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

public final class FrgGuideWelcomeThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemLayoutV2 setting4;

    @NonNull
    public final SettingItemLayoutV2 settingBigRateFast;

    @NonNull
    public final SettingItemLayoutV2 settingBigRateFast2;

    @NonNull
    public final SettingItemLayoutV2 settingDoubleRate;

    @NonNull
    public final SettingItemLayoutV2 settingRateMax;

    @NonNull
    public final SettingItemLayoutV2 settingRateStep;

    private FrgGuideWelcomeThreeBinding(@NonNull LinearLayout rootView,
            @NonNull SettingItemLayoutV2 setting4,
            @NonNull SettingItemLayoutV2 settingBigRateFast,
            @NonNull SettingItemLayoutV2 settingBigRateFast2,
            @NonNull SettingItemLayoutV2 settingDoubleRate,
            @NonNull SettingItemLayoutV2 settingRateMax,
            @NonNull SettingItemLayoutV2 settingRateStep) {
        this.rootView = rootView;
        this.setting4 = setting4;
        this.settingBigRateFast = settingBigRateFast;
        this.settingBigRateFast2 = settingBigRateFast2;
        this.settingDoubleRate = settingDoubleRate;
        this.settingRateMax = settingRateMax;
        this.settingRateStep = settingRateStep;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; the caller adds getRoot() to a container or sets it as
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, because attaching there would make inflate
        // return the parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.frg_guide_welcome_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeThreeBinding bind(@NonNull View rootView) {
        int id;
        // Adding a view requires a new field, a constructor parameter, and a lookup step here
        // placed before the return statement.
        missingId: {
            id = R.id.setting_4;
            SettingItemLayoutV2 setting4 = ViewBindings.findChildViewById(rootView, id);
            if (setting4 == null) {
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

            // Runs only when all six references are non-null, which is what the @NonNull fields
            // promise.
            return new FrgGuideWelcomeThreeBinding((LinearLayout) rootView, setting4,
                    settingBigRateFast, settingBigRateFast2, settingDoubleRate, settingRateMax,
                    settingRateStep);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
