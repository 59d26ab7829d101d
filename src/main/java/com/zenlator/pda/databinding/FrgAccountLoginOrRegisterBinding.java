/*
 * Inflates frg_account_login_or_register and binds six child views into public final fields: two
 * StateButtons, an ImageView and three TextViews. The path runs from inflate to bind and then to
 * the private constructor, and getRoot hands back the ConstraintLayout root. bind fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.phone.views.StateButton;

public final class FrgAccountLoginOrRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StateButton btnLogin;

    @NonNull
    public final StateButton btnRegister;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView logo1;

    @NonNull
    public final TextView logo2;

    @NonNull
    public final TextView tvGuestStart;

    /**
     * Reachable only through bind, so none of the six arguments can be null.
     */
    private FrgAccountLoginOrRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton btnLogin,
            @NonNull StateButton btnRegister, @NonNull ImageView iv, @NonNull TextView logo1, @NonNull TextView logo2,
            @NonNull TextView tvGuestStart) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.iv = iv;
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.tvGuestStart = tvGuestStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgAccountLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root receives no parent layout params and is left detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgAccountLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; when attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.frg_account_login_or_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgAccountLoginOrRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss; if logo2 is absent, btn_login,
        // btn_register, iv and logo1 are found first, and id ends as R.id.logo2.
        missingId: {
            id = R.id.btn_login;
            StateButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_register;
            StateButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.logo1;
            TextView logo1 = ViewBindings.findChildViewById(rootView, id);
            if (logo1 == null) {
                break missingId;
            }

            id = R.id.logo2;
            TextView logo2 = ViewBindings.findChildViewById(rootView, id);
            if (logo2 == null) {
                break missingId;
            }

            id = R.id.tv_guest_start;
            TextView tvGuestStart = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestStart == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view of the layout is not a ConstraintLayout.
            return new FrgAccountLoginOrRegisterBinding((ConstraintLayout) rootView, btnLogin, btnRegister, iv, logo1,
                    logo2, tvGuestStart);
        }
        // The reported name comes from getResourceName on the last id tried, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
