/*
 * Binds the frg_notify layout, whose root FrameLayout is also the only exposed view, fraScan. bind
 * makes no child lookups, so it cannot fail on a missing id. It fails only on a null root or a
 * root that is not a FrameLayout.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlator.pda.R;

public final class FrgNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fraScan;

  private FrgNotifyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fraScan) {
    this.rootView = rootView;
    this.fraScan = fraScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgNotifyBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this is the only check on the argument. The message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fraScan and rootView refer to the same object, so anything done through either field affects
    // the one FrameLayout.
    FrameLayout fraScan = (FrameLayout) rootView;

    return new FrgNotifyBinding((FrameLayout) rootView, fraScan);
  }
}
