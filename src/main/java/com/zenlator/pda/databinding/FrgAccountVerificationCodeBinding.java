/*
 * Inflates R.layout.frg_account_verification_code and holds eight of its child views in final
 * fields next to the ConstraintLayout root. Callers either use one of the two inflate overloads,
 * which both finish in bind, or call bind on a view they already have. bind is the only caller of
 * the private constructor, so every instance has all eight views set. If a view is absent, binding
 * stops with a NullPointerException that names the first missing ID in lookup order.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.phone.views.StateButton;
import com.zenlator.pda.phone.views.codeview.CustomerCodeView;

public final class FrgAccountVerificationCodeBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final CustomerCodeView codeView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView verificationCodeActionBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields can be
   * null once an instance exists.
   */
  private FrgAccountVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnSubmit, @NonNull CustomerCodeView codeView,
      @NonNull LinearLayout ll, @NonNull TextView tvCountdown, @NonNull TextView tvLogo,
      @NonNull TextView tvResend, @NonNull TextView tvTip,
      @NonNull ImageView verificationCodeActionBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.codeView = codeView;
    this.ll = ll;
    this.tvCountdown = tvCountdown;
    this.tvLogo = tvLogo;
    this.tvResend = tvResend;
    this.tvTip = tvTip;
    this.verificationCodeActionBar = verificationCodeActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAccountVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is attached nowhere and has no
    // parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAccountVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always switched off here and left to the addView below.
    View root = inflater.inflate(R.layout.frg_account_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAccountVerificationCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.btn_submit;
      // The generic result is cast on assignment, so a view with this ID that is not a StateButton
      // throws ClassCastException instead of returning null.
      StateButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.code_view;
      CustomerCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.verification_code_action_bar;
      ImageView verificationCodeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeActionBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must be
      // given the root of this layout and not some inner view.
      return new FrgAccountVerificationCodeBinding((ConstraintLayout) rootView, btnSubmit, codeView,
          ll, tvCountdown, tvLogo, tvResend, tvTip, verificationCodeActionBar);
    }
    // Turns the numeric ID into its resource name, in the form package:id/tv_tip if the tip view
    // was the one absent, so the message names a view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
