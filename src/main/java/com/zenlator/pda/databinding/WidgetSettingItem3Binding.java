/*
 * Binds the widget_setting_item3 layout, a LinearLayout row, to final fields for its desc and
 * title texts, a plain View named line and an android.widget.Switch. inflate builds the tree from
 * R.layout.widget_setting_item3 and passes the root to bind. bind requires all four children,
 * checking desc, line, switchs and title in that order, and throws for the first one missing. A
 * returned binding therefore has no null fields.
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

public final class WidgetSettingItem3Binding implements ViewBinding {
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

  private WidgetSettingItem3Binding(@NonNull LinearLayout rootView, @NonNull TextView desc,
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
  public static WidgetSettingItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_setting_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingItem3Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so any view type with this id passes the check.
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

      // Any root that is not a LinearLayout fails this cast with ClassCastException.
      return new WidgetSettingItem3Binding((LinearLayout) rootView, desc, line, switchs, title);
    }
    // For a missing title the message ends with "com.zenlator.pda:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
