/*
 * Binds the item_rate_select_ layout to typed fields: two WheelView instances, dot and num, a
 * TextView ivDot and a LinearLayout timepicker, all under a RelativeLayout root. The inflate
 * overloads create the root view, and bind resolves each child by id, throwing with the name of
 * the first missing id.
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

public final class ItemRateSelectBinding implements ViewBinding {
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

  private ItemRateSelectBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull TextView ivDot, @NonNull WheelView num, @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivDot = ivDot;
    this.num = num;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here because attach is false; the explicit addView below
    // does any attaching, and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.item_rate_select_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dot, iv_dot, num, timepicker; id is set before each, so the
    // exception reports the first one not found.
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

      // If all children exist but the root is not a RelativeLayout, a ClassCastException results
      // rather than the missing-view exception.
      return new ItemRateSelectBinding((RelativeLayout) rootView, dot, ivDot, num, timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
