/*
 * Inflates the widget_setting_item4 layout, or wraps a copy already inflated, and exposes its
 * LinearLayout root and seven child views as final fields. Both inflate overloads end in bind.
 * bind looks up every child by id and calls the private constructor only when all of them are
 * found, so no field of a finished binding is null. A layout that lacks an id fails in bind rather
 * than at first use of the field.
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

public final class WidgetSettingItem4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final View line;

  @NonNull
  public final Switch switchs;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTime;

  private WidgetSettingItem4Binding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNext, @NonNull View line,
      @NonNull Switch switchs, @NonNull TextView title, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.line = line;
    this.switchs = switchs;
    this.title = title;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. The
    // explicit addView below does the attaching, which keeps bind working on the inflated root
    // rather than on the parent.
    View root = inflater.inflate(R.layout.widget_setting_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingItem4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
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

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout root; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new WidgetSettingItem4Binding((LinearLayout) rootView, desc, ivLogo, ivNext, line,
          switchs, title, txtTime);
    }
    // Control reaches this line only through a break, so id still holds the lookup that failed.
    // For example, if desc and iv_logo are found but iv_next is not, id is R.id.iv_next, and its
    // qualified resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
