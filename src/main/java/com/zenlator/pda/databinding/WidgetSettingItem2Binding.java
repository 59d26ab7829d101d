/*
 * Binds the widget_setting_item2 layout, a LinearLayout row, to final fields. These are its desc
 * and title texts, two image views, a plain View named line and an android.widget.Switch. The
 * inflate overloads inflate R.layout.widget_setting_item2 and hand the root to bind. bind looks up
 * all six children in a fixed order and builds the binding only if none is missing, so code using
 * a binding can touch any field without null checks.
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

public final class WidgetSettingItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * This is the platform android.widget.Switch, not an AndroidX switch class.
   */
  @NonNull
  public final Switch switchs;

  @NonNull
  public final TextView title;

  private WidgetSettingItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView desc,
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
  public static WidgetSettingItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true makes addView do it, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_setting_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingItem2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.desc;
      // The order decides which id is reported: with both desc and title absent, desc is the one
      // named.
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

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new WidgetSettingItem2Binding((LinearLayout) rootView, desc, ivCorrect, ivIcon, line,
          switchs, title);
    }
    // For a missing switch the message ends with "com.zenlator.pda:id/switchs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
