/*
 * Wraps the layout_time_wheel tree so callers get typed references to its RelativeLayout root, the
 * WheelViews dot and num, and the LinearLayout timepicker. Both inflate overloads build the tree
 * from the layout resource and then call bind. bind finds the three children by ID in order and
 * constructs the binding only when none is missing. getRoot returns the top view for the caller to
 * display or attach.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class LayoutTimeWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView dot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final LinearLayout timepicker;

  private LayoutTimeWheelBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull WheelView num, @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.dot = dot;
    this.num = num;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still set the root's layout
    // parameters. The optional attach happens below instead.
    View root = inflater.inflate(R.layout.layout_time_wheel, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeWheelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // id is set before each search, so on a break it names the first missing view in the order
      // dot, num, timepicker.
      id = R.id.dot;
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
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

      // The cast requires the top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new LayoutTimeWheelBinding((RelativeLayout) rootView, dot, num, timepicker);
    }
    // For example, with only timepicker absent, the third lookup breaks out and the message ends
    // in id/timepicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
