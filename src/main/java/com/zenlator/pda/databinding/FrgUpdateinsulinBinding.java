/*
 * Wraps the frg_updateinsulin layout, and the binding exposes only its LinearLayout root with no
 * child views. inflate creates the tree, adds it to a parent if asked, and passes it to bind,
 * which checks for null and casts.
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

public final class FrgUpdateinsulinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrgUpdateinsulinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgUpdateinsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgUpdateinsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_updateinsulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgUpdateinsulinBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error and would give a binding with a null root, so this check
    // fails early with a named exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrgUpdateinsulinBinding((LinearLayout) rootView);
  }
}
