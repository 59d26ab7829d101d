/*
 * Binds the layout_pdamode_select layout, exposing its pairing button and texts, a question icon
 * and a PumpSelectModeLayout. Inflate creates the tree and passes it to bind. Bind checks six
 * children in a fixed order. It exits to a NullPointerException naming the first child that is
 * missing, or builds the binding once all are found. The root is exposed twice, as rootView
 * through getRoot and as the public parentView field.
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
import com.zenlator.pda.widget.PumpSelectModeLayout;

public final class LayoutPdamodeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPair;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPairLast;

  @NonNull
  public final TextView txtScan2;

  @NonNull
  public final PumpSelectModeLayout viewPairMode;

  private LayoutPdamodeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPair,
      @NonNull ImageView ivQuestion, @NonNull ConstraintLayout parentView, @NonNull TextView t1,
      @NonNull TextView txtPairLast, @NonNull TextView txtScan2,
      @NonNull PumpSelectModeLayout viewPairMode) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.ivQuestion = ivQuestion;
    this.parentView = parentView;
    this.t1 = t1;
    this.txtPairLast = txtPairLast;
    this.txtScan2 = txtScan2;
    this.viewPairMode = viewPairMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdamodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdamodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; attaching happens
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pdamode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdamodeSelectBinding bind(@NonNull View rootView) {
    int id;
    // On break, id holds the ID of the failed lookup. For instance, if only txt_scan2 is absent,
    // btn_pair through txt_pair_last succeed and the message names txt_scan2.
    missingId: {
      id = R.id.btn_pair;
      TextView btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // parentView is the root itself and is not searched for; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_pair_last;
      TextView txtPairLast = ViewBindings.findChildViewById(rootView, id);
      if (txtPairLast == null) {
        break missingId;
      }

      id = R.id.txt_scan2;
      TextView txtScan2 = ViewBindings.findChildViewById(rootView, id);
      if (txtScan2 == null) {
        break missingId;
      }

      id = R.id.view_pair_mode;
      // findChildViewById is generic, so the match is cast to PumpSelectModeLayout; a view with
      // this ID but of another type would throw ClassCastException.
      PumpSelectModeLayout viewPairMode = ViewBindings.findChildViewById(rootView, id);
      if (viewPairMode == null) {
        break missingId;
      }

      // rootView and parentView both receive the same object.
      return new LayoutPdamodeSelectBinding((ConstraintLayout) rootView, btnPair, ivQuestion,
          parentView, t1, txtPairLast, txtScan2, viewPairMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
