/*
 * Binds the widget_nav_top layout: a RelativeLayout root with three TextViews and one ImageView.
 * inflate creates the tree and passes its root to bind, which needs all four views and reports the
 * first absent one by resource name. The resulting holder is immutable, and each view is reached
 * through a final public field.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class WidgetNavTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, although the iv_back ID is used for it, so callers get the TextView API.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDec;

  private WidgetNavTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBack,
      @NonNull ImageView ivSetting, @NonNull TextView title, @NonNull TextView txtDec) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.title = title;
    this.txtDec = txtDec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached separately so that bind receives it and not the parent. Passing true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_nav_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavTopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The generic result is cast to TextView on assignment, so a view with this ID of another
      // type throws ClassCastException and does not take the missing-view path.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_dec;
      TextView txtDec = ViewBindings.findChildViewById(rootView, id);
      if (txtDec == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only when all four lookups succeed.
      return new WidgetNavTopBinding((RelativeLayout) rootView, ivBack, ivSetting, title, txtDec);
    }
    // Names the first missing view, checked in the order iv_back, iv_setting, title, txt_dec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
