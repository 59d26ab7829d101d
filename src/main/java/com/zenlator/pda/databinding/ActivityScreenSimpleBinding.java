/*
 * Wraps the simple screen layout, a LinearLayout root with eight required text views whose names
 * group them under glucose, bolus and IOB. inflate builds the tree unattached and passes it to
 * bind. bind looks up each text view by ID and returns a holder only when all eight are present.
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

public final class ActivityScreenSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBolusTime;

  @NonNull
  public final TextView txtBolusUnit;

  @NonNull
  public final TextView txtGlucoseTime;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final TextView txtIobUnit;

  @NonNull
  public final TextView txtRecentBolus;

  @NonNull
  public final TextView txtScreenGlucose;

  @NonNull
  public final TextView txtScreenIob;

  /**
   * Private, so instances come only from bind, which passes a non-null value for each argument.
   */
  private ActivityScreenSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBolusTime, @NonNull TextView txtBolusUnit,
      @NonNull TextView txtGlucoseTime, @NonNull TextView txtGlucoseUnit,
      @NonNull TextView txtIobUnit, @NonNull TextView txtRecentBolus,
      @NonNull TextView txtScreenGlucose, @NonNull TextView txtScreenIob) {
    this.rootView = rootView;
    this.txtBolusTime = txtBolusTime;
    this.txtBolusUnit = txtBolusUnit;
    this.txtGlucoseTime = txtGlucoseTime;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.txtIobUnit = txtIobUnit;
    this.txtRecentBolus = txtRecentBolus;
    this.txtScreenGlucose = txtScreenGlucose;
    this.txtScreenIob = txtScreenIob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_simple, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSimpleBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    // Views are checked in the order the fields are declared, and the first absent one ends the
    // search. For example, if txt_iob_unit, the fifth, is missing, the first four are found, the
    // exception names txt_iob_unit, and the last three are never looked up.
    missingId: {
      id = R.id.txt_bolus_time;
      TextView txtBolusTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusTime == null) {
        break missingId;
      }

      id = R.id.txt_bolus_unit;
      TextView txtBolusUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusUnit == null) {
        break missingId;
      }

      id = R.id.txt_glucose_time;
      TextView txtGlucoseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseTime == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.txt_iob_unit;
      TextView txtIobUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtIobUnit == null) {
        break missingId;
      }

      id = R.id.txt_recent_bolus;
      TextView txtRecentBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentBolus == null) {
        break missingId;
      }

      id = R.id.txt_screen_glucose;
      TextView txtScreenGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenGlucose == null) {
        break missingId;
      }

      id = R.id.txt_screen_iob;
      TextView txtScreenIob = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenIob == null) {
        break missingId;
      }

      // Each reference passed here is non-null, matching the @NonNull fields; the cast needs a
      // LinearLayout root.
      return new ActivityScreenSimpleBinding((LinearLayout) rootView, txtBolusTime, txtBolusUnit,
          txtGlucoseTime, txtGlucoseUnit, txtIobUnit, txtRecentBolus, txtScreenGlucose,
          txtScreenIob);
    }
    // id always names the view that broke out, because each ID is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
