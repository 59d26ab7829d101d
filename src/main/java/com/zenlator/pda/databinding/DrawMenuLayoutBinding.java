/*
 * Inflates the draw_menu_layout resource and resolves its 25 id-bearing child views into typed
 * public fields, so callers can use the views directly instead of calling findViewById. Control
 * runs from inflate to bind and then to the private constructor. bind can also be called on its
 * own for a hierarchy that was inflated elsewhere. A binding is only built when every field is
 * non-null, because bind stops at the first id it cannot find and throws. The root must be a
 * NestedScrollView, which getRoot hands back so the caller can attach or show it.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DrawMenuLayoutBinding implements ViewBinding {
    /**
     * The top of the bound hierarchy, kept private and exposed through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivChangePump;

    @NonNull
    public final ImageView ivChangeStorage;

    @NonNull
    public final ImageView ivItemTemp;

    /**
     * line3 and lineBolusPreset are typed as plain View, so callers only get the base View API on
     * them without a cast.
     */
    @NonNull
    public final View line3;

    @NonNull
    public final View lineBolusPreset;

    @NonNull
    public final LinearLayout llBasalBolus;

    @NonNull
    public final TextView navYizhuUnread;

    @NonNull
    public final RelativeLayout rlBolusPreset;

    /**
     * rlFun1 through rlFun8 are eight separate fields, each matched to its own id in bind, not a
     * list; another entry would need its own field, constructor parameter and lookup.
     */
    @NonNull
    public final RelativeLayout rlFun1;

    @NonNull
    public final RelativeLayout rlFun2;

    @NonNull
    public final RelativeLayout rlFun3;

    @NonNull
    public final RelativeLayout rlFun4;

    @NonNull
    public final RelativeLayout rlFun5;

    @NonNull
    public final RelativeLayout rlFun6;

    @NonNull
    public final RelativeLayout rlFun7;

    @NonNull
    public final RelativeLayout rlFun8;

    @NonNull
    public final RelativeLayout rlFunJiantang;

    @NonNull
    public final RelativeLayout rlFunPancares;

    @NonNull
    public final RelativeLayout rlFunSetting;

    @NonNull
    public final RelativeLayout rlFunTempBasel;

    /**
     * Typed as LinearLayout although its name starts with rl; the field type follows the class of
     * the view found under that id.
     */
    @NonNull
    public final LinearLayout rlPancaresAuthorization;

    @NonNull
    public final LinearLayout rlSettingGuardian;

    @NonNull
    public final TextView t1ItemTemp;

    @NonNull
    public final TextView txtChangeStorage;

    @NonNull
    public final TextView txtGuardianMode;

    /**
     * Private so that only bind can create a binding, after every argument has been found; the
     * arguments are positional, so their order must match the call at the end of bind.
     */
    private DrawMenuLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivChangePump,
            @NonNull ImageView ivChangeStorage, @NonNull ImageView ivItemTemp, @NonNull View line3,
            @NonNull View lineBolusPreset, @NonNull LinearLayout llBasalBolus, @NonNull TextView navYizhuUnread,
            @NonNull RelativeLayout rlBolusPreset, @NonNull RelativeLayout rlFun1, @NonNull RelativeLayout rlFun2,
            @NonNull RelativeLayout rlFun3, @NonNull RelativeLayout rlFun4, @NonNull RelativeLayout rlFun5,
            @NonNull RelativeLayout rlFun6, @NonNull RelativeLayout rlFun7, @NonNull RelativeLayout rlFun8,
            @NonNull RelativeLayout rlFunJiantang, @NonNull RelativeLayout rlFunPancares,
            @NonNull RelativeLayout rlFunSetting, @NonNull RelativeLayout rlFunTempBasel,
            @NonNull LinearLayout rlPancaresAuthorization, @NonNull LinearLayout rlSettingGuardian,
            @NonNull TextView t1ItemTemp, @NonNull TextView txtChangeStorage, @NonNull TextView txtGuardianMode) {
        this.rootView = rootView;
        this.ivChangePump = ivChangePump;
        this.ivChangeStorage = ivChangeStorage;
        this.ivItemTemp = ivItemTemp;
        this.line3 = line3;
        this.lineBolusPreset = lineBolusPreset;
        this.llBasalBolus = llBasalBolus;
        this.navYizhuUnread = navYizhuUnread;
        this.rlBolusPreset = rlBolusPreset;
        this.rlFun1 = rlFun1;
        this.rlFun2 = rlFun2;
        this.rlFun3 = rlFun3;
        this.rlFun4 = rlFun4;
        this.rlFun5 = rlFun5;
        this.rlFun6 = rlFun6;
        this.rlFun7 = rlFun7;
        this.rlFun8 = rlFun8;
        this.rlFunJiantang = rlFunJiantang;
        this.rlFunPancares = rlFunPancares;
        this.rlFunSetting = rlFunSetting;
        this.rlFunTempBasel = rlFunTempBasel;
        this.rlPancaresAuthorization = rlPancaresAuthorization;
        this.rlSettingGuardian = rlSettingGuardian;
        this.t1ItemTemp = t1ItemTemp;
        this.txtChangeStorage = txtChangeStorage;
        this.txtGuardianMode = txtGuardianMode;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout params and stays detached until the caller
     * adds getRoot() somewhere.
     */
    @NonNull
    public static DrawMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater never attaches the view itself; parent, when given,
        // only supplies layout params for the root.
        View root = inflater.inflate(R.layout.draw_menu_layout, parent, false);
        // Attaching happens here, after inflation; parent must be non-null when attachToParent is
        // true, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in the same order as the constructor parameters and returns a
     * binding only when all 25 are found; otherwise it throws a NullPointerException naming the
     * first missing id.
     */
    @NonNull
    public static DrawMenuLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the block is left early, id still holds the id that
        // failed and the message can name it.
        int id;
        // Any break skips the return inside this labeled block and falls through to the throw
        // below; the normal path returns from within the block.
        missingId: {
            // findChildViewById is generic, so its result is cast to the declared variable type on
            // assignment; a view with this id but another class throws ClassCastException here
            // rather than the missing-view error.
            id = R.id.iv_change_pump;
            ImageView ivChangePump = ViewBindings.findChildViewById(rootView, id);
            if (ivChangePump == null) {
                break missingId;
            }

            id = R.id.iv_change_storage;
            ImageView ivChangeStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeStorage == null) {
                break missingId;
            }

            id = R.id.iv_item_temp;
            ImageView ivItemTemp = ViewBindings.findChildViewById(rootView, id);
            if (ivItemTemp == null) {
                break missingId;
            }

            id = R.id.line_3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line_bolus_preset;
            View lineBolusPreset = ViewBindings.findChildViewById(rootView, id);
            if (lineBolusPreset == null) {
                break missingId;
            }

            id = R.id.ll_basal_bolus;
            LinearLayout llBasalBolus = ViewBindings.findChildViewById(rootView, id);
            if (llBasalBolus == null) {
                break missingId;
            }

            id = R.id.nav_yizhu_unread;
            TextView navYizhuUnread = ViewBindings.findChildViewById(rootView, id);
            if (navYizhuUnread == null) {
                break missingId;
            }

            id = R.id.rl_bolus_preset;
            RelativeLayout rlBolusPreset = ViewBindings.findChildViewById(rootView, id);
            if (rlBolusPreset == null) {
                break missingId;
            }

            id = R.id.rl_fun_1;
            RelativeLayout rlFun1 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun1 == null) {
                break missingId;
            }

            id = R.id.rl_fun_2;
            RelativeLayout rlFun2 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun2 == null) {
                break missingId;
            }

            id = R.id.rl_fun_3;
            RelativeLayout rlFun3 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun3 == null) {
                break missingId;
            }

            id = R.id.rl_fun_4;
            RelativeLayout rlFun4 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun4 == null) {
                break missingId;
            }

            id = R.id.rl_fun_5;
            RelativeLayout rlFun5 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun5 == null) {
                break missingId;
            }

            id = R.id.rl_fun_6;
            RelativeLayout rlFun6 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun6 == null) {
                break missingId;
            }

            id = R.id.rl_fun_7;
            RelativeLayout rlFun7 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun7 == null) {
                break missingId;
            }

            id = R.id.rl_fun_8;
            RelativeLayout rlFun8 = ViewBindings.findChildViewById(rootView, id);
            if (rlFun8 == null) {
                break missingId;
            }

            id = R.id.rl_fun_jiantang;
            RelativeLayout rlFunJiantang = ViewBindings.findChildViewById(rootView, id);
            if (rlFunJiantang == null) {
                break missingId;
            }

            id = R.id.rl_fun_pancares;
            RelativeLayout rlFunPancares = ViewBindings.findChildViewById(rootView, id);
            if (rlFunPancares == null) {
                break missingId;
            }

            id = R.id.rl_fun_setting;
            RelativeLayout rlFunSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlFunSetting == null) {
                break missingId;
            }

            id = R.id.rl_fun_tempBasel;
            RelativeLayout rlFunTempBasel = ViewBindings.findChildViewById(rootView, id);
            if (rlFunTempBasel == null) {
                break missingId;
            }

            id = R.id.rl_pancares_authorization;
            LinearLayout rlPancaresAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (rlPancaresAuthorization == null) {
                break missingId;
            }

            id = R.id.rl_setting_guardian;
            LinearLayout rlSettingGuardian = ViewBindings.findChildViewById(rootView, id);
            if (rlSettingGuardian == null) {
                break missingId;
            }

            id = R.id.t1_item_temp;
            TextView t1ItemTemp = ViewBindings.findChildViewById(rootView, id);
            if (t1ItemTemp == null) {
                break missingId;
            }

            id = R.id.txt_change_storage;
            TextView txtChangeStorage = ViewBindings.findChildViewById(rootView, id);
            if (txtChangeStorage == null) {
                break missingId;
            }

            id = R.id.txt_guardian_mode;
            TextView txtGuardianMode = ViewBindings.findChildViewById(rootView, id);
            if (txtGuardianMode == null) {
                break missingId;
            }

            // Nothing above checks the root's class: a root that is not a NestedScrollView throws
            // ClassCastException here, after all children were found.
            return new DrawMenuLayoutBinding((NestedScrollView) rootView, ivChangePump, ivChangeStorage, ivItemTemp,
                    line3, lineBolusPreset, llBasalBolus, navYizhuUnread, rlBolusPreset, rlFun1, rlFun2, rlFun3, rlFun4,
                    rlFun5, rlFun6, rlFun7, rlFun8, rlFunJiantang, rlFunPancares, rlFunSetting, rlFunTempBasel,
                    rlPancaresAuthorization, rlSettingGuardian, t1ItemTemp, txtChangeStorage, txtGuardianMode);
        }
        // Worked case: if rl_fun_3 is absent, the lookups up to rl_fun_2 succeed, id is set to
        // R.id.rl_fun_3, the break lands here, and getResourceName gives its full name in
        // package:type/entry form, ending in id/rl_fun_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
