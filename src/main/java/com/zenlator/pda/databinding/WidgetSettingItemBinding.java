/*
 * Binds the widget_setting_item layout, exposing its LinearLayout root and six child views,
 * including two ImageViews (iv_correct, iv_icon), as final fields. Either inflate overload
 * inflates the layout, adds it to the parent when asked, and hands the root to bind. bind resolves
 * the ids in a fixed order and builds the object through the private constructor only once all six
 * are non-null. The first id that does not resolve ends the lookup with an exception.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

/**
 * getRoot returns the exact view passed to bind, so adding that root to a container shows the same
 * views the fields point to.
 */
public final class WidgetSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final Switch switchs;

  @NonNull
  public final TextView title;

  private WidgetSettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView ivCorrect, @NonNull ImageView ivIcon, @NonNull View line,
      @NonNull Switch switchs, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivCorrect = ivCorrect;
    this.ivIcon = ivIcon;
    this.line = line;
    this.switchs = switchs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, addView below does
    // it, so bind always receives the item root.
    View root = inflater.inflate(R.layout.widget_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_correct;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.switchs;
      Switch switchs = ViewBindings.findChildViewById(rootView, id);
      if (switchs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only when rootView is this layout's root; any other view
      // type throws ClassCastException here.
      return new WidgetSettingItemBinding((LinearLayout) rootView, desc, ivCorrect, ivIcon, line,
          switchs, title);
    }
    // Only a break leads here, so id holds the failing lookup. For example, if desc is found but
    // iv_correct is not, the lookups stop there and the message names iv_correct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
