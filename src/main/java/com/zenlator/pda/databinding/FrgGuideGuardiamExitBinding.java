/*
 * Binds the frg_guide_guardiam_exit layout, whose root is itself a PsdGuardianLockView. There are
 * no child views to look up, so bind only checks and casts the root.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.PsdGuardianLockView;

public final class FrgGuideGuardiamExitBinding implements ViewBinding {
  @NonNull
  private final PsdGuardianLockView rootView;

  @NonNull
  public final PsdGuardianLockView psdLayout;

  private FrgGuideGuardiamExitBinding(@NonNull PsdGuardianLockView rootView,
      @NonNull PsdGuardianLockView psdLayout) {
    this.rootView = rootView;
    this.psdLayout = psdLayout;
  }

  @Override
  @NonNull
  public PsdGuardianLockView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideGuardiamExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideGuardiamExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the lock view itself. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.frg_guide_guardiam_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideGuardiamExitBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // psdLayout and rootView are the same object. A root of any other type throws
    // ClassCastException here.
    PsdGuardianLockView psdLayout = (PsdGuardianLockView) rootView;

    return new FrgGuideGuardiamExitBinding((PsdGuardianLockView) rootView, psdLayout);
  }
}
