/*
 * Binds the view_time_range_selector layout: a LinearLayout root with three TextViews for the 12h,
 * 24h and 6h ranges. inflate builds the tree and calls bind, which requires all three views and
 * reports the first one missing by resource name. Callers reach each view through a final public
 * field.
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

import com.zenlator.pda.R;

public final class ViewTimeRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRange12h;

  @NonNull
  public final TextView tvRange24h;

  @NonNull
  public final TextView tvRange6h;

  private ViewTimeRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRange12h, @NonNull TextView tvRange24h, @NonNull TextView tvRange6h) {
    this.rootView = rootView;
    this.tvRange12h = tvRange12h;
    this.tvRange24h = tvRange24h;
    this.tvRange6h = tvRange6h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_time_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeRangeSelectorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Checked in the order 12h, 24h, 6h. If both tv_range_12h and tv_range_6h are missing, the
      // error names tv_range_12h.
      id = R.id.tv_range_12h;
      TextView tvRange12h = ViewBindings.findChildViewById(rootView, id);
      if (tvRange12h == null) {
        break missingId;
      }

      id = R.id.tv_range_24h;
      TextView tvRange24h = ViewBindings.findChildViewById(rootView, id);
      if (tvRange24h == null) {
        break missingId;
      }

      id = R.id.tv_range_6h;
      TextView tvRange6h = ViewBindings.findChildViewById(rootView, id);
      if (tvRange6h == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found, and it throws
      // ClassCastException for another root type.
      return new ViewTimeRangeSelectorBinding((LinearLayout) rootView, tvRange12h, tvRange24h,
          tvRange6h);
    }
    // id still holds the ID that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
