/*
 * Binds layout frg_guide_welcome, whose LinearLayout root holds seven required views: a Button, a
 * FrameLayout, an IndicatorLayout, a RelativeLayout and three TextViews. Both inflate overloads
 * end in bind. bind looks up each id below the root in the order the fields are declared, stops at
 * the first one missing and throws with that id's resource name. A successful bind returns an
 * instance whose public final fields point at those views for its whole lifetime; it holds no
 * other state.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.IndicatorLayout;

public final class FrgGuideWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final FrameLayout frgPumpGuide;

    @NonNull
    public final IndicatorLayout indictorGuide;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final RelativeLayout rlPage;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView txtPageNo;

    private FrgGuideWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull FrameLayout frgPumpGuide, @NonNull IndicatorLayout indictorGuide,
            @NonNull TextView ivBack, @NonNull RelativeLayout rlPage, @NonNull TextView t1,
            @NonNull TextView txtPageNo) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.frgPumpGuide = frgPumpGuide;
        this.indictorGuide = indictorGuide;
        this.ivBack = ivBack;
        this.rlPage = rlPage;
        this.t1 = t1;
        this.txtPageNo = txtPageNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_guide_welcome, parent, false);
        // If attachToParent is true and parent is null, this line throws a NullPointerException,
        // so pass a parent whenever asking to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. If both btn_next and txt_page_no are absent,
        // only btn_next appears in the message, because the block exits on the first null.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.frg_pump_guide;
            FrameLayout frgPumpGuide = ViewBindings.findChildViewById(rootView, id);
            if (frgPumpGuide == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view with this id that is not an IndicatorLayout
            // throws ClassCastException at this assignment instead of being reported as missing.
            id = R.id.indictor_guide;
            IndicatorLayout indictorGuide = ViewBindings.findChildViewById(rootView, id);
            if (indictorGuide == null) {
                break missingId;
            }

            id = R.id.iv_back;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_page;
            RelativeLayout rlPage = ViewBindings.findChildViewById(rootView, id);
            if (rlPage == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.txt_page_no;
            TextView txtPageNo = ViewBindings.findChildViewById(rootView, id);
            if (txtPageNo == null) {
                break missingId;
            }

            return new FrgGuideWelcomeBinding((LinearLayout) rootView, btnNext, frgPumpGuide,
                    indictorGuide, ivBack, rlPage, t1, txtPageNo);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, for example
        // a name ending in id/btn_next, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
