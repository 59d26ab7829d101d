/*
 * Wraps the dialog_doctor_order layout in one object with typed references to its two button
 * texts, its CircleImageView and its three text fields, so callers never look them up again. Both
 * inflate overloads lead into bind, which finds every child by id and stops at the first one that
 * is absent, and only then builds the holder. getRoot returns the LinearLayout that all the other
 * views were found under.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.CircleImageView;

public final class DialogDoctorOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final CircleImageView ivDoctorAvator;

  @NonNull
  public final TextView txtDoctorInfo;

  @NonNull
  public final TextView txtHospitalInfo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so an instance exists only after bind has found every view; the fields are final and
   * never point at other views later.
   */
  private DialogDoctorOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull CircleImageView ivDoctorAvator,
      @NonNull TextView txtDoctorInfo, @NonNull TextView txtHospitalInfo,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.ivDoctorAvator = ivDoctorAvator;
    this.txtDoctorInfo = txtDoctorInfo;
    this.txtHospitalInfo = txtHospitalInfo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root keeps only what its own tag gives it and the layout_ attributes on the root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent;
    // attaching is done by hand below. Passing the parent still lets it build matching layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.dialog_doctor_order, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_doctor_avator;
      CircleImageView ivDoctorAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvator == null) {
        break missingId;
      }

      id = R.id.txt_doctor_info;
      TextView txtDoctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorInfo == null) {
        break missingId;
      }

      id = R.id.txt_hospital_info;
      TextView txtHospitalInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with ClassCastException. The
      // arguments must follow the constructor's parameter order; btCancel and btOk are both
      // TextView, so swapping them would still compile.
      return new DialogDoctorOrderBinding((LinearLayout) rootView, btCancel, btOk, ivDoctorAvator,
          txtDoctorInfo, txtHospitalInfo, txtTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. If bt_ok and
    // txt_title are both absent, the message names bt_ok, because checking stops there.
    // getResourceName turns the integer into a readable name ending in id/bt_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
