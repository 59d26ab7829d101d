/*
 * Wraps the layout_select_device tree so callers get typed references to its ConstraintLayout root
 * and its TextViews, ImageViews and one LinearLayout. The inflate overloads create the tree from
 * the layout resource and pass it to bind. bind resolves each child by ID in a fixed order, stops
 * at the first one not found, and only builds the binding once all are present. getRoot and the
 * public parentView field both expose the same top view.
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

public final class LayoutSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPairChange;

  @NonNull
  public final TextView btnPairContinue;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llSn;

  /**
   * Holds the same object as rootView, taken by casting the root in bind rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtPumpDevice;

  private LayoutSelectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPairChange, @NonNull TextView btnPairContinue, @NonNull ImageView ivPic,
      @NonNull ImageView ivQuestion, @NonNull LinearLayout llSn,
      @NonNull ConstraintLayout parentView, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView txtOpen, @NonNull TextView txtPumpDevice) {
    this.rootView = rootView;
    this.btnPairChange = btnPairChange;
    this.btnPairContinue = btnPairContinue;
    this.ivPic = ivPic;
    this.ivQuestion = ivQuestion;
    this.llSn = llSn;
    this.parentView = parentView;
    this.t1 = t1;
    this.t2 = t2;
    this.txtOpen = txtOpen;
    this.txtPumpDevice = txtPumpDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still give the root its layout
    // parameters. The root is added by hand below, so the caller receives the same root whether or
    // not it is attached.
    View root = inflater.inflate(R.layout.layout_select_device, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // single-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is updated before each one. A missing view therefore
      // leaves id at the first absent ID, and no later view is searched.
      id = R.id.btn_pair_change;
      TextView btnPairChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPairChange == null) {
        break missingId;
      }

      id = R.id.btn_pair_continue;
      TextView btnPairContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnPairContinue == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      // This cast sits between the ll_sn and t1 lookups. If the first five views exist but the
      // root is not a ConstraintLayout, ClassCastException is thrown here before t1 is tried. If
      // any of those first five is missing, the break happens first and the missing-view error
      // wins.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.txt_open;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txt_pump_device;
      TextView txtPumpDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpDevice == null) {
        break missingId;
      }

      return new LayoutSelectDeviceBinding((ConstraintLayout) rootView, btnPairChange,
          btnPairContinue, ivPic, ivQuestion, llSn, parentView, t1, t2, txtOpen, txtPumpDevice);
    }
    // Builds the error text from the ID that failed. For example, if btn_pair_change is absent,
    // the first lookup breaks out and the message ends in id/btn_pair_change after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
