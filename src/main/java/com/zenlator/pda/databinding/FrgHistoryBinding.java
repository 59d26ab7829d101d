/*
 * Binds the frg_history layout, a LinearLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout, a CoordinatorLayout, two ImageViews, a RecyclerView, three
 * LinearLayouts, four SettingItemLayoutV3 rows, four TextViews and three plain views. inflate
 * builds the tree without attaching it, adds it to the parent only on request, and always ends in
 * bind. bind checks twenty ids beneath the root in a fixed order, and the first missing one aborts
 * with an exception naming it. Only a complete layout yields an instance, whose fields are all
 * final.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV3;

public final class FrgHistoryBinding implements ViewBinding {
  /**
   * Not looked up: bind obtains it by casting the view it receives, and getRoot returns it typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView listEvent;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llBasel;

  @NonNull
  public final LinearLayout llBolus;

  /**
   * Typed as the app's SettingItemLayoutV3, so bind requires the setting_bolus_sum view to be of
   * that class; the other three setting rows follow the same rule.
   */
  @NonNull
  public final SettingItemLayoutV3 settingBolusSum;

  @NonNull
  public final SettingItemLayoutV3 settingCarbohydrateSum;

  @NonNull
  public final SettingItemLayoutV3 settingGlucoseAverage;

  @NonNull
  public final SettingItemLayoutV3 settingInsulinSum;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtBasel;

  @NonNull
  public final TextView txtBolus;

  @NonNull
  public final TextView txtSelectTime;

  /**
   * Held as a plain View, so any view class under view_auto satisfies bind, and callers must cast
   * for widget-specific methods. The same holds for viewBasel and viewBolus.
   */
  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewBasel;

  @NonNull
  public final View viewBolus;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private FrgHistoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivLast,
      @NonNull ImageView ivNext, @NonNull RecyclerView listEvent, @NonNull LinearLayout llAuto,
      @NonNull LinearLayout llBasel, @NonNull LinearLayout llBolus,
      @NonNull SettingItemLayoutV3 settingBolusSum,
      @NonNull SettingItemLayoutV3 settingCarbohydrateSum,
      @NonNull SettingItemLayoutV3 settingGlucoseAverage,
      @NonNull SettingItemLayoutV3 settingInsulinSum, @NonNull TextView txtAuto,
      @NonNull TextView txtBasel, @NonNull TextView txtBolus, @NonNull TextView txtSelectTime,
      @NonNull View viewAuto, @NonNull View viewBasel, @NonNull View viewBolus) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.listEvent = listEvent;
    this.llAuto = llAuto;
    this.llBasel = llBasel;
    this.llBolus = llBolus;
    this.settingBolusSum = settingBolusSum;
    this.settingCarbohydrateSum = settingCarbohydrateSum;
    this.settingGlucoseAverage = settingGlucoseAverage;
    this.settingInsulinSum = settingInsulinSum;
    this.txtAuto = txtAuto;
    this.txtBasel = txtBasel;
    this.txtBolus = txtBolus;
    this.txtSelectTime = txtSelectTime;
    this.viewAuto = viewAuto;
    this.viewBasel = viewBasel;
    this.viewBolus = viewBolus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_ attributes, so the root carries no
   * layout params until it is added to a container.
   */
  @NonNull
  public static FrgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build fitting layout params for the root, while false
    // keeps the root detached until the lines below.
    View root = inflater.inflate(R.layout.frg_history, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still naming the missing view.
    missingId: {
      // The order of the lookups decides which id is reported when several are missing: only the
      // first absent one is named.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      // The generic result is cast to the declared type here, so a view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.list_event;
      RecyclerView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_basel;
      LinearLayout llBasel = ViewBindings.findChildViewById(rootView, id);
      if (llBasel == null) {
        break missingId;
      }

      id = R.id.ll_bolus;
      LinearLayout llBolus = ViewBindings.findChildViewById(rootView, id);
      if (llBolus == null) {
        break missingId;
      }

      id = R.id.setting_bolus_sum;
      SettingItemLayoutV3 settingBolusSum = ViewBindings.findChildViewById(rootView, id);
      if (settingBolusSum == null) {
        break missingId;
      }

      id = R.id.setting_carbohydrate_sum;
      SettingItemLayoutV3 settingCarbohydrateSum = ViewBindings.findChildViewById(rootView, id);
      if (settingCarbohydrateSum == null) {
        break missingId;
      }

      id = R.id.setting_glucose_average;
      SettingItemLayoutV3 settingGlucoseAverage = ViewBindings.findChildViewById(rootView, id);
      if (settingGlucoseAverage == null) {
        break missingId;
      }

      id = R.id.setting_insulin_sum;
      SettingItemLayoutV3 settingInsulinSum = ViewBindings.findChildViewById(rootView, id);
      if (settingInsulinSum == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_basel;
      TextView txtBasel = ViewBindings.findChildViewById(rootView, id);
      if (txtBasel == null) {
        break missingId;
      }

      id = R.id.txt_bolus;
      TextView txtBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus == null) {
        break missingId;
      }

      id = R.id.txt_select_time;
      TextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      // These three lookups only test that a view with each id exists beneath the root.
      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_basel;
      View viewBasel = ViewBindings.findChildViewById(rootView, id);
      if (viewBasel == null) {
        break missingId;
      }

      id = R.id.view_bolus;
      View viewBolus = ViewBindings.findChildViewById(rootView, id);
      if (viewBolus == null) {
        break missingId;
      }

      // The twenty children follow the constructor's parameter order. Swapping two same-typed
      // arguments, such as txtAuto and txtBasel, would still compile but bind the wrong views.
      return new FrgHistoryBinding((LinearLayout) rootView, appbar, collapsingToolbarLayout,
          coordinatorLayout, ivLast, ivNext, listEvent, llAuto, llBasel, llBolus, settingBolusSum,
          settingCarbohydrateSum, settingGlucoseAverage, settingInsulinSum, txtAuto, txtBasel,
          txtBolus, txtSelectTime, viewAuto, viewBasel, viewBolus);
    }
    // Example: if list_event is missing, the five lookups through iv_next succeed, id is
    // R.id.list_event at the break, and the message ends in id/list_event.
    String missingId = rootView.getResources().getResourceName(id);
    // No argument was null here: the exception marks a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
