/*
 * Binds layout frg_guide_welcome_five, whose LinearLayout root holds five required
 * SettingItemLayoutV2 rows, to typed fields. The inflate overloads build the view tree and pass it
 * to bind. bind resolves the five ids one after another, and each lookup in the labeled block runs
 * only if the one before it succeeded. It then either constructs the binding or throws a
 * NullPointerException naming the first id not found. The class keeps nothing but the root and
 * these five references.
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

public final class FrgGuideWelcomeFiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemLayoutV2 settingAutoClose;

    /**
     * settingAutoClose2 is a separate view with its own id, setting_auto_close2, not an alias of
     * settingAutoClose; both views must exist in the layout.
     */
    @NonNull
    public final SettingItemLayoutV2 settingAutoClose2;

    @NonNull
    public final SettingItemLayoutV2 settingChangeAttachBase;

    @NonNull
    public final SettingItemLayoutV2 settingChangeReservoir;

    @NonNull
    public final SettingItemLayoutV2 settingMedLowAlert;

    private FrgGuideWelcomeFiveBinding(@NonNull LinearLayout rootView,
            @NonNull SettingItemLayoutV2 settingAutoClose,
            @NonNull SettingItemLayoutV2 settingAutoClose2,
            @NonNull SettingItemLayoutV2 settingChangeAttachBase,
            @NonNull SettingItemLayoutV2 settingChangeReservoir,
            @NonNull SettingItemLayoutV2 settingMedLowAlert) {
        this.rootView = rootView;
        this.settingAutoClose = settingAutoClose;
        this.settingAutoClose2 = settingAutoClose2;
        this.settingChangeAttachBase = settingChangeAttachBase;
        this.settingChangeReservoir = settingChangeReservoir;
        this.settingMedLowAlert = settingMedLowAlert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeFiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, which leaves the caller to place getRoot() in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeFiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_guide_welcome_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeFiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.setting_auto_close;
            // findChildViewById searches the root's descendants, not the root itself, so a root
            // that carries this id does not satisfy the lookup.
            SettingItemLayoutV2 settingAutoClose = ViewBindings.findChildViewById(rootView, id);
            if (settingAutoClose == null) {
                break missingId;
            }

            id = R.id.setting_auto_close2;
            SettingItemLayoutV2 settingAutoClose2 = ViewBindings.findChildViewById(rootView, id);
            if (settingAutoClose2 == null) {
                break missingId;
            }

            id = R.id.setting_change_attach_base;
            SettingItemLayoutV2 settingChangeAttachBase = ViewBindings.findChildViewById(rootView, id);
            if (settingChangeAttachBase == null) {
                break missingId;
            }

            id = R.id.setting_change_reservoir;
            SettingItemLayoutV2 settingChangeReservoir = ViewBindings.findChildViewById(rootView, id);
            if (settingChangeReservoir == null) {
                break missingId;
            }

            // The resource entry mixes case (setting_med_lowAlert) while the field is
            // settingMedLowAlert. Renaming the id in the layout changes the R.id constant this
            // line depends on.
            id = R.id.setting_med_lowAlert;
            SettingItemLayoutV2 settingMedLowAlert = ViewBindings.findChildViewById(rootView, id);
            if (settingMedLowAlert == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast requires the root to
            // be a LinearLayout.
            return new FrgGuideWelcomeFiveBinding((LinearLayout) rootView, settingAutoClose, settingAutoClose2, settingChangeAttachBase, settingChangeReservoir, settingMedLowAlert);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
