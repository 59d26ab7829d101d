/*
 * Binds the layout_home_simple layout to ten typed view fields, one of which is the root itself.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks nine children by
 * id in a fixed order and throws a NullPointerException naming the first missing id; if none is
 * missing, it builds the binding.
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

public final class LayoutHomeSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up; changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout layoutSimpleMode;

  @NonNull
  public final TextView txtBolusTime;

  @NonNull
  public final TextView txtBolusUnit;

  @NonNull
  public final TextView txtGlucoseTime;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final TextView txtHomeBolus;

  @NonNull
  public final TextView txtIobTime;

  @NonNull
  public final TextView txtIobUnit;

  @NonNull
  public final TextView txtScreenGlucose;

  @NonNull
  public final TextView txtScreenIob;

  /**
   * Called only from bind with views that were all found; rootView and layoutSimpleMode receive
   * the same object.
   */
  private LayoutHomeSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSimpleMode, @NonNull TextView txtBolusTime,
      @NonNull TextView txtBolusUnit, @NonNull TextView txtGlucoseTime,
      @NonNull TextView txtGlucoseUnit, @NonNull TextView txtHomeBolus,
      @NonNull TextView txtIobTime, @NonNull TextView txtIobUnit,
      @NonNull TextView txtScreenGlucose, @NonNull TextView txtScreenIob) {
    this.rootView = rootView;
    this.layoutSimpleMode = layoutSimpleMode;
    this.txtBolusTime = txtBolusTime;
    this.txtBolusUnit = txtBolusUnit;
    this.txtGlucoseTime = txtGlucoseTime;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.txtHomeBolus = txtHomeBolus;
    this.txtIobTime = txtIobTime;
    this.txtIobUnit = txtIobUnit;
    this.txtScreenGlucose = txtScreenGlucose;
    this.txtScreenIob = txtScreenIob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_home_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSimpleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      // This field is taken from the root by a cast, not found by id, so it can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here before any
      // lookup runs.
      LinearLayout layoutSimpleMode = (LinearLayout) rootView;

      // Nine lookups follow in this order, and the first null ends the block; with both
      // txt_bolus_unit and txt_screen_iob absent, the error names txt_bolus_unit.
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

      id = R.id.txt_home_bolus;
      TextView txtHomeBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeBolus == null) {
        break missingId;
      }

      id = R.id.txt_iob_time;
      TextView txtIobTime = ViewBindings.findChildViewById(rootView, id);
      if (txtIobTime == null) {
        break missingId;
      }

      id = R.id.txt_iob_unit;
      TextView txtIobUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtIobUnit == null) {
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

      // rootView is cast a second time for the root field, so the root and layoutSimpleMode are
      // the same view.
      return new LayoutHomeSimpleBinding((LinearLayout) rootView, layoutSimpleMode, txtBolusTime,
          txtBolusUnit, txtGlucoseTime, txtGlucoseUnit, txtHomeBolus, txtIobTime, txtIobUnit,
          txtScreenGlucose, txtScreenIob);
    }
    // id holds the last id assigned, which is the one whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
