/*
 * Collects the twenty-four child views of the dialog_full_notify layout into one object under a
 * LinearLayout root, so a caller can set them without further lookups. They are five ImageViews,
 * twelve TextViews, three RelativeLayouts, two LinearLayouts and two plain Views. Both inflate
 * overloads reach bind. bind looks the views up one at a time in the order the fields are
 * declared, stops at the first id it cannot find, and throws with that id's resource name. Only
 * when all twenty-four are found does it call the private constructor. That makes every public
 * field non-null for as long as the holder exists.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogFullNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPumpBattry;

  @NonNull
  public final ImageView ivPumpCharge;

  @NonNull
  public final ImageView ivPumpInsulin;

  @NonNull
  public final ImageView ivPumpRssi;

  @NonNull
  public final ImageView ivSmartmodeStatus;

  /**
   * A plain View, so setVisibility and other View methods work, but nothing specific to a widget
   * does without a cast.
   */
  @NonNull
  public final View lineUsername;

  @NonNull
  public final LinearLayout llCgms;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView txtCgmsSn;

  @NonNull
  public final TextView txtCmgsDays;

  @NonNull
  public final TextView txtModeName;

  @NonNull
  public final TextView txtPumpSn;

  @NonNull
  public final TextView txtPumpStatus;

  @NonNull
  public final TextView txtRemainInslin;

  @NonNull
  public final TextView txtRemainQuantity;

  @NonNull
  public final TextView txtRssi;

  @NonNull
  public final TextView txtRssiStatus;

  @NonNull
  public final TextView txtSmartmodeStatus;

  @NonNull
  public final TextView txtUsername;

  /**
   * Like lineUsername, this is kept as a plain View.
   */
  @NonNull
  public final View viewLineCgms;

  /**
   * Twenty-five parameters, the root and then the children in bind's lookup order. Many share the
   * type TextView, so a wrong order still compiles and only shows up as text in the wrong place.
   */
  private DialogFullNotifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPumpBattry,
      @NonNull ImageView ivPumpCharge, @NonNull ImageView ivPumpInsulin,
      @NonNull ImageView ivPumpRssi, @NonNull ImageView ivSmartmodeStatus,
      @NonNull View lineUsername, @NonNull LinearLayout llCgms, @NonNull LinearLayout llMode,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull TextView t2, @NonNull TextView txtCgmsSn, @NonNull TextView txtCmgsDays,
      @NonNull TextView txtModeName, @NonNull TextView txtPumpSn, @NonNull TextView txtPumpStatus,
      @NonNull TextView txtRemainInslin, @NonNull TextView txtRemainQuantity,
      @NonNull TextView txtRssi, @NonNull TextView txtRssiStatus,
      @NonNull TextView txtSmartmodeStatus, @NonNull TextView txtUsername,
      @NonNull View viewLineCgms) {
    this.rootView = rootView;
    this.ivPumpBattry = ivPumpBattry;
    this.ivPumpCharge = ivPumpCharge;
    this.ivPumpInsulin = ivPumpInsulin;
    this.ivPumpRssi = ivPumpRssi;
    this.ivSmartmodeStatus = ivSmartmodeStatus;
    this.lineUsername = lineUsername;
    this.llCgms = llCgms;
    this.llMode = llMode;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.t2 = t2;
    this.txtCgmsSn = txtCgmsSn;
    this.txtCmgsDays = txtCmgsDays;
    this.txtModeName = txtModeName;
    this.txtPumpSn = txtPumpSn;
    this.txtPumpStatus = txtPumpStatus;
    this.txtRemainInslin = txtRemainInslin;
    this.txtRemainQuantity = txtRemainQuantity;
    this.txtRssi = txtRssi;
    this.txtRssiStatus = txtRssiStatus;
    this.txtSmartmodeStatus = txtSmartmodeStatus;
    this.txtUsername = txtUsername;
    this.viewLineCgms = viewLineCgms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so layout_ attributes on the root have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the return value is the dialog's own root and not the
    // parent. Attaching happens below only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_full_notify, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullNotifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Every lookup below breaks out of this labeled block when it fails. That keeps the
    // twenty-four checks flat and sends them to one throw.
    missingId: {
      id = R.id.iv_pump_battry;
      // The generic result is cast to ImageView on assignment. A view with this id but another
      // class throws ClassCastException and never reaches the null check.
      ImageView ivPumpBattry = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpBattry == null) {
        break missingId;
      }

      id = R.id.iv_pump_charge;
      ImageView ivPumpCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpCharge == null) {
        break missingId;
      }

      id = R.id.iv_pump_insulin;
      ImageView ivPumpInsulin = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpInsulin == null) {
        break missingId;
      }

      id = R.id.iv_pump_rssi;
      ImageView ivPumpRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpRssi == null) {
        break missingId;
      }

      id = R.id.iv_smartmode_status;
      ImageView ivSmartmodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartmodeStatus == null) {
        break missingId;
      }

      id = R.id.line_username;
      // Requested as View, so the layout can use any widget class for line_username without this
      // line failing.
      View lineUsername = ViewBindings.findChildViewById(rootView, id);
      if (lineUsername == null) {
        break missingId;
      }

      id = R.id.ll_cgms;
      LinearLayout llCgms = ViewBindings.findChildViewById(rootView, id);
      if (llCgms == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.rl_1;
      // Declared as RelativeLayout, so changing that element's class in the layout makes this
      // assignment throw ClassCastException.
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.txt_cgms_sn;
      TextView txtCgmsSn = ViewBindings.findChildViewById(rootView, id);
      if (txtCgmsSn == null) {
        break missingId;
      }

      id = R.id.txt_cmgs_days;
      // If the layout no longer declares this id below the root, the lookup returns null, the
      // block is left, and the message names this id.
      TextView txtCmgsDays = ViewBindings.findChildViewById(rootView, id);
      if (txtCmgsDays == null) {
        break missingId;
      }

      id = R.id.txt_mode_name;
      TextView txtModeName = ViewBindings.findChildViewById(rootView, id);
      if (txtModeName == null) {
        break missingId;
      }

      id = R.id.txt_pump_sn;
      TextView txtPumpSn = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpSn == null) {
        break missingId;
      }

      id = R.id.txt_pump_status;
      TextView txtPumpStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPumpStatus == null) {
        break missingId;
      }

      id = R.id.txt_remain_inslin;
      TextView txtRemainInslin = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainInslin == null) {
        break missingId;
      }

      id = R.id.txt_remain_quantity;
      TextView txtRemainQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainQuantity == null) {
        break missingId;
      }

      id = R.id.txt_rssi;
      TextView txtRssi = ViewBindings.findChildViewById(rootView, id);
      if (txtRssi == null) {
        break missingId;
      }

      id = R.id.txt_rssi_status;
      TextView txtRssiStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRssiStatus == null) {
        break missingId;
      }

      id = R.id.txt_smartmode_status;
      TextView txtSmartmodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartmodeStatus == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.view_line_cgms;
      // This is the last of the twenty-four checks; passing it means every local above is
      // non-null.
      View viewLineCgms = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCgms == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The argument order must match the
      // constructor exactly, because swapping two TextViews here would still compile.
      return new DialogFullNotifyBinding((LinearLayout) rootView, ivPumpBattry, ivPumpCharge,
          ivPumpInsulin, ivPumpRssi, ivSmartmodeStatus, lineUsername, llCgms, llMode, rl1, rl2, rl3,
          t2, txtCgmsSn, txtCmgsDays, txtModeName, txtPumpSn, txtPumpStatus, txtRemainInslin,
          txtRemainQuantity, txtRssi, txtRssiStatus, txtSmartmodeStatus, txtUsername, viewLineCgms);
    }
    // id is the id that failed first. If iv_pump_rssi and txt_username are both absent, only
    // iv_pump_rssi is reported, and fixing it brings up txt_username on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
