/*
 * Inflates frg_account_register and binds its ten required child views into public final fields,
 * including two AppCompatEditText password fields, a PhoneEditTextView and the StateButton under
 * btn_send_code. inflate passes the new root to bind; bind checks every id in a fixed order and
 * only then calls the private constructor, and getRoot exposes the ConstraintLayout root. The
 * first missing id aborts binding with a NullPointerException that names it, so a partly filled
 * binding is never returned.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FrgAccountRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StateButton btnSendCode;

    @NonNull
    public final CheckBox checkProtocol;

    /**
     * etConfirmPwd and etPwd are distinct views of the same type, taken from et_confirm_pwd and
     * et_pwd; swapping those ids in the layout would swap the fields without any error.
     */
    @NonNull
    public final AppCompatEditText etConfirmPwd;

    @NonNull
    public final AppCompatEditText etPwd;

    @NonNull
    public final PhoneEditTextView etUsernameReg;

    @NonNull
    public final LinearLayout llPolicy;

    @NonNull
    public final ImageView registerActionBar;

    @NonNull
    public final RelativeLayout rlUsername;

    @NonNull
    public final TextView tvLogo;

    @NonNull
    public final TextView txtUserProtocol;

    /**
     * Private and only called from bind once all ten views are in hand; the argument order follows
     * bind's final call.
     */
    private FrgAccountRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton btnSendCode,
            @NonNull CheckBox checkProtocol, @NonNull AppCompatEditText etConfirmPwd, @NonNull AppCompatEditText etPwd,
            @NonNull PhoneEditTextView etUsernameReg, @NonNull LinearLayout llPolicy,
            @NonNull ImageView registerActionBar, @NonNull RelativeLayout rlUsername, @NonNull TextView tvLogo,
            @NonNull TextView txtUserProtocol) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.checkProtocol = checkProtocol;
        this.etConfirmPwd = etConfirmPwd;
        this.etPwd = etPwd;
        this.etUsernameReg = etUsernameReg;
        this.llPolicy = llPolicy;
        this.registerActionBar = registerActionBar;
        this.rlUsername = rlUsername;
        this.tvLogo = tvLogo;
        this.txtUserProtocol = txtUserProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgAccountRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; parent, if given, shapes the root's layout
        // params, and addView below attaches the root only when asked.
        View root = inflater.inflate(R.layout.frg_account_register, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgAccountRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return; the code after it reads id, which each
        // step sets before searching, to report which view was missing.
        missingId: {
            id = R.id.btn_send_code;
            StateButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.check_protocol;
            CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
            if (checkProtocol == null) {
                break missingId;
            }

            id = R.id.et_confirm_pwd;
            AppCompatEditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPwd == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.et_username_reg;
            // A view under et_username_reg that is not a PhoneEditTextView fails here with
            // ClassCastException from the generic assignment, not with the missing-view error.
            PhoneEditTextView etUsernameReg = ViewBindings.findChildViewById(rootView, id);
            if (etUsernameReg == null) {
                break missingId;
            }

            id = R.id.ll_policy;
            LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPolicy == null) {
                break missingId;
            }

            id = R.id.register_action_bar;
            ImageView registerActionBar = ViewBindings.findChildViewById(rootView, id);
            if (registerActionBar == null) {
                break missingId;
            }

            id = R.id.rl_username;
            RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
            if (rlUsername == null) {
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

            // The cast fails with ClassCastException when the top view is not a ConstraintLayout.
            return new FrgAccountRegisterBinding((ConstraintLayout) rootView, btnSendCode, checkProtocol, etConfirmPwd,
                    etPwd, etUsernameReg, llPolicy, registerActionBar, rlUsername, tvLogo, txtUserProtocol);
        }
        // Example: a layout without ll_policy passes the first five lookups, sets id to
        // R.id.ll_policy and breaks, and the message ends with its resource name, id/ll_policy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
