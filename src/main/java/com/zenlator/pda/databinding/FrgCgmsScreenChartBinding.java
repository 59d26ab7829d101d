/*
 * Binds the frg_cgms_screen_chart layout, whose RelativeLayout root contains a GlucoseChart and
 * two TextViews. Both inflate overloads funnel into bind, which resolves the three children in a
 * fixed order and only then creates the binding. Holders of an instance can therefore use every
 * field without null checks.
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

public final class FrgCgmsScreenChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlucoseChart cgmGlucose;

  @NonNull
  public final TextView txtGlucose;

  @NonNull
  public final TextView txtUnitGlucose;

  private FrgCgmsScreenChartBinding(@NonNull RelativeLayout rootView,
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
  public static FrgCgmsScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsScreenChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id is updated before each lookup so that, when a break leaves the block, it still names the
    // view that failed. For example, if txt_glucose is absent, the chart was found, id equals
    // R.id.txt_glucose, and that name goes into the message.
    missingId: {
      id = R.id.cgm_glucose;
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

      return new FrgCgmsScreenChartBinding((RelativeLayout) rootView, cgmGlucose, txtGlucose,
          txtUnitGlucose);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
