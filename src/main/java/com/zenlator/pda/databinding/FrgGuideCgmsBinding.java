/*
 * Binds the views of the frg_guide_cgms layout, whose root is a ConstraintLayout. Every path goes
 * through bind: the inflate overloads inflate the layout first and then call it. bind checks each
 * required ID in order and either returns a binding with final fields or throws a
 * NullPointerException that names the first missing ID.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.PasswordUnderLineEditText;

public final class FrgGuideCgmsBinding implements ViewBinding {
  /**
   * getRoot returns this, typed as ConstraintLayout, so callers get the layout root without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtSkip;

  /**
   * The lookup result is cast to PasswordUnderLineEditText on assignment. A view with this ID of
   * another type throws ClassCastException instead of reaching the missing-view message.
   */
  @NonNull
  public final PasswordUnderLineEditText txtSn;

  private FrgGuideCgmsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView t1, @NonNull TextView txtScan, @NonNull TextView txtSkip,
      @NonNull PasswordUnderLineEditText txtSn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.t1 = t1;
    this.txtScan = txtScan;
    this.txtSkip = txtSkip;
    this.txtSn = txtSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideCgmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree with default
    // root layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideCgmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than parent, which bind needs.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.frg_guide_cgms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideCgmsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // btn_next is checked first, so a layout missing all five views reports btn_next.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_scan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txt_sn;
      PasswordUnderLineEditText txtSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FrgGuideCgmsBinding((ConstraintLayout) rootView, btnNext, t1, txtScan, txtSkip,
          txtSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
