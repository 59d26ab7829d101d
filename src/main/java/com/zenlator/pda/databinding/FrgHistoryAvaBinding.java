/*
 * Binds the frg_history_ava layout: an ImageView, a NavTopLayout and two TextViews under a
 * LinearLayout root. inflate creates the tree detached, attaches it only when asked, and hands it
 * to bind, which looks up the four children in a fixed order. At the first missing child, bind
 * stops and throws a NullPointerException naming that id; otherwise it returns a holder of final
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.NavTopLayout;

public final class FrgHistoryAvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final NavTopLayout nav;

  @NonNull
  public final TextView txtAva;

  @NonNull
  public final TextView txtDays;

  private FrgHistoryAvaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull NavTopLayout nav, @NonNull TextView txtAva, @NonNull TextView txtDays) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.nav = nav;
    this.txtAva = txtAva;
    this.txtDays = txtDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHistoryAvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryAvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_history_ava, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryAvaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // A break skips the return and lands on the throw below, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.nav;
      NavTopLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Example: if txt_ava is missing, id equals R.id.txt_ava at the break, the message names
      // txt_ava, and txt_days is never looked up.
      id = R.id.txt_ava;
      TextView txtAva = ViewBindings.findChildViewById(rootView, id);
      if (txtAva == null) {
        break missingId;
      }

      id = R.id.txt_days;
      TextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FrgHistoryAvaBinding((LinearLayout) rootView, ivNext, nav, txtAva, txtDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
