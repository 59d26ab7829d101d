/*
 * Gives typed access to the frg_home layout, whose RelativeLayout root holds frames, a combined
 * chart, a scroll view, a time range selector, several LinearLayout buttons and two included
 * sub-layouts. inflate builds the tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order, wraps the two includes in their own binding objects, and builds
 * the instance only when all are found. The public final fields are assigned once by the private
 * constructor and give callers cast-free access to every listed view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.CgmsPumpCombinedView;
import com.zenlator.pda.widget.SmartScrollView;
import com.zenlator.pda.widget.TimeRangeSelectorView;

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final FrameLayout frameHome;

  @NonNull
  public final FrameLayout frgPumpHome;

  @NonNull
  public final FrameLayout frgPumpInfo;

  @NonNull
  public final CgmsPumpCombinedView homeCombinedChart;

  @NonNull
  public final SmartScrollView homeScroll;

  @NonNull
  public final TimeRangeSelectorView homeTimeRangeSelector;

  /**
   * Binding of the included layout rather than a raw view; its child views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutHomeSimpleBinding layoutHomeSimpleInclude;

  @NonNull
  public final LinearLayout layoutMultMode;

  /**
   * Also a nested binding, built from the view with id layout_pump_display_include.
   */
  @NonNull
  public final LayoutPumpDisplayBinding layoutPumpDisplayInclude;

  @NonNull
  public final LinearLayout llBtnBlous;

  @NonNull
  public final LinearLayout llBtnHistory;

  @NonNull
  public final LinearLayout llBtnRun;

  @NonNull
  public final LinearLayout llChangeMode;

  @NonNull
  public final LinearLayout llPumpController;

  @NonNull
  public final LinearLayout llPumpMode;

  @NonNull
  public final TextView txtBolusBtn;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View viewPumpLine;

  /**
   * Private; the only caller is bind, after every lookup has returned non-null.
   */
  private FrgHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btOk,
      @NonNull FrameLayout frameHome, @NonNull FrameLayout frgPumpHome,
      @NonNull FrameLayout frgPumpInfo, @NonNull CgmsPumpCombinedView homeCombinedChart,
      @NonNull SmartScrollView homeScroll, @NonNull TimeRangeSelectorView homeTimeRangeSelector,
      @NonNull LayoutHomeSimpleBinding layoutHomeSimpleInclude,
      @NonNull LinearLayout layoutMultMode,
      @NonNull LayoutPumpDisplayBinding layoutPumpDisplayInclude, @NonNull LinearLayout llBtnBlous,
      @NonNull LinearLayout llBtnHistory, @NonNull LinearLayout llBtnRun,
      @NonNull LinearLayout llChangeMode, @NonNull LinearLayout llPumpController,
      @NonNull LinearLayout llPumpMode, @NonNull TextView txtBolusBtn,
      @NonNull View viewPumpLine) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.frameHome = frameHome;
    this.frgPumpHome = frgPumpHome;
    this.frgPumpInfo = frgPumpInfo;
    this.homeCombinedChart = homeCombinedChart;
    this.homeScroll = homeScroll;
    this.homeTimeRangeSelector = homeTimeRangeSelector;
    this.layoutHomeSimpleInclude = layoutHomeSimpleInclude;
    this.layoutMultMode = layoutMultMode;
    this.layoutPumpDisplayInclude = layoutPumpDisplayInclude;
    this.llBtnBlous = llBtnBlous;
    this.llBtnHistory = llBtnHistory;
    this.llBtnRun = llBtnRun;
    this.llChangeMode = llChangeMode;
    this.llPumpController = llPumpController;
    this.llPumpMode = llPumpMode;
    this.txtBolusBtn = txtBolusBtn;
    this.viewPumpLine = viewPumpLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root receives no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; when the caller asks to attach, addView below does it,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in the order below, so when several views are missing only the first in this
    // order is reported; id is reassigned before each lookup for that reason.
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.frame_home;
      FrameLayout frameHome = ViewBindings.findChildViewById(rootView, id);
      if (frameHome == null) {
        break missingId;
      }

      id = R.id.frg_pump_home;
      FrameLayout frgPumpHome = ViewBindings.findChildViewById(rootView, id);
      if (frgPumpHome == null) {
        break missingId;
      }

      id = R.id.frg_pump_info;
      FrameLayout frgPumpInfo = ViewBindings.findChildViewById(rootView, id);
      if (frgPumpInfo == null) {
        break missingId;
      }

      id = R.id.home_combined_chart;
      CgmsPumpCombinedView homeCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (homeCombinedChart == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      SmartScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.home_time_range_selector;
      TimeRangeSelectorView homeTimeRangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeRangeSelector == null) {
        break missingId;
      }

      id = R.id.layout_home_simple_include;
      // The include is fetched as a plain View because only its id is checked here; binding its
      // contents happens on the next step.
      View layoutHomeSimpleInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeSimpleInclude == null) {
        break missingId;
      }
      // Built only after the include is found, so a missing include is reported under its own id
      // before any of its inner views are bound.
      LayoutHomeSimpleBinding binding_layoutHomeSimpleInclude = LayoutHomeSimpleBinding.bind(layoutHomeSimpleInclude);

      id = R.id.layout_mult_mode;
      LinearLayout layoutMultMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultMode == null) {
        break missingId;
      }

      id = R.id.layout_pump_display_include;
      View layoutPumpDisplayInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutPumpDisplayInclude == null) {
        break missingId;
      }
      // Same two-step pattern as the first include: find the view by id, then wrap it in
      // LayoutPumpDisplayBinding.
      LayoutPumpDisplayBinding binding_layoutPumpDisplayInclude = LayoutPumpDisplayBinding.bind(layoutPumpDisplayInclude);

      id = R.id.ll_btn_blous;
      LinearLayout llBtnBlous = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBlous == null) {
        break missingId;
      }

      id = R.id.ll_btn_history;
      LinearLayout llBtnHistory = ViewBindings.findChildViewById(rootView, id);
      if (llBtnHistory == null) {
        break missingId;
      }

      id = R.id.ll_btn_run;
      LinearLayout llBtnRun = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRun == null) {
        break missingId;
      }

      id = R.id.ll_change_mode;
      LinearLayout llChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMode == null) {
        break missingId;
      }

      id = R.id.ll_pump_controller;
      LinearLayout llPumpController = ViewBindings.findChildViewById(rootView, id);
      if (llPumpController == null) {
        break missingId;
      }

      id = R.id.ll_pump_mode;
      LinearLayout llPumpMode = ViewBindings.findChildViewById(rootView, id);
      if (llPumpMode == null) {
        break missingId;
      }

      id = R.id.txt_bolus_btn;
      TextView txtBolusBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusBtn == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local holds a non-null value for the constructor.
      id = R.id.viewPumpLine;
      View viewPumpLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPumpLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FrgHomeBinding((RelativeLayout) rootView, btOk, frameHome, frgPumpHome,
          frgPumpInfo, homeCombinedChart, homeScroll, homeTimeRangeSelector,
          binding_layoutHomeSimpleInclude, layoutMultMode, binding_layoutPumpDisplayInclude,
          llBtnBlous, llBtnHistory, llBtnRun, llChangeMode, llPumpController, llPumpMode,
          txtBolusBtn, viewPumpLine);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // :id/ll_btn_run if that view was missing, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
