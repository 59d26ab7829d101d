/*
 * Inflates frg_account_login and binds its nine required child views into public final fields;
 * among them are the login StateButton, a CheckBox, the password AppCompatEditText and a
 * PhoneEditTextView. inflate feeds the new root to bind, bind resolves each id in turn and hands
 * the views to the private constructor, and getRoot returns the ConstraintLayout root. Any absent
 * id makes bind throw a NullPointerException that names it, so a returned binding never holds a
 * null field.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.phone.views.StateButton;
import com.zenlator.pda.widget.PhoneEditTextView;

public final class FrgAccountLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StateButton btnLogin;

    @NonNull
    public final CheckBox checkProtocol;

    @NonNull
    public final AppCompatEditText etPwd;

    /**
     * Typed as the app's PhoneEditTextView, so bind fails with ClassCastException if the view
     * under et_username is of another class.
     */
    @NonNull
    public final PhoneEditTextView etUsername;

    @NonNull
    public final ImageView loginActionBar;

    @NonNull
    public final RelativeLayout rlUsername;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvLogo;

    @NonNull
    public final TextView txtUserProtocol;

    /**
     * Only bind calls this, after every lookup has succeeded; the parameter order must match
     * bind's final call.
     */
    private FrgAccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton btnLogin,
            @NonNull CheckBox checkProtocol, @NonNull AppCompatEditText etPwd, @NonNull PhoneEditTextView etUsername,
            @NonNull ImageView loginActionBar, @NonNull RelativeLayout rlUsername, @NonNull TextView tvForgetPwd,
            @NonNull TextView tvLogo, @NonNull TextView txtUserProtocol) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.checkProtocol = checkProtocol;
        this.etPwd = etPwd;
        this.etUsername = etUsername;
        this.loginActionBar = loginActionBar;
        this.rlUsername = rlUsername;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLogo = tvLogo;
        this.txtUserProtocol = txtUserProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach; parent only contributes layout params, and
        // addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.frg_account_login, parent, false);
        // Passing true with a null parent fails in addView, so a caller that passes true must also
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgAccountLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss, so checkProtocol is only reported missing if btnLogin
        // was found first.
        missingId: {
            id = R.id.btn_login;
            StateButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.check_protocol;
            CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
            if (checkProtocol == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.et_username;
            PhoneEditTextView etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.login_action_bar;
            ImageView loginActionBar = ViewBindings.findChildViewById(rootView, id);
            if (loginActionBar == null) {
                break missingId;
            }

            id = R.id.rl_username;
            RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
            if (rlUsername == null) {
                break missingId;
            }

            id = R.id.tv_forget_pwd;
            TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tv_logo;
            TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            id = R.id.txt_user_protocol;
            TextView txtUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (txtUserProtocol == null) {
                break missingId;
            }

            // A layout whose top view is not a ConstraintLayout throws ClassCastException at this
            // cast.
            return new FrgAccountLoginBinding((ConstraintLayout) rootView, btnLogin, checkProtocol, etPwd, etUsername,
                    loginActionBar, rlUsername, tvForgetPwd, tvLogo, txtUserProtocol);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, the
        // name ends in id/et_pwd when the password field is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
