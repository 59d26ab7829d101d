/*
 * Wraps the frg_cgms_calibration layout, which exposes no child views, so the binding only holds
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

public final class FrgCgmsCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FrgCgmsCalibrationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsCalibrationBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave the binding with a null root, so this check fails early
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new FrgCgmsCalibrationBinding((ConstraintLayout) rootView);
  }
}
