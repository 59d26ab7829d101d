/*
 * Binds the five required views of the dialog_calendar_single layout to typed fields under a
 * LinearLayout root. It follows the calendar dialog binding without the radio switch. inflate
 * delegates to bind, bind checks bt_cancel, bt_ok, calendarView, timepicker and tv_month in that
 * order, and the binding is constructed only after all five are found.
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

import com.haibin.calendarview.CalendarView;
import com.zenlator.pda.R;

public final class DialogCalendarSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvMonth;

  private DialogCalendarSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull CalendarView calendarView, @NonNull LinearLayout timepicker,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.calendarView = calendarView;
    this.timepicker = timepicker;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root rather than parent,
    // which bind needs; when attaching is requested, addView does it.
    View root = inflater.inflate(R.layout.dialog_calendar_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarSingleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping construction and carrying the failing id
    // to the error path.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogCalendarSingleBinding((LinearLayout) rootView, btCancel, btOk, calendarView,
          timepicker, tvMonth);
    }
    // For example, a layout missing tv_month but holding the other four views reports the resource
    // name of tv_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
