/*
 * Binds the views of the layout_pda_nav_white layout to typed fields, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. Bind looks up each required child by ID and hands them all to the private
 * constructor. Bind can also be called directly on a view that is already inflated. Every field is
 * final and set once, so a binding reflects the tree it was built from and is not updated if that
 * tree changes later.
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

public final class LayoutPdaNavWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCapacityCharge;

  @NonNull
  public final ImageView ivGuardianMode;

  @NonNull
  public final ImageView ivHomeNav;

  @NonNull
  public final ImageView ivNetworkState;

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
   * Holds the root view itself, the same object as rootView, because bind takes it from the root
   * rather than searching the children.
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
   * Private, so instances come only from bind, which passes an argument here only after finding
   * it.
   */
  private LayoutPdaNavWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCapacityCharge, @NonNull ImageView ivGuardianMode,
      @NonNull ImageView ivHomeNav, @NonNull ImageView ivNetworkState,
      @NonNull ImageView ivPhoneBattery, @NonNull ImageView ivPumpBattry,
      @NonNull ImageView ivPumpNum, @NonNull ImageView ivStatusBattery,
      @NonNull LinearLayout llCgmsStatus, @NonNull LinearLayout llPumpStatus,
      @NonNull RelativeLayout rlNav, @NonNull LinearLayout rlPhoneBattery,
      @NonNull TextView txtSystemCapation, @NonNull TextView txtSystemTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCapacityCharge = ivCapacityCharge;
    this.ivGuardianMode = ivGuardianMode;
    this.ivHomeNav = ivHomeNav;
    this.ivNetworkState = ivNetworkState;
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

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes get no container to resolve
   * against and the view is left detached.
   */
  @NonNull
  public static LayoutPdaNavWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdaNavWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_pda_nav_white, parent, false);
    // When requested, the root is attached by hand after inflation; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdaNavWhiteBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that when a lookup fails and the block is left, id still
    // names the missing view.
    int id;
    // Leaving this block by break skips the return and falls through to the exception below;
    // reaching its end means every view was found.
    missingId: {
      id = R.id.iv_capacity_charge;
      // ViewBindings.findChildViewById searches the root's child views, not the root, and returns
      // null when nothing matches.
      ImageView ivCapacityCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCapacityCharge == null) {
        break missingId;
      }

      id = R.id.iv_guardian_mode;
      ImageView ivGuardianMode = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardianMode == null) {
        break missingId;
      }

      id = R.id.iv_home_nav;
      ImageView ivHomeNav = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNav == null) {
        break missingId;
      }

      id = R.id.iv_network_state;
      ImageView ivNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkState == null) {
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

      // Not looked up: rlNav is the root itself, so this cast throws ClassCastException if a root
      // of another type is passed.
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

      // Reached only when all fourteen lookups succeeded; the root object arrives both as rootView
      // and as rlNav.
      return new LayoutPdaNavWhiteBinding((RelativeLayout) rootView, ivCapacityCharge, ivGuardianMode,
          ivHomeNav, ivNetworkState, ivPhoneBattery, ivPumpBattry, ivPumpNum, ivStatusBattery,
          llCgmsStatus, llPumpStatus, rlNav, rlPhoneBattery, txtSystemCapation, txtSystemTime,
          viewLine);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Lookups
    // run in a fixed order and stop at the first miss, so if both iv_home_nav and view_line are
    // absent, only iv_home_nav is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
