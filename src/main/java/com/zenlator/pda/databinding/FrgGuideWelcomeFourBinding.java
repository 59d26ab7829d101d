/*
 * Binds layout frg_guide_welcome_four, a LinearLayout root with three required SettingItemLayoutV2
 * views, into final fields. Either inflate overload leads into bind, which resolves setting_4,
 * setting_bigRate_fast and setting_bigRate_fast2 in that order. bind throws a NullPointerException
 * naming the first one that is missing. FrgGuideWelcomeThreeBinding looks up the same three id
 * names, but against its own layout's root.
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

public final class FrgGuideWelcomeFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemLayoutV2 setting4;

    @NonNull
    public final SettingItemLayoutV2 settingBigRateFast;

    @NonNull
    public final SettingItemLayoutV2 settingBigRateFast2;

    private FrgGuideWelcomeFourBinding(@NonNull LinearLayout rootView,
            @NonNull SettingItemLayoutV2 setting4,
            @NonNull SettingItemLayoutV2 settingBigRateFast,
            @NonNull SettingItemLayoutV2 settingBigRateFast2) {
        this.rootView = rootView;
        this.setting4 = setting4;
        this.settingBigRateFast = settingBigRateFast;
        this.settingBigRateFast2 = settingBigRateFast2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params for the root. Attaching
        // happens on the next line, so bind always receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.frg_guide_welcome_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeFourBinding bind(@NonNull View rootView) {
        int id;
        // If setting_4 is found but setting_bigRate_fast is not, id holds the setting_bigRate_fast
        // constant when the block exits, and that name goes into the exception.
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

            return new FrgGuideWelcomeFourBinding((LinearLayout) rootView, setting4,
                    settingBigRateFast, settingBigRateFast2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
