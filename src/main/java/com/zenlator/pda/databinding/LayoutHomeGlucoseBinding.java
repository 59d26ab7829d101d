/*
 * Binds the layout_home_glucose layout, whose root is a RelativeLayout, to eight typed child-view
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child in order, and either builds the binding or throws a NullPointerException naming the first
 * id it could not find.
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

public final class LayoutHomeGlucoseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind builds an instance only after every lookup succeeded, so all eight fields are non-null
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageView bgGlucoeTrends;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvRising;

  @NonNull
  public final TextView txtCurrentGlucose;

  @NonNull
  public final TextView txtSensorError;

  @NonNull
  public final TextView txtUnitName;

  private LayoutHomeGlucoseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgGlucoeTrends, @NonNull LinearLayout container,
      @NonNull TextView timeTextView, @NonNull TextView tvExpired, @NonNull TextView tvRising,
      @NonNull TextView txtCurrentGlucose, @NonNull TextView txtSensorError,
      @NonNull TextView txtUnitName) {
    this.rootView = rootView;
    this.bgGlucoeTrends = bgGlucoeTrends;
    this.container = container;
    this.timeTextView = timeTextView;
    this.tvExpired = tvExpired;
    this.tvRising = tvRising;
    this.txtCurrentGlucose = txtCurrentGlucose;
    this.txtSensorError = txtSensorError;
    this.txtUnitName = txtUnitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from bg_glucoe_trends to txt_unit_name. If, say, tv_rising and txt_unit_name
   * are both absent, the exception names tv_rising, because the block exits at the first miss.
   */
  @NonNull
  public static LayoutHomeGlucoseBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.bg_glucoe_trends;
      ImageView bgGlucoeTrends = ViewBindings.findChildViewById(rootView, id);
      if (bgGlucoeTrends == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_rising;
      TextView tvRising = ViewBindings.findChildViewById(rootView, id);
      if (tvRising == null) {
        break missingId;
      }

      id = R.id.txt_current_glucose;
      TextView txtCurrentGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentGlucose == null) {
        break missingId;
      }

      id = R.id.txt_sensor_error;
      TextView txtSensorError = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorError == null) {
        break missingId;
      }

      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block, so none of the arguments can be null.
      return new LayoutHomeGlucoseBinding((RelativeLayout) rootView, bgGlucoeTrends, container,
          timeTextView, tvExpired, tvRising, txtCurrentGlucose, txtSensorError, txtUnitName);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
