/*
 * Binds the frg_pump_chart_1 layout, whose one required child is a GlucoseChart. bind finds the
 * chart by ID and throws a NullPointerException naming it if it is absent. Otherwise bind wraps
 * the root, cast to ConstraintLayout, together with the chart reference.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.GlucoseChart;

public final class FrgPumpChart1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlucoseChart chartGlucose;

  private FrgPumpChart1Binding(@NonNull ConstraintLayout rootView,
      @NonNull GlucoseChart chartGlucose) {
    this.rootView = rootView;
    this.chartGlucose = chartGlucose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPumpChart1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpChart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. In the attachToParent case the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_pump_chart_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpChart1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // With only one lookup, id can only be R.id.chart_glucose when the error path runs.
      id = R.id.chart_glucose;
      GlucoseChart chartGlucose = ViewBindings.findChildViewById(rootView, id);
      if (chartGlucose == null) {
        break missingId;
      }

      // The cast runs only after the chart is found. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException instead of the missing-view error.
      return new FrgPumpChart1Binding((ConstraintLayout) rootView, chartGlucose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
