/*
 * Holds typed references to the cancel, reset and retry text views of the dialog_pair_err layout,
 * whose root is a RelativeLayout. Callers either inflate a fresh tree or pass an existing one to
 * bind. bind checks the three ids in order and returns a holder only when all of them exist.
 * Otherwise it throws with the resource name of the first absent id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogPairErrBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers the layout's own type without a cast; bind
   * enforces this with its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtReset;

  @NonNull
  public final TextView txtRetry;

  private DialogPairErrBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtReset, @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtReset = txtReset;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_pair_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairErrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_reset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      // Retry is checked last, so a tree missing both reset and retry reports txt_reset.
      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      // All three views were found; the root cast throws ClassCastException if the top view is not
      // a RelativeLayout.
      return new DialogPairErrBinding((RelativeLayout) rootView, txtCancel, txtReset, txtRetry);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
