/*
 * Wraps the frg_cgms_empty layout, which has no child views to expose, so the binding holds only
 * its ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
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

public final class FrgCgmsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FrgCgmsEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsEmptyBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would hold a null root. The
    // check throws with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with a ClassCastException.
    return new FrgCgmsEmptyBinding((ConstraintLayout) rootView);
  }
}
