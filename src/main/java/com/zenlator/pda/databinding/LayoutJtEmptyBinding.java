/*
 * Binds the layout_jt_empty layout, whose root is a ConstraintLayout, to an image, a text view and
 * the root, exposed a second time as llEmpty. bind finds iv_1 and txt_empty_content by id and
 * throws a NullPointerException naming the first one missing. The inflate overloads inflate the
 * layout and then call bind.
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

public final class LayoutJtEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  /**
   * Points to the same object as rootView, since bind takes it by casting the root instead of by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView txtEmptyContent;

  private LayoutJtEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ConstraintLayout llEmpty, @NonNull TextView txtEmptyContent) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.llEmpty = llEmpty;
    this.txtEmptyContent = txtEmptyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJtEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJtEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at inflation; attachment is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_jt_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJtEmptyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it can never be reported missing; a root that is not a
      // ConstraintLayout throws ClassCastException here, after iv_1 was already found.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.txt_empty_content;
      TextView txtEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyContent == null) {
        break missingId;
      }

      return new LayoutJtEmptyBinding((ConstraintLayout) rootView, iv1, llEmpty, txtEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
