/*
 * Binds the dialog_pair_error layout, a RelativeLayout root with cancel and reset text views. It
 * offers the same inflate-then-bind path as the retry variant above, with one fewer required view.
 * bind looks up both ids in order and returns the holder, or throws naming the first id it could
 * not find.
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

public final class DialogPairErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the txt_cancel and txt_reset ids with DialogPairErrBinding, so either holder can bind a
   * tree that contains these two views under a RelativeLayout root.
   */
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtReset;

  private DialogPairErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtReset) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtReset = txtReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pair_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // Checked after cancel, so a tree that lacks both views reports txt_cancel.
      id = R.id.txt_reset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      // Both views exist; the root must itself be a RelativeLayout or this cast throws.
      return new DialogPairErrorBinding((RelativeLayout) rootView, txtCancel, txtReset);
    }
    // Turns the failed id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
