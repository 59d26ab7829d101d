/*
 * Binds the frg_history_home_v2 layout: a RelativeLayout root with a CgmsHistoryChart, a
 * PumpHistoryChart, two ImageViews, five LinearLayouts, seven TextViews and one plain View.
 * inflate builds the tree without attaching it, attaches it only on request, and passes the root
 * to bind. bind looks up seventeen ids beneath the root in a fixed order and returns a holder only
 * when all of them are found. The first absent id is named in a NullPointerException.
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

import com.zenlator.pda.R;
import com.zenlator.pda.widget.CgmsHistoryChart;
import com.zenlator.pda.widget.PumpHistoryChart;

public final class FrgHistoryHomeV2Binding implements ViewBinding {
  /**
   * Taken from the view given to bind by cast, not by lookup; getRoot returns it as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's CgmsHistoryChart, so bind only succeeds when chart_cgms is that class or a
   * subclass; chartPump has the same rule with PumpHistoryChart.
   */
  @NonNull
  public final CgmsHistoryChart chartCgms;

  @NonNull
  public final PumpHistoryChart chartPump;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llEventCalibrate;

  @NonNull
  public final LinearLayout llEventCgms;

  @NonNull
  public final LinearLayout llEventPump;

  @NonNull
  public final LinearLayout llEventRecord;

  @NonNull
  public final LinearLayout llHistoryEvent;

  @NonNull
  public final TextView txtEventCalibrate;

  @NonNull
  public final TextView txtEventGlucose;

  @NonNull
  public final TextView txtEventPump;

  @NonNull
  public final TextView txtEventRecord;

  @NonNull
  public final TextView txtEventTitle;

  @NonNull
  public final TextView txtSelectTime;

  @NonNull
  public final TextView txtTime;

  /**
   * A plain View, so any view class with the view_empty id satisfies bind.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private FrgHistoryHomeV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CgmsHistoryChart chartCgms, @NonNull PumpHistoryChart chartPump,
      @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull LinearLayout llEventCalibrate, @NonNull LinearLayout llEventCgms,
      @NonNull LinearLayout llEventPump, @NonNull LinearLayout llEventRecord,
      @NonNull LinearLayout llHistoryEvent, @NonNull TextView txtEventCalibrate,
      @NonNull TextView txtEventGlucose, @NonNull TextView txtEventPump,
      @NonNull TextView txtEventRecord, @NonNull TextView txtEventTitle,
      @NonNull TextView txtSelectTime, @NonNull TextView txtTime, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.chartCgms = chartCgms;
    this.chartPump = chartPump;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.llEventCalibrate = llEventCalibrate;
    this.llEventCgms = llEventCgms;
    this.llEventPump = llEventPump;
    this.llEventRecord = llEventRecord;
    this.llHistoryEvent = llHistoryEvent;
    this.txtEventCalibrate = txtEventCalibrate;
    this.txtEventGlucose = txtEventGlucose;
    this.txtEventPump = txtEventPump;
    this.txtEventRecord = txtEventRecord;
    this.txtEventTitle = txtEventTitle;
    this.txtSelectTime = txtSelectTime;
    this.txtTime = txtTime;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHistoryHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root, while false defers any attaching
    // to the check below.
    View root = inflater.inflate(R.layout.frg_history_home_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryHomeV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the throw, skipping the return, with id left
    // on the missing view.
    missingId: {
      // The charts are checked first, so a missing chart_cgms is reported even if every later view
      // is missing too.
      id = R.id.chart_cgms;
      // The generic result is cast to CgmsHistoryChart on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view exception.
      CgmsHistoryChart chartCgms = ViewBindings.findChildViewById(rootView, id);
      if (chartCgms == null) {
        break missingId;
      }

      id = R.id.chart_pump;
      PumpHistoryChart chartPump = ViewBindings.findChildViewById(rootView, id);
      if (chartPump == null) {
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

      id = R.id.ll_event_calibrate;
      LinearLayout llEventCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (llEventCalibrate == null) {
        break missingId;
      }

      id = R.id.ll_event_cgms;
      LinearLayout llEventCgms = ViewBindings.findChildViewById(rootView, id);
      if (llEventCgms == null) {
        break missingId;
      }

      id = R.id.ll_event_pump;
      LinearLayout llEventPump = ViewBindings.findChildViewById(rootView, id);
      if (llEventPump == null) {
        break missingId;
      }

      id = R.id.ll_event_record;
      LinearLayout llEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (llEventRecord == null) {
        break missingId;
      }

      // ll_history_event is checked after the four ll_event_ groups, so it is reported only when
      // all four of them exist.
      id = R.id.ll_history_event;
      LinearLayout llHistoryEvent = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryEvent == null) {
        break missingId;
      }

      id = R.id.txt_event_calibrate;
      TextView txtEventCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventCalibrate == null) {
        break missingId;
      }

      id = R.id.txt_event_glucose;
      TextView txtEventGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtEventGlucose == null) {
        break missingId;
      }

      id = R.id.txt_event_pump;
      TextView txtEventPump = ViewBindings.findChildViewById(rootView, id);
      if (txtEventPump == null) {
        break missingId;
      }

      id = R.id.txt_event_record;
      TextView txtEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtEventRecord == null) {
        break missingId;
      }

      id = R.id.txt_event_title;
      TextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      id = R.id.txt_select_time;
      TextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The seventeen children follow the constructor's parameter order. The seven TextViews share
      // one type, so swapping two of them would compile yet bind the wrong views.
      return new FrgHistoryHomeV2Binding((RelativeLayout) rootView, chartCgms, chartPump, ivLast,
          ivNext, llEventCalibrate, llEventCgms, llEventPump, llEventRecord, llHistoryEvent,
          txtEventCalibrate, txtEventGlucose, txtEventPump, txtEventRecord, txtEventTitle,
          txtSelectTime, txtTime, viewEmpty);
    }
    // Example: if txt_event_title is missing, the thirteen lookups before it succeed, id equals
    // R.id.txt_event_title at the break, and the message ends in id/txt_event_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown without any null argument: it signals a layout that lacks an id this binding
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
