/*
 * Binds the nine required views of the dialog_calendar layout to typed fields under a LinearLayout
 * root, including a third-party CalendarView and a RadioGroup with three RadioButtons. The inflate
 * overloads inflate the layout and delegate to bind, which checks each id in turn and builds the
 * binding only when all are present. Fields are final and public, so callers read the views
 * directly; nothing here attaches listeners.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.zenlator.pda.R;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * btn0, btn1 and btn2 are bound as fields separate from rg_switch, and the binding does not
   * check whether they sit inside that group.
   */
  @NonNull
  public final RadioButton btn0;

  @NonNull
  public final RadioButton btn1;

  @NonNull
  public final RadioButton btn2;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RadioGroup rgSwitch;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvMonth;

  private DialogCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull RadioButton btn0, @NonNull RadioButton btn1,
      @NonNull RadioButton btn2, @NonNull CalendarView calendarView, @NonNull RadioGroup rgSwitch,
      @NonNull LinearLayout timepicker, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.calendarView = calendarView;
    this.rgSwitch = rgSwitch;
    this.timepicker = timepicker;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    // addView needs a non-null parent, so passing attachToParent true with a null parent throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: bt_cancel, bt_ok, btn_0 to btn_2, calendarView, rg_switch,
    // timepicker, then tv_month. The first absent id is the one reported.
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

      id = R.id.btn_0;
      RadioButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      RadioButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      RadioButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out as missing.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.rg_switch;
      RadioGroup rgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitch == null) {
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

      return new DialogCalendarBinding((LinearLayout) rootView, btCancel, btOk, btn0, btn1, btn2,
          calendarView, rgSwitch, timepicker, tvMonth);
    }
    // Builds the message from the full resource name of id, which still holds the last id tried
    // when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
