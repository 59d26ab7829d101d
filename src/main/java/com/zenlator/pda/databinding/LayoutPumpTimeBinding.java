/*
 * Wraps the layout_pump_time resource, whose root is a LinearLayout, without binding any child
 * views. inflate builds the tree and bind only checks and casts the root, so getRoot is the only
 * way to reach its contents.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlator.pda.R;

public final class LayoutPumpTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPumpTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPumpTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPumpTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pump_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPumpTimeBinding bind(@NonNull View rootView) {
    // Without this check, casting null succeeds and the result would be a binding holding a null
    // root. A root that is not null and not a LinearLayout throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPumpTimeBinding((LinearLayout) rootView);
  }
}
