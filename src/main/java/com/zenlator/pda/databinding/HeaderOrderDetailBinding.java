/*
 * Binds the header_order_detail layout: a LinearLayout root with one LinearLayout row and eight
 * TextViews. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * looks up the nine children in a fixed order and stops at the first one that is absent, throwing
 * with its resource name. It builds the binding only when all nine are found, so every public
 * field of an instance is non-null.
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

public final class HeaderOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field typed as a layout rather than a TextView; bind assigns it from
   * findChildViewById without an explicit cast, so a view of another type under this ID would fail
   * with ClassCastException there.
   */
  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView txtDepartmentName;

  @NonNull
  public final TextView txtDoctorName;

  @NonNull
  public final TextView txtHospitalName;

  @NonNull
  public final TextView txtOrderTime;

  @NonNull
  public final TextView txtPatientBed;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPatientNo;

  @NonNull
  public final TextView txtPatientWardName;

  /**
   * Private; bind is the single caller and passes views only after all nine checks succeed.
   */
  private HeaderOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStartTime, @NonNull TextView txtDepartmentName,
      @NonNull TextView txtDoctorName, @NonNull TextView txtHospitalName,
      @NonNull TextView txtOrderTime, @NonNull TextView txtPatientBed,
      @NonNull TextView txtPatientName, @NonNull TextView txtPatientNo,
      @NonNull TextView txtPatientWardName) {
    this.rootView = rootView;
    this.llStartTime = llStartTime;
    this.txtDepartmentName = txtDepartmentName;
    this.txtDoctorName = txtDoctorName;
    this.txtHospitalName = txtHospitalName;
    this.txtOrderTime = txtOrderTime;
    this.txtPatientBed = txtPatientBed;
    this.txtPatientName = txtPatientName;
    this.txtPatientNo = txtPatientNo;
    this.txtPatientWardName = txtPatientWardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; attaching happens
    // next only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Order of lookups decides which ID the error reports; for example, if txt_doctor_name and
      // txt_patient_no are both missing, the message names txt_doctor_name and the later lookups
      // never run.
      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.txt_department_name;
      TextView txtDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartmentName == null) {
        break missingId;
      }

      id = R.id.txt_doctor_name;
      TextView txtDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorName == null) {
        break missingId;
      }

      id = R.id.txt_hospital_name;
      TextView txtHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalName == null) {
        break missingId;
      }

      id = R.id.txt_order_time;
      TextView txtOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTime == null) {
        break missingId;
      }

      id = R.id.txt_patient_bed;
      TextView txtPatientBed = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientBed == null) {
        break missingId;
      }

      id = R.id.txt_patient_name;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txt_patient_no;
      TextView txtPatientNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientNo == null) {
        break missingId;
      }

      // Last required view; once it is found, the block falls through to building the binding
      // instead of breaking.
      id = R.id.txt_patient_wardName;
      TextView txtPatientWardName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientWardName == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a LinearLayout is reported as
      // ClassCastException, not as a missing view.
      return new HeaderOrderDetailBinding((LinearLayout) rootView, llStartTime,
          txtDepartmentName, txtDoctorName, txtHospitalName, txtOrderTime, txtPatientBed,
          txtPatientName, txtPatientNo, txtPatientWardName);
    }
    // id holds the failed lookup's ID because each step sets it before searching; getResourceName
    // gives the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
