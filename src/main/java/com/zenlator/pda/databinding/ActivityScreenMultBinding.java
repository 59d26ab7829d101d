/*
 * Wraps a layout whose LinearLayout root holds two FrameLayout containers, frg_cgms_chart and
 * frg_pump_home. inflate builds the tree and bind looks up both containers by ID, throwing if
 * either is missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ActivityScreenMultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frgCgmsChart;

  @NonNull
  public final FrameLayout frgPumpHome;

  private ActivityScreenMultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frgCgmsChart, @NonNull FrameLayout frgPumpHome) {
    this.rootView = rootView;
    this.frgCgmsChart = frgCgmsChart;
    this.frgPumpHome = frgPumpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenMultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenMultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_mult, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenMultBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    // frg_cgms_chart is checked first, so if both containers are missing the exception names
    // frg_cgms_chart.
    missingId: {
      id = R.id.frg_cgms_chart;
      FrameLayout frgCgmsChart = ViewBindings.findChildViewById(rootView, id);
      if (frgCgmsChart == null) {
        break missingId;
      }

      id = R.id.frg_pump_home;
      FrameLayout frgPumpHome = ViewBindings.findChildViewById(rootView, id);
      if (frgPumpHome == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityScreenMultBinding((LinearLayout) rootView, frgCgmsChart, frgPumpHome);
    }
    // id holds the ID of whichever container broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
