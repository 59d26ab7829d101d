/*
 * Binds layout frg_guide_welcome_two, a LinearLayout root holding three required
 * SettingItemLayoutV2 views, to public final fields. Inflating through either overload leads to
 * bind, which resolves setting_init_baserate, setting_max_baserate and setting_temp_baserate in
 * that order. The first id with no matching view below the root ends the lookup, and its resource
 * name goes into the NullPointerException that bind throws. bind never returns a partial binding.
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

public final class FrgGuideWelcomeTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemLayoutV2 settingInitBaserate;

    @NonNull
    public final SettingItemLayoutV2 settingMaxBaserate;

    @NonNull
    public final SettingItemLayoutV2 settingTempBaserate;

    private FrgGuideWelcomeTwoBinding(@NonNull LinearLayout rootView,
            @NonNull SettingItemLayoutV2 settingInitBaserate,
            @NonNull SettingItemLayoutV2 settingMaxBaserate,
            @NonNull SettingItemLayoutV2 settingTempBaserate) {
        this.rootView = rootView;
        this.settingInitBaserate = settingInitBaserate;
        this.settingMaxBaserate = settingMaxBaserate;
        this.settingTempBaserate = settingTempBaserate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_width and layout_height attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_guide_welcome_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById returns null instead of throwing when the id is absent, so the
            // null tests in this block are what turn absence into the exception below.
            id = R.id.setting_init_baserate;
            SettingItemLayoutV2 settingInitBaserate = ViewBindings.findChildViewById(rootView, id);
            if (settingInitBaserate == null) {
                break missingId;
            }

            id = R.id.setting_max_baserate;
            SettingItemLayoutV2 settingMaxBaserate = ViewBindings.findChildViewById(rootView, id);
            if (settingMaxBaserate == null) {
                break missingId;
            }

            id = R.id.setting_temp_baserate;
            SettingItemLayoutV2 settingTempBaserate = ViewBindings.findChildViewById(rootView, id);
            if (settingTempBaserate == null) {
                break missingId;
            }

            return new FrgGuideWelcomeTwoBinding((LinearLayout) rootView, settingInitBaserate,
                    settingMaxBaserate, settingTempBaserate);
        }
        // Reached only through a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
