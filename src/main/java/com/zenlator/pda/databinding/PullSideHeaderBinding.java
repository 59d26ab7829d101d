/*
 * Wraps the root of the pull_side_header layout, which binds no child views. It follows the same
 * inflate-then-bind path as its footer counterpart: inflate, optionally attach, then check for
 * null and cast the root.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenlator.pda.R;

public final class PullSideHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PullSideHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullSideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullSideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the inflated root as the value
    // passed to bind. attachToParent true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.pull_side_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullSideHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only failures are a null root or a root that is not
    // a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PullSideHeaderBinding((ConstraintLayout) rootView);
  }
}
