/*
 * Wraps the layout_screen_simple view tree so callers get typed references to its LinearLayout
 * root and eight TextViews without repeated lookups. Both inflate overloads build the tree from
 * the layout resource and pass it to bind. bind finds every child by ID in a fixed order and only
 * then calls the private constructor, so a returned binding never holds a null view. Callers that
 * already have the tree call bind directly, and getRoot hands back the top view to show or attach.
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

public final class LayoutScreenSimpleBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after every view lookup has succeeded.
   */
  private LayoutScreenSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBolusTime,
      @NonNull TextView txtBolusUnit, @NonNull TextView txtGlucoseTime,
      @NonNull TextView txtGlucoseUnit, @NonNull TextView txtIobUnit,
      @NonNull TextView txtRecentBolus, @NonNull TextView txtScreenGlucose,
      @NonNull TextView txtScreenIob) {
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
  public static LayoutScreenSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still supply layout parameters for
    // the root. Attaching is done separately below, so the same root is returned either way.
    View root = inflater.inflate(R.layout.layout_screen_simple, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument overload passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenSimpleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Each step sets id before searching. A missing view therefore leaves id at the first absent
      // ID in the order txt_bolus_time through txt_screen_iob, and the later lookups are skipped.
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

      // Expects the layout's top view to be a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutScreenSimpleBinding((LinearLayout) rootView, txtBolusTime, txtBolusUnit,
          txtGlucoseTime, txtGlucoseUnit, txtIobUnit, txtRecentBolus, txtScreenGlucose,
          txtScreenIob);
    }
    // getResourceName returns the full "package:type/entry" form. For example, if only
    // txt_iob_unit is absent, the fifth lookup breaks out and the message ends in id/txt_iob_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
