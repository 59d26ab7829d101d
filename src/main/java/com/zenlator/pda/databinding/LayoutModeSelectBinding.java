/*
 * Gives typed access to the views of the layout_mode_select layout, so callers use fields instead
 * of repeated id lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind finds twelve child views by id, then hands them and the root to the private constructor,
 * which makes bind the only way to get an instance. Every field is final and set once, so a
 * binding stays tied to the one view tree it was built from. Lookups run in field order and stop
 * at the first missing id, which is reported in a NullPointerException.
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

public final class LayoutModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkController;

  @NonNull
  public final TextView checkReadonly;

  @NonNull
  public final ImageView ivController;

  @NonNull
  public final ImageView ivReadonly;

  @NonNull
  public final LinearLayout llController;

  @NonNull
  public final ConstraintLayout llParentController;

  @NonNull
  public final ConstraintLayout llParentReadonly;

  @NonNull
  public final LinearLayout llReadonly;

  @NonNull
  public final TextView txtController;

  @NonNull
  public final TextView txtControllerDesc;

  @NonNull
  public final TextView txtReadonly;

  @NonNull
  public final TextView txtReadonlyDesc;

  /**
   * Private, so an instance exists only after bind has found every required view non-null.
   */
  private LayoutModeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView checkController,
      @NonNull TextView checkReadonly, @NonNull ImageView ivController,
      @NonNull ImageView ivReadonly, @NonNull LinearLayout llController,
      @NonNull ConstraintLayout llParentController, @NonNull ConstraintLayout llParentReadonly,
      @NonNull LinearLayout llReadonly, @NonNull TextView txtController,
      @NonNull TextView txtControllerDesc, @NonNull TextView txtReadonly,
      @NonNull TextView txtReadonlyDesc) {
    this.rootView = rootView;
    this.checkController = checkController;
    this.checkReadonly = checkReadonly;
    this.ivController = ivController;
    this.ivReadonly = ivReadonly;
    this.llController = llController;
    this.llParentController = llParentController;
    this.llParentReadonly = llParentReadonly;
    this.llReadonly = llReadonly;
    this.txtController = txtController;
    this.txtControllerDesc = txtControllerDesc;
    this.txtReadonly = txtReadonly;
    this.txtReadonlyDesc = txtReadonlyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout params are not generated
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so that the root gets layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.layout_mode_select, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names exactly the first view that
      // was not found. For example, if check_controller exists but check_readonly does not, the
      // block exits with id equal to R.id.check_readonly.
      id = R.id.check_controller;
      TextView checkController = ViewBindings.findChildViewById(rootView, id);
      if (checkController == null) {
        break missingId;
      }

      id = R.id.check_readonly;
      TextView checkReadonly = ViewBindings.findChildViewById(rootView, id);
      if (checkReadonly == null) {
        break missingId;
      }

      id = R.id.iv_controller;
      ImageView ivController = ViewBindings.findChildViewById(rootView, id);
      if (ivController == null) {
        break missingId;
      }

      id = R.id.iv_readonly;
      ImageView ivReadonly = ViewBindings.findChildViewById(rootView, id);
      if (ivReadonly == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      LinearLayout llController = ViewBindings.findChildViewById(rootView, id);
      if (llController == null) {
        break missingId;
      }

      id = R.id.ll_parent_controller;
      ConstraintLayout llParentController = ViewBindings.findChildViewById(rootView, id);
      if (llParentController == null) {
        break missingId;
      }

      id = R.id.ll_parent_readonly;
      ConstraintLayout llParentReadonly = ViewBindings.findChildViewById(rootView, id);
      if (llParentReadonly == null) {
        break missingId;
      }

      id = R.id.ll_readonly;
      LinearLayout llReadonly = ViewBindings.findChildViewById(rootView, id);
      if (llReadonly == null) {
        break missingId;
      }

      id = R.id.txt_controller;
      TextView txtController = ViewBindings.findChildViewById(rootView, id);
      if (txtController == null) {
        break missingId;
      }

      id = R.id.txt_controller_desc;
      TextView txtControllerDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtControllerDesc == null) {
        break missingId;
      }

      id = R.id.txt_readonly;
      TextView txtReadonly = ViewBindings.findChildViewById(rootView, id);
      if (txtReadonly == null) {
        break missingId;
      }

      id = R.id.txt_readonly_desc;
      TextView txtReadonlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtReadonlyDesc == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, and only after all twelve lookups have succeeded.
      return new LayoutModeSelectBinding((LinearLayout) rootView, checkController, checkReadonly,
          ivController, ivReadonly, llController, llParentController, llParentReadonly, llReadonly,
          txtController, txtControllerDesc, txtReadonly, txtReadonlyDesc);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/check_readonly rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
