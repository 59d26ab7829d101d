/*
 * Binds the item_date_select layout: three WheelViews (day, dot, num) and a LinearLayout named
 * timepicker, under a RelativeLayout root. inflate creates the views from the resource and calls
 * bind. bind finds each child by ID in field order and builds the holder, or throws a
 * NullPointerException naming the first absent ID.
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

public final class ItemDateSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView dot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final LinearLayout timepicker;

  /**
   * Fields are final and set only here, and only bind calls this, so a holder never changes which
   * views it refers to.
   */
  private ItemDateSelectBinding(@NonNull RelativeLayout rootView, @NonNull WheelView day,
      @NonNull WheelView dot, @NonNull WheelView num, @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.day = day;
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
  public static ItemDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so its XML layout params are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose; the flag is applied by addView afterwards, and a true flag
    // with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // If day, dot and num resolve but timepicker does not, the break leaves id set to timepicker,
    // and that name goes into the message.
    missingId: {
      id = R.id.day;
      // The generic lookup is cast to WheelView when assigned; a plain view under this ID throws
      // ClassCastException instead of reaching the null check.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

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

      // Requires the root to be a RelativeLayout; otherwise this cast throws.
      return new ItemDateSelectBinding((RelativeLayout) rootView, day, dot, num, timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
