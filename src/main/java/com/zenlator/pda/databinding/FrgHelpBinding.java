/*
 * Binds layout frg_help, a LinearLayout root with one required WebView, to a field. The WebView
 * type is the one imported by this file, not android.webkit.WebView, so the layout must declare
 * that same class for the lookup's result to cast. Both inflate overloads lead to bind, which
 * throws a NullPointerException naming the id when the view is absent.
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
import com.tencent.smtt.sdk.WebView;

public final class FrgHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView web;

    private FrgHelpBinding(@NonNull LinearLayout rootView, @NonNull WebView web) {
        this.rootView = rootView;
        this.web = web;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_help, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; the single-argument inflate overload never
            // reaches this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgHelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.web;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new FrgHelpBinding((LinearLayout) rootView, web);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
