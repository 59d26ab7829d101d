/*
 * Gives typed access to the views of the layout_pda_nav_nobg layout. It binds the same ids as the
 * layout_pda_nav binding except iv_guardian_mode and iv_network_state. inflate creates the view
 * tree and passes its root to bind. bind resolves each child by id, uses the root itself as rlNav,
 * and builds the instance through the private constructor. Lookups stop at the first missing id,
 * which is reported in a NullPointerException.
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

public final class LayoutPdaNavNobgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCapacityCharge;

  @NonNull
  public final ImageView ivHomeNav;

  @NonNull
  public final ImageView ivPhoneBattery;

  @NonNull
  public final ImageView ivPumpBattry;

  @NonNull
  public final ImageView ivPumpNum;

  @NonNull
  public final ImageView ivStatusBattery;

  @NonNull
  public final LinearLayout llCgmsStatus;

  @NonNull
  public final LinearLayout llPumpStatus;

  /**
   * Holds the root view, not a child, so it always equals getRoot.
   */
  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final LinearLayout rlPhoneBattery;

  @NonNull
  public final TextView txtSystemCapation;

  @NonNull
  public final TextView txtSystemTime;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances exist only after bind has checked every required view.
   */
  private LayoutPdaNavNobgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCapacityCharge, @NonNull ImageView ivHomeNav,
      @NonNull ImageView ivPhoneBattery, @NonNull ImageView ivPumpBattry,
      @NonNull ImageView ivPumpNum, @NonNull ImageView ivStatusBattery,
      @NonNull LinearLayout llCgmsStatus, @NonNull LinearLayout llPumpStatus,
      @NonNull RelativeLayout rlNav, @NonNull LinearLayout rlPhoneBattery,
      @NonNull TextView txtSystemCapation, @NonNull TextView txtSystemTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCapacityCharge = ivCapacityCharge;
    this.ivHomeNav = ivHomeNav;
    this.ivPhoneBattery = ivPhoneBattery;
    this.ivPumpBattry = ivPumpBattry;
    this.ivPumpNum = ivPumpNum;
    this.ivStatusBattery = ivStatusBattery;
    this.llCgmsStatus = llCgmsStatus;
    this.llPumpStatus = llPumpStatus;
    this.rlNav = rlNav;
    this.rlPhoneBattery = rlPhoneBattery;
    this.txtSystemCapation = txtSystemCapation;
    this.txtSystemTime = txtSystemTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdaNavNobgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdaNavNobgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns this layout's root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_pda_nav_nobg, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdaNavNobgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups are scoped to rootView's tree, so sharing id names with the layout_pda_nav layout
      // does not mix up views when both layouts are on screen. id is set before each lookup so
      // that a break reports the first missing one.
      id = R.id.iv_capacity_charge;
      ImageView ivCapacityCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCapacityCharge == null) {
        break missingId;
      }

      id = R.id.iv_home_nav;
      ImageView ivHomeNav = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNav == null) {
        break missingId;
      }

      id = R.id.iv_phone_battery;
      ImageView ivPhoneBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneBattery == null) {
        break missingId;
      }

      id = R.id.iv_pump_battry;
      ImageView ivPumpBattry = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpBattry == null) {
        break missingId;
      }

      id = R.id.iv_pump_num;
      ImageView ivPumpNum = ViewBindings.findChildViewById(rootView, id);
      if (ivPumpNum == null) {
        break missingId;
      }

      id = R.id.iv_status_battery;
      ImageView ivStatusBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBattery == null) {
        break missingId;
      }

      id = R.id.ll_cgms_status;
      LinearLayout llCgmsStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCgmsStatus == null) {
        break missingId;
      }

      id = R.id.ll_pump_status;
      LinearLayout llPumpStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPumpStatus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById does not match rootView
      // itself. A root of another type throws ClassCastException here, before the last four
      // lookups run.
      RelativeLayout rlNav = (RelativeLayout) rootView;

      id = R.id.rl_phone_battery;
      LinearLayout rlPhoneBattery = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneBattery == null) {
        break missingId;
      }

      id = R.id.txt_system_capation;
      TextView txtSystemCapation = ViewBindings.findChildViewById(rootView, id);
      if (txtSystemCapation == null) {
        break missingId;
      }

      id = R.id.txt_system_time;
      TextView txtSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSystemTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlNav.
      return new LayoutPdaNavNobgBinding((RelativeLayout) rootView, ivCapacityCharge, ivHomeNav,
          ivPhoneBattery, ivPumpBattry, ivPumpNum, ivStatusBattery, llCgmsStatus, llPumpStatus,
          rlNav, rlPhoneBattery, txtSystemCapation, txtSystemTime, viewLine);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
