/*
 * Holds typed references to the frg_cgms_chart layout's views: a GlucoseChart and two TextViews
 * under a RelativeLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind finds the three children by id in order and throws, naming the first missing one, if any
 * lookup returns null.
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
import com.zenlator.pda.widget.GlucoseChart;

public final class FrgCgmsChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlucoseChart cgmGlucose;

  @NonNull
  public final TextView txtGlucose;

  @NonNull
  public final TextView txtUnitGlucose;

  private FrgCgmsChartBinding(@NonNull RelativeLayout rootView,
      @NonNull GlucoseChart cgmGlucose, @NonNull TextView txtGlucose,
      @NonNull TextView txtUnitGlucose) {
    this.rootView = rootView;
    this.cgmGlucose = cgmGlucose;
    this.txtGlucose = txtGlucose;
    this.txtUnitGlucose = txtUnitGlucose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsChartBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
    // could not be found.
    missingId: {
      id = R.id.cgm_glucose;
      // The view with id cgm_glucose must be a GlucoseChart, because the generic lookup is cast to
      // that type when it is assigned.
      GlucoseChart cgmGlucose = ViewBindings.findChildViewById(rootView, id);
      if (cgmGlucose == null) {
        break missingId;
      }

      id = R.id.txt_glucose;
      TextView txtGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucose == null) {
        break missingId;
      }

      id = R.id.txt_unit_glucose;
      TextView txtUnitGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitGlucose == null) {
        break missingId;
      }

      // Only reached when all three views were found. The root must be a RelativeLayout for this
      // cast to succeed.
      return new FrgCgmsChartBinding((RelativeLayout) rootView, cgmGlucose, txtGlucose,
          txtUnitGlucose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
