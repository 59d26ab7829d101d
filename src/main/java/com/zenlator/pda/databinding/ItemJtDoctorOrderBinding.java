/*
 * Binds the item_jt_doctor_order row: one ImageView and five TextViews under a ConstraintLayout
 * root, exposed as final fields. The one-argument inflate forwards to the three-argument one with
 * no parent. That overload inflates without attaching, optionally adds the root to parent, and
 * calls bind. bind fetches each child in turn and builds the binding only once all six are found,
 * so a returned instance never holds a null view.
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

public final class ItemJtDoctorOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoctorAvator;

  @NonNull
  public final TextView txtDoctorHospital;

  @NonNull
  public final TextView txtDoctorJob;

  @NonNull
  public final TextView txtDoctorUsername;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtOrderTime;

  private ItemJtDoctorOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDoctorAvator, @NonNull TextView txtDoctorHospital,
      @NonNull TextView txtDoctorJob, @NonNull TextView txtDoctorUsername,
      @NonNull TextView txtOrderStatus, @NonNull TextView txtOrderTime) {
    this.rootView = rootView;
    this.ivDoctorAvator = ivDoctorAvator;
    this.txtDoctorHospital = txtDoctorHospital;
    this.txtDoctorJob = txtDoctorJob;
    this.txtDoctorUsername = txtDoctorUsername;
    this.txtOrderStatus = txtOrderStatus;
    this.txtOrderTime = txtOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJtDoctorOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJtDoctorOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so the same root is returned whether or
    // not it is added to parent.
    View root = inflater.inflate(R.layout.item_jt_doctor_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJtDoctorOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Order matters only for the error. With both txt_doctor_job and txt_order_time absent, the
    // message names txt_doctor_job because it is checked first.
    missingId: {
      id = R.id.iv_doctor_avator;
      ImageView ivDoctorAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvator == null) {
        break missingId;
      }

      id = R.id.txt_doctor_hospital;
      TextView txtDoctorHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorHospital == null) {
        break missingId;
      }

      id = R.id.txt_doctor_job;
      TextView txtDoctorJob = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorJob == null) {
        break missingId;
      }

      id = R.id.txt_doctor_username;
      TextView txtDoctorUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorUsername == null) {
        break missingId;
      }

      id = R.id.txt_order_status;
      TextView txtOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txt_order_time;
      TextView txtOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTime == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemJtDoctorOrderBinding((ConstraintLayout) rootView, ivDoctorAvator,
          txtDoctorHospital, txtDoctorJob, txtDoctorUsername, txtOrderStatus, txtOrderTime);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
