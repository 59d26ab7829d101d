/*
 * Gives typed access to the frg_inputglucose_v2 layout: two buttons, a LinearLayout, four text
 * views and an EditText. inflate builds the tree and passes its root to bind. bind looks up the
 * eight required children by id in order and, only when all are found, hands them to the private
 * constructor that stores them in final fields. getRoot returns the LinearLayout root.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgInputglucoseV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCalculateDose;

  @NonNull
  public final Button btnRecordGlucose;

  @NonNull
  public final LinearLayout llGlucoseBg;

  @NonNull
  public final TextView txtGlucoseConnectedState;

  @NonNull
  public final TextView txtGlucosePairedState;

  @NonNull
  public final TextView txtGlucoseSyncedState;

  @NonNull
  public final TextView txtGlucoseUnit;

  /**
   * Typed as EditText, the only editable view among these fields, so it can take input.
   */
  @NonNull
  public final EditText txtGlucoseValue;

  /**
   * Private; instances come only from bind, once all eight lookups have returned non-null.
   */
  private FrgInputglucoseV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnCalculateDose, @NonNull Button btnRecordGlucose,
      @NonNull LinearLayout llGlucoseBg, @NonNull TextView txtGlucoseConnectedState,
      @NonNull TextView txtGlucosePairedState, @NonNull TextView txtGlucoseSyncedState,
      @NonNull TextView txtGlucoseUnit, @NonNull EditText txtGlucoseValue) {
    this.rootView = rootView;
    this.btnCalculateDose = btnCalculateDose;
    this.btnRecordGlucose = btnRecordGlucose;
    this.llGlucoseBg = llGlucoseBg;
    this.txtGlucoseConnectedState = txtGlucoseConnectedState;
    this.txtGlucosePairedState = txtGlucosePairedState;
    this.txtGlucoseSyncedState = txtGlucoseSyncedState;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.txtGlucoseValue = txtGlucoseValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgInputglucoseV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInputglucoseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while attachment waits for addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_inputglucose_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgInputglucoseV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because id is reassigned before each lookup, a break leaves it at the failed id; for
    // example, if ll_glucose_bg is absent, id stays R.id.ll_glucose_bg and the later lookups never
    // run.
    missingId: {
      id = R.id.btn_calculate_dose;
      Button btnCalculateDose = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateDose == null) {
        break missingId;
      }

      id = R.id.btn_record_glucose;
      Button btnRecordGlucose = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordGlucose == null) {
        break missingId;
      }

      id = R.id.ll_glucose_bg;
      LinearLayout llGlucoseBg = ViewBindings.findChildViewById(rootView, id);
      if (llGlucoseBg == null) {
        break missingId;
      }

      id = R.id.txt_glucose_connected_state;
      TextView txtGlucoseConnectedState = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseConnectedState == null) {
        break missingId;
      }

      id = R.id.txt_glucose_paired_state;
      TextView txtGlucosePairedState = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucosePairedState == null) {
        break missingId;
      }

      id = R.id.txt_glucose_synced_state;
      TextView txtGlucoseSyncedState = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseSyncedState == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.txt_glucose_value;
      EditText txtGlucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseValue == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FrgInputglucoseV2Binding((LinearLayout) rootView, btnCalculateDose,
          btnRecordGlucose, llGlucoseBg, txtGlucoseConnectedState, txtGlucosePairedState,
          txtGlucoseSyncedState, txtGlucoseUnit, txtGlucoseValue);
    }
    // The numeric id becomes its full resource name so the message names the view, such as one
    // ending in :id/txt_glucose_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
