/*
 * Binds the views of layout frg_guide_three into final fields: a LinearLayout root, a GifTextView
 * and an ImageView. Callers can inflate the layout through either inflate overload, and both end
 * in bind, or they can pass an already inflated root straight to bind. bind resolves the two child
 * ids in a fixed order and then either builds the instance or throws an error naming the first id
 * it could not find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

import pl.droidsonroids.gif.GifTextView;

public final class FrgGuideThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifTextView ivGuide;

    @NonNull
    public final ImageView ivGuidePic;

    private FrgGuideThreeBinding(@NonNull LinearLayout rootView, @NonNull GifTextView ivGuide,
            @NonNull ImageView ivGuidePic) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
        this.ivGuidePic = ivGuidePic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at this call, so the parent only supplies layout params
        // for the root. Attaching happens in the next step, and that step needs a non-null parent
        // whenever the flag is true.
        View root = inflater.inflate(R.layout.frg_guide_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideThreeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits on the first missing view, and id still holds that view's id, so
        // the message below names it. Example: if iv_guide is found but iv_guide_pic is not, the
        // exception names iv_guide_pic.
        missingId: {
            id = R.id.iv_guide;
            GifTextView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_guide_pic;
            ImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
            if (ivGuidePic == null) {
                break missingId;
            }

            return new FrgGuideThreeBinding((LinearLayout) rootView, ivGuide, ivGuidePic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
