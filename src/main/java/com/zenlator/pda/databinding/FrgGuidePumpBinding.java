/*
 * Binds the views of the frg_guide_pump layout, whose root is a FrameLayout holding a
 * ConstraintLayout, a ViewStub, a PumpKeyBoardView, a PasswordUnderLineEditText and several text
 * and image views. Both inflate overloads end in bind, which looks up thirteen required IDs in a
 * fixed order and stops at the first one missing. The binding's fields are final, so a later
 * change in the view tree does not update them.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import com.zenlator.pda.widget.PumpKeyBoardView;

public final class FrgGuidePumpBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, typed as FrameLayout for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * The field keeps the ViewStub object itself. After the stub is inflated, Android replaces it in
   * the hierarchy, so this reference no longer points at the displayed content.
   */
  @NonNull
  public final ViewStub layoutSelectDevice;

  @NonNull
  public final LinearLayout llSn;

  /**
   * This ConstraintLayout is found below the FrameLayout root and is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Like txtSn, this is cast to its custom class on assignment in bind. A view of another type
   * with this ID throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final PumpKeyBoardView pumpKeyboard;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtPumpBack;

  @NonNull
  public final TextView txtPumpModel;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final PasswordUnderLineEditText txtSn;

  /**
   * The constructor is private, so instances exist only after bind has found all thirteen views.
   */
  private FrgGuidePumpBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivPic, @NonNull ImageView ivQuestion,
      @NonNull ViewStub layoutSelectDevice, @NonNull LinearLayout llSn,
      @NonNull ConstraintLayout parentView, @NonNull PumpKeyBoardView pumpKeyboard,
      @NonNull TextView t1, @NonNull TextView txtOpen, @NonNull TextView txtPumpBack,
      @NonNull TextView txtPumpModel, @NonNull TextView txtScan,
      @NonNull PasswordUnderLineEditText txtSn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.ivQuestion = ivQuestion;
    this.layoutSelectDevice = layoutSelectDevice;
    this.llSn = llSn;
    this.parentView = parentView;
    this.pumpKeyboard = pumpKeyboard;
    this.t1 = t1;
    this.txtOpen = txtOpen;
    this.txtPumpBack = txtPumpBack;
    this.txtPumpModel = txtPumpModel;
    this.txtScan = txtScan;
    this.txtSn = txtSn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuidePumpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout parameters because its layout_ attributes
    // cannot be applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuidePumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root. With true it would return parent, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.frg_guide_pump, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuidePumpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // The lookups run from btn_next to txt_sn. If only pump_keyboard and txt_scan are missing, the
    // message names pump_keyboard.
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

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.layout_select_device;
      ViewStub layoutSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.pump_keyboard;
      PumpKeyBoardView pumpKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pumpKeyboard == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_open;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txt_pump_back;
      TextView txtPumpBack = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpBack == null) {
        break missingId;
      }

      id = R.id.txt_pump_model;
      TextView txtPumpModel = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpModel == null) {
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

      // The root must be a FrameLayout. Any other root throws ClassCastException here, after all
      // thirteen lookups have passed.
      return new FrgGuidePumpBinding((FrameLayout) rootView, btnNext, ivPic, ivQuestion,
          layoutSelectDevice, llSn, parentView, pumpKeyboard, t1, txtOpen, txtPumpBack, txtPumpModel,
          txtScan, txtSn);
    }
    // getResourceName turns the id into a name ending in id/ and the entry, for example id/ll_sn,
    // so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
