/*
 * Holds typed references to the views of the layout_full_notify layout, so callers can reach them
 * without their own id lookups. Callers either use an inflate overload, which inflates the layout
 * and passes its root to bind, or call bind directly on a root they already have. bind looks up
 * twenty-four required child views in a fixed order. The first one not found stops the lookups and
 * raises a NullPointerException naming its resource id. Only when every lookup succeeds is the
 * private constructor called, and it stores each reference in a final field.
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

public final class LayoutFullNotifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so bind must be given a
   * LinearLayout root or it throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once the constructor runs, because bind reaches the
   * constructor only after each lookup succeeded; callers need no null checks.
   */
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

  @NonNull
  public final View viewLineCgms;

  /**
   * Only bind calls this constructor, after all lookups succeeded. The argument order must match
   * the order bind passes the views, and because many parameters share a type, swapping two of the
   * same type would compile but bind the wrong views.
   */
  private LayoutFullNotifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPumpBattry,
      @NonNull ImageView ivPumpCharge, @NonNull ImageView ivPumpInsulin,
      @NonNull ImageView ivPumpRssi, @NonNull ImageView ivSmartmodeStatus,
      @NonNull View lineUsername, @NonNull LinearLayout llCgms, @NonNull LinearLayout llMode,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull TextView t2, @NonNull TextView txtCgmsSn, @NonNull TextView txtCmgsDays,
      @NonNull TextView txtModeName, @NonNull TextView txtPumpSn, @NonNull TextView txtPumpStatus,
      @NonNull TextView txtRemainInslin, @NonNull TextView txtRemainQuantity,
      @NonNull TextView txtRssi, @NonNull TextView txtRssiStatus,
      @NonNull TextView txtSmartmodeStatus, @NonNull TextView txtUsername, @NonNull View viewLineCgms) {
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

  /**
   * Satisfies ViewBinding by returning the stored root, typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutFullNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static LayoutFullNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, while
    // the addView below decides attachment; with a null parent no such params are created.
    View root = inflater.inflate(R.layout.layout_full_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when an id is missing the exception comes after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing root view; it only looks up children and does not inflate or attach
   * anything.
   */
  @NonNull
  public static LayoutFullNotifyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // code below; id always holds the last id tried, which is the missing one.
    missingId: {
      // Lookups run in field order, so if several views are absent only the first in this sequence
      // is reported; for example, if both iv_pump_charge and txt_rssi are missing, the error names
      // iv_pump_charge.
      id = R.id.iv_pump_battry;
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
      View viewLineCgms = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCgms == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutFullNotifyBinding((LinearLayout) rootView, ivPumpBattry, ivPumpCharge,
          ivPumpInsulin, ivPumpRssi, ivSmartmodeStatus, lineUsername, llCgms, llMode, rl1, rl2,
          rl3, t2, txtCgmsSn, txtCmgsDays, txtModeName, txtPumpSn, txtPumpStatus, txtRemainInslin,
          txtRemainQuantity, txtRssi, txtRssiStatus, txtSmartmodeStatus, txtUsername, viewLineCgms);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
