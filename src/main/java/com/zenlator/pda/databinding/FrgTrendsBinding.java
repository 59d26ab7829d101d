/*
 * Binds layout frg_trends into thirty public final fields: four ImageViews, a PieChart from the
 * MPAndroidChart library, one RelativeLayout, two nested LinearLayouts and twenty-two TextViews.
 * Both inflate overloads build the tree from the layout and pass it to bind, which is the one
 * place instances are made. bind resolves each child by ID in a fixed order and calls the private
 * constructor only after all thirty are found, so no field is null once an instance exists. The
 * fields are final, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.zenlator.pda.R;

public final class FrgTrendsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type matches the cast in bind, so the layout's root
   * must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageViews are looked up first in bind, in the same order as they are declared here.
   */
  @NonNull
  public final ImageView ivGlucoseTrends;

  @NonNull
  public final ImageView ivHemoglobinTrends;

  @NonNull
  public final ImageView ivHighTrends;

  @NonNull
  public final ImageView ivLowTrends;

  @NonNull
  public final LinearLayout llRangeStatistics;

  /**
   * Typed as the chart library's PieChart, so the layout must declare that class or a subclass
   * under pie_chart; otherwise the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final LinearLayout rlDateSpace;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeSeparate;

  @NonNull
  public final TextView trendHemoglobin;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvGlucoseAverage;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView txtAvaAuto;

  @NonNull
  public final TextView txtAvaBolus;

  @NonNull
  public final TextView txtAvaInsulin;

  @NonNull
  public final TextView txtCgmsMintor;

  @NonNull
  public final TextView txtEmptyPies;

  @NonNull
  public final TextView txtGlucoseAbout;

  @NonNull
  public final TextView txtNormalTir;

  @NonNull
  public final TextView txtTitleGlucose;

  @NonNull
  public final TextView txtTitleTir;

  @NonNull
  public final TextView txtUnitPercent;

  /**
   * Only bind calls this constructor, and only with views already checked for null. Argument order
   * matches the field declarations, so adding a view means editing the field list, this signature
   * and the call in bind together.
   */
  private FrgTrendsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGlucoseTrends,
      @NonNull ImageView ivHemoglobinTrends, @NonNull ImageView ivHighTrends,
      @NonNull ImageView ivLowTrends, @NonNull LinearLayout llRangeStatistics,
      @NonNull PieChart pieChart, @NonNull RelativeLayout rlChart,
      @NonNull LinearLayout rlDateSpace, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TextView text11, @NonNull TextView text22,
      @NonNull TextView timeBegin, @NonNull TextView timeEnd, @NonNull TextView timeSeparate,
      @NonNull TextView trendHemoglobin, @NonNull TextView tvAverage,
      @NonNull TextView tvGlucoseAverage, @NonNull TextView tvUnit, @NonNull TextView txtAvaAuto,
      @NonNull TextView txtAvaBolus, @NonNull TextView txtAvaInsulin,
      @NonNull TextView txtCgmsMintor, @NonNull TextView txtEmptyPies,
      @NonNull TextView txtGlucoseAbout, @NonNull TextView txtNormalTir,
      @NonNull TextView txtTitleGlucose, @NonNull TextView txtTitleTir,
      @NonNull TextView txtUnitPercent) {
    this.rootView = rootView;
    this.ivGlucoseTrends = ivGlucoseTrends;
    this.ivHemoglobinTrends = ivHemoglobinTrends;
    this.ivHighTrends = ivHighTrends;
    this.ivLowTrends = ivLowTrends;
    this.llRangeStatistics = llRangeStatistics;
    this.pieChart = pieChart;
    this.rlChart = rlChart;
    this.rlDateSpace = rlDateSpace;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.text11 = text11;
    this.text22 = text22;
    this.timeBegin = timeBegin;
    this.timeEnd = timeEnd;
    this.timeSeparate = timeSeparate;
    this.trendHemoglobin = trendHemoglobin;
    this.tvAverage = tvAverage;
    this.tvGlucoseAverage = tvGlucoseAverage;
    this.tvUnit = tvUnit;
    this.txtAvaAuto = txtAvaAuto;
    this.txtAvaBolus = txtAvaBolus;
    this.txtAvaInsulin = txtAvaInsulin;
    this.txtCgmsMintor = txtCgmsMintor;
    this.txtEmptyPies = txtEmptyPies;
    this.txtGlucoseAbout = txtGlucoseAbout;
    this.txtNormalTir = txtNormalTir;
    this.txtTitleGlucose = txtTitleGlucose;
    this.txtTitleTir = txtTitleTir;
    this.txtUnitPercent = txtUnitPercent;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot generate layout params for the root, so the root's layout_
   * attributes from the XML are dropped.
   */
  @NonNull
  public static FrgTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater generate layout params from the root's XML
    // without attaching. The explicit addView below does the attaching, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTrendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Checks run in declaration order, from iv_glucose_trends to txt_unit_percent. When several
      // views are absent, only the first one reached is reported; for example, with both t2 and
      // tv_unit absent, the message names t2.
      id = R.id.iv_glucose_trends;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so every ID must belong to a view inside the root.
      ImageView ivGlucoseTrends = ViewBindings.findChildViewById(rootView, id);
      if (ivGlucoseTrends == null) {
        break missingId;
      }

      id = R.id.iv_hemoglobin_trends;
      ImageView ivHemoglobinTrends = ViewBindings.findChildViewById(rootView, id);
      if (ivHemoglobinTrends == null) {
        break missingId;
      }

      id = R.id.iv_high_trends;
      ImageView ivHighTrends = ViewBindings.findChildViewById(rootView, id);
      if (ivHighTrends == null) {
        break missingId;
      }

      id = R.id.iv_low_trends;
      ImageView ivLowTrends = ViewBindings.findChildViewById(rootView, id);
      if (ivLowTrends == null) {
        break missingId;
      }

      // Each lookup stores its ID in id before searching, so after a break, id still holds the ID
      // of the view that was not found.
      id = R.id.ll_range_statistics;
      LinearLayout llRangeStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llRangeStatistics == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rl_chart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout on assignment, not RelativeLayout. If rl_date_space
      // names a different view class, this line throws ClassCastException instead of reaching the
      // null check.
      id = R.id.rl_date_space;
      LinearLayout rlDateSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlDateSpace == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      // The resource ID is text1_1, while the field name text11 drops the underscore; text22 and
      // text2_2 follow the same pattern.
      id = R.id.text1_1;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text2_2;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.time_begin;
      TextView timeBegin = ViewBindings.findChildViewById(rootView, id);
      if (timeBegin == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_separate;
      TextView timeSeparate = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparate == null) {
        break missingId;
      }

      id = R.id.trend_hemoglobin;
      TextView trendHemoglobin = ViewBindings.findChildViewById(rootView, id);
      if (trendHemoglobin == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_glucose_average;
      TextView tvGlucoseAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseAverage == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.txt_ava_auto;
      TextView txtAvaAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAvaAuto == null) {
        break missingId;
      }

      id = R.id.txt_ava_bolus;
      TextView txtAvaBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtAvaBolus == null) {
        break missingId;
      }

      id = R.id.txt_ava_insulin;
      TextView txtAvaInsulin = ViewBindings.findChildViewById(rootView, id);
      if (txtAvaInsulin == null) {
        break missingId;
      }

      id = R.id.txt_cgms_mintor;
      TextView txtCgmsMintor = ViewBindings.findChildViewById(rootView, id);
      if (txtCgmsMintor == null) {
        break missingId;
      }

      id = R.id.txt_empty_pies;
      TextView txtEmptyPies = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyPies == null) {
        break missingId;
      }

      id = R.id.txt_glucose_about;
      TextView txtGlucoseAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseAbout == null) {
        break missingId;
      }

      id = R.id.txt_normal_tir;
      TextView txtNormalTir = ViewBindings.findChildViewById(rootView, id);
      if (txtNormalTir == null) {
        break missingId;
      }

      id = R.id.txt_title_glucose;
      TextView txtTitleGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleGlucose == null) {
        break missingId;
      }

      id = R.id.txt_title_tir;
      TextView txtTitleTir = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTir == null) {
        break missingId;
      }

      id = R.id.txt_unit_percent;
      TextView txtUnitPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitPercent == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The cast of rootView runs after them, so a
      // root that is not a LinearLayout, with all children present, fails here with
      // ClassCastException rather than a missing-view error.
      return new FrgTrendsBinding((LinearLayout) rootView, ivGlucoseTrends, ivHemoglobinTrends,
          ivHighTrends, ivLowTrends, llRangeStatistics, pieChart, rlChart, rlDateSpace, t1, t2, t3,
          text11, text22, timeBegin, timeEnd, timeSeparate, trendHemoglobin, tvAverage,
          tvGlucoseAverage, tvUnit, txtAvaAuto, txtAvaBolus, txtAvaInsulin, txtCgmsMintor,
          txtEmptyPies, txtGlucoseAbout, txtNormalTir, txtTitleGlucose, txtTitleTir,
          txtUnitPercent);
    }
    // getResourceName maps the integer left in id to its package:type/name form, so the message
    // names the layout ID that could not be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, so code that wants to handle an absent
    // view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
