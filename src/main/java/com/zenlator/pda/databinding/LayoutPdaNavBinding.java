/*
 * Gives typed access to the views of the layout_pda_nav layout, a RelativeLayout root holding
 * status icons, two status rows, text fields and a divider view. The inflate overloads inflate
 * that layout and pass its root to bind. bind resolves each child by id, takes the root itself as
 * rlNav, and passes everything to the private constructor, so bind is the only way to create an
 * instance. Lookups run in field order and stop at the first missing id, which is reported in a
 * NullPointerException. Fields are final and fixed to the one tree passed to bind.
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

public final class LayoutPdaNavBinding implements ViewBinding {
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
   * Not found by id: bind assigns the root view itself, so rlNav and getRoot always refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final LinearLayout rlPhoneBattery;

  @NonNull
  public final TextView txtSystemCapation;

  @NonNull
  public final TextView txtSystemTime;

  /**
   * Typed as a plain View, so bind accepts any view class under the view_line id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind with all fields already non-null.
   */
  private LayoutPdaNavBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and not the parent.
    // Attaching, if requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.layout_pda_nav, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdaNavBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the first missing view.
      // For example, if iv_home_nav is absent, the ids after it are never searched and the error
      // names iv_home_nav.
      id = R.id.iv_capacity_charge;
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

      // findChildViewById searches below rootView, not rootView itself, so the root's own view is
      // obtained by casting. This cast runs before the rl_phone_battery lookup, so a root that is
      // not a RelativeLayout throws ClassCastException even when a later id is also missing.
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

      // The root is passed twice, once as rootView and once as rlNav.
      return new LayoutPdaNavBinding((RelativeLayout) rootView, ivCapacityCharge, ivGuardianMode,
          ivHomeNav, ivNetworkState, ivPhoneBattery, ivPumpBattry, ivPumpNum, ivStatusBattery,
          llCgmsStatus, llPumpStatus, rlNav, rlPhoneBattery, txtSystemCapation, txtSystemTime,
          viewLine);
    }
    // getResourceName yields the full package:type/entry name, which makes the message name the
    // missing view rather than give a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
