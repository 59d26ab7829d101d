/*
 * Binds layout frg_guide_two, a LinearLayout root with one required ImageView, so callers reach
 * that view through a field instead of a lookup. Both inflate overloads end in bind. bind finds
 * the child by id below the root and throws a NullPointerException naming the id when the child is
 * absent.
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

public final class FrgGuideTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivGuide;

    private FrgGuideTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's own layout_width and layout_height attributes get no
        // container LayoutParams to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_guide_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; binding any other root type
            // fails here with a ClassCastException.
            return new FrgGuideTwoBinding((LinearLayout) rootView, ivGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
