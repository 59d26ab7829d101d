/*
 * Wraps the widget_setting_item5 layout in a binding whose fields are its LinearLayout root and
 * four child views (desc, line, switchs, title). The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind returns an object only when every
 * child id is present and otherwise throws, naming the first id it could not find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class WidgetSettingItem5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View line;

  @NonNull
  public final Switch switchs;

  @NonNull
  public final TextView title;

  private WidgetSettingItem5Binding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull View line, @NonNull Switch switchs, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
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
  public static WidgetSettingItem5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while attaching later with addView lets the parent shape the layout
    // parameters without the inflater returning the parent instead of the item root.
    View root = inflater.inflate(R.layout.widget_setting_item5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingItem5Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // bind needs the LinearLayout root of this layout; a different root type throws
      // ClassCastException here.
      return new WidgetSettingItem5Binding((LinearLayout) rootView, desc, line, switchs, title);
    }
    // id still holds the value from the failed lookup. If only title is absent, the message names
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
