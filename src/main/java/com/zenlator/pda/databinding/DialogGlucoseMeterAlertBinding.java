/*
 * Wraps the dialog_glucose_meter_alert layout, a RelativeLayout with five TextViews for title,
 * time, value, unit and an OK control, in one object. inflate builds the layout and passes it to
 * bind. bind fetches the five children in order and throws on the first one that is absent, so a
 * holder only ever exists with all five set. Callers put text into the fields and reach the root
 * through getRoot.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogGlucoseMeterAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtGlucoseTime;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final TextView txtGlucoseValue;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogGlucoseMeterAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtGlucoseTime, @NonNull TextView txtGlucoseUnit,
      @NonNull TextView txtGlucoseValue, @NonNull TextView txtOk, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtGlucoseTime = txtGlucoseTime;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.txtGlucoseValue = txtGlucoseValue;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlucoseMeterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to place getRoot, for example in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlucoseMeterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the RelativeLayout root that bind
    // expects, even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_glucose_meter_alert, parent, false);
    // Attaching here requires a non-null parent; a null parent with true throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlucoseMeterAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // One labeled block for all five lookups means there is only one place that builds the error
    // message.
    missingId: {
      id = R.id.txt_glucose_time;
      // findChildViewById casts its result to TextView on assignment. A view with this id but
      // another class throws ClassCastException here instead of being reported as missing.
      TextView txtGlucoseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseTime == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.txt_glucose_value;
      TextView txtGlucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseValue == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five children are TextView, so passing them in a different order would compile but
      // bind the wrong text fields. The root must be a RelativeLayout or the cast throws.
      return new DialogGlucoseMeterAlertBinding((RelativeLayout) rootView, txtGlucoseTime,
          txtGlucoseUnit, txtGlucoseValue, txtOk, txtTitle);
    }
    // id holds the lookup that failed. With txt_glucose_unit and txt_ok both absent, the message
    // names txt_glucose_unit, the one checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
