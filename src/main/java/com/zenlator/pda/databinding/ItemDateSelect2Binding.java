/*
 * Binds the item_date_select2 layout: two WheelViews, a TextView and a LinearLayout container.
 * inflate builds the tree and passes the root to bind. bind looks up each child by ID and returns
 * a holder only if all four are found. The widget lives in the app's own wheelview package, so its
 * behaviour is set by that class.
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

public final class ItemDateSelect2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView dot;

  /**
   * Typed as TextView even though its name begins with iv; the layout must declare a TextView
   * under iv_dot.
   */
  @NonNull
  public final TextView ivDot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final LinearLayout timepicker;

  /**
   * Private so that instances always carry four non-null children checked by bind.
   */
  private ItemDateSelect2Binding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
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
  public static ItemDateSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate and done by addView below, only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_date_select2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateSelect2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that came back null.
    missingId: {
      id = R.id.dot;
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      // findChildViewById returns a generic type, so a view of another class under this ID fails
      // with ClassCastException at this assignment rather than returning null.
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

      // The root is cast to RelativeLayout; a different root type in the layout throws here.
      return new ItemDateSelect2Binding((RelativeLayout) rootView, dot, ivDot, num, timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
