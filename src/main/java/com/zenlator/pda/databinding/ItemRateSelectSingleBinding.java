/*
 * Binds the item_rate_select_single layout, a RelativeLayout root holding a WheelView num and a
 * RelativeLayout timepicker, to typed fields; inflate creates the root and bind looks up both
 * children by id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class ItemRateSelectSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView num;

  @NonNull
  public final RelativeLayout timepicker;

  private ItemRateSelectSingleBinding(@NonNull RelativeLayout rootView, @NonNull WheelView num,
      @NonNull RelativeLayout timepicker) {
    this.rootView = rootView;
    this.num = num;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateSelectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateSelectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root; parent, if given, only supplies
    // layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_rate_select_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateSelectSingleBinding bind(@NonNull View rootView) {
    int id;
    // num is looked up before timepicker, and id is updated before each lookup, so a failure
    // message names the first absent view.
    missingId: {
      id = R.id.num;
      WheelView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.timepicker;
      // Here timepicker must be a RelativeLayout, unlike the LinearLayout under the same id in
      // ItemRateSelectBinding; a view of another type under this id fails with ClassCastException.
      RelativeLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      return new ItemRateSelectSingleBinding((RelativeLayout) rootView, num, timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
