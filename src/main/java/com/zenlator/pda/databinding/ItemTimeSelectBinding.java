/*
 * Binds the item_time_select layout to typed fields: three WheelView instances (dot, num, unit), a
 * TextView ivDot and a LinearLayout timepicker, all under a RelativeLayout root. It binds the same
 * set as ItemRateSelectBinding plus unit. inflate creates the root and hands it to bind, which
 * looks up the five children by id in order and throws naming the first one absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class ItemTimeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView dot;

  @NonNull
  public final TextView ivDot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView unit;

  private ItemTimeSelectBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull TextView ivDot, @NonNull WheelView num, @NonNull LinearLayout timepicker,
      @NonNull WheelView unit) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivDot = ivDot;
    this.num = num;
    this.timepicker = timepicker;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row; parent only supplies layout params, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // For example, if num is missing, dot and iv_dot are found first, id then holds R.id.num at
    // the break, and timepicker and unit are never searched.
    missingId: {
      id = R.id.dot;
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      TextView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.num;
      WheelView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.unit;
      WheelView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and is reached only when all five children were
      // found.
      return new ItemTimeSelectBinding((RelativeLayout) rootView, dot, ivDot, num, timepicker,
          unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
