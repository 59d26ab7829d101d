/*
 * Binds the layout_screen_glucose resource, a LinearLayout root that holds one ImageView and five
 * TextViews found by ID. Unlike the other fields, container is not looked up: bind casts the root
 * itself to LinearLayout and stores it there, so container and getRoot() return the same object.
 * Construction succeeds only when every lookup finds its view; otherwise a NullPointerException
 * names the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutScreenGlucoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgGlucoeTrends;

  /**
   * Same instance as rootView, so adding or removing children through container changes the root's
   * own children.
   */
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
  public final TextView txtUnitName;

  private LayoutScreenGlucoseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgGlucoeTrends, @NonNull LinearLayout container,
      @NonNull TextView timeTextView, @NonNull TextView tvExpired, @NonNull TextView tvRising,
      @NonNull TextView txtCurrentGlucose, @NonNull TextView txtUnitName) {
    this.rootView = rootView;
    this.bgGlucoeTrends = bgGlucoeTrends;
    this.container = container;
    this.timeTextView = timeTextView;
    this.tvExpired = tvExpired;
    this.tvRising = tvRising;
    this.txtCurrentGlucose = txtCurrentGlucose;
    this.txtUnitName = txtUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_screen_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenGlucoseBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so the throw below reports the view that caused the
    // break. bg_glucoe_trends is checked first, so it is the one reported if it and any later view
    // are both absent.
    int id;
    missingId: {
      id = R.id.bg_glucoe_trends;
      ImageView bgGlucoeTrends = ViewBindings.findChildViewById(rootView, id);
      if (bgGlucoeTrends == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even when later views are missing. id is not changed, because no
      // lookup happens on this step.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      // rootView is cast again for the root field; container holds the same reference.
      return new LayoutScreenGlucoseBinding((LinearLayout) rootView, bgGlucoeTrends, container,
          timeTextView, tvExpired, tvRising, txtCurrentGlucose, txtUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
