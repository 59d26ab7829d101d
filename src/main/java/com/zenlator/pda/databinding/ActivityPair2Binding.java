/*
 * Binds the activity_pair2 layout, a ConstraintLayout root, to typed fields for its next button,
 * picture, serial-number row and input, scan and open texts, and cancel icon. Inflation always
 * goes through bind. bind looks up each child by ID and stops at the first one missing, throwing
 * with that ID's name. One field, parentView, is the root itself rather than a looked-up child.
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
import com.zenlator.pda.widget.PasswordUnderLineEditText;

public final class ActivityPair2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llSn;

  /**
   * Refers to the same object as rootView; it is filled by a cast in bind, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView t1;

  /**
   * Declared as an ImageView, so only image APIs are available through this field.
   */
  @NonNull
  public final ImageView txtCancel;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtScan;

  /**
   * Uses the project's PasswordUnderLineEditText type, so the view with this ID in the layout must
   * be that class.
   */
  @NonNull
  public final PasswordUnderLineEditText txtSn;

  private ActivityPair2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivPic, @NonNull LinearLayout llSn,
      @NonNull ConstraintLayout parentView, @NonNull TextView t1, @NonNull ImageView txtCancel,
      @NonNull TextView txtOpen, @NonNull TextView txtScan,
      @NonNull PasswordUnderLineEditText txtSn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.llSn = llSn;
    this.parentView = parentView;
    this.t1 = t1;
    this.txtCancel = txtCancel;
    this.txtOpen = txtOpen;
    this.txtScan = txtScan;
    this.txtSn = txtSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPair2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPair2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when requested; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_pair2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPair2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before every lookup, so after a break it identifies the first child not found and
    // no later child is examined.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      // No lookup or null check: the root is the parent view, so this step cannot fail on a
      // missing ID. The cast throws only if the root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      ImageView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_open;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txt_scan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txt_sn;
      PasswordUnderLineEditText txtSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSn == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as parentView.
      return new ActivityPair2Binding((ConstraintLayout) rootView, btnNext, ivPic, llSn,
          parentView, t1, txtCancel, txtOpen, txtScan, txtSn);
    }
    // The failing ID is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
