/*
 * Wraps the frg_cgms_glucose layout, which exposes no child views, so the binding keeps only its
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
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

public final class FrgCgmsGlucoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FrgCgmsGlucoseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsGlucoseBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new FrgCgmsGlucoseBinding((ConstraintLayout) rootView);
  }
}
