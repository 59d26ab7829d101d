/*
 * Binds the views of the frg_guide_guardiam layout, a RelativeLayout root with a frame container,
 * an IndicatorLayout, two nested RelativeLayouts and text views. inflate hands the new root to
 * bind. bind checks each required ID in a fixed order and either builds the binding with final
 * fields or throws a NullPointerException that names the first missing ID.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.IndicatorLayout;

public final class FrgGuideGuardiamBinding implements ViewBinding {
  /**
   * This is the same object given to bind, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtExit;

  /**
   * The constructor is private, so the only way to get an instance is through bind after every
   * lookup has succeeded.
   */
  private FrgGuideGuardiamBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frgPumpGuide, @NonNull IndicatorLayout indictorGuide,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPage, @NonNull TextView t1,
      @NonNull TextView txtBack, @NonNull TextView txtExit) {
    this.rootView = rootView;
    this.frgPumpGuide = frgPumpGuide;
    this.indictorGuide = indictorGuide;
    this.rlBottom = rlBottom;
    this.rlPage = rlPage;
    this.t1 = t1;
    this.txtBack = txtBack;
    this.txtExit = txtExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideGuardiamBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built with no parent, so the root's layout_ attributes are not applied and it
    // gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideGuardiamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than parent, so bind searches the
    // right tree. parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.frg_guide_guardiam, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideGuardiamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // Lookups stop at the first gap: if txt_back and txt_exit are both missing, the message names
    // only txt_back.
    missingId: {
      id = R.id.frg_pump_guide;
      FrameLayout frgPumpGuide = ViewBindings.findChildViewById(rootView, id);
      if (frgPumpGuide == null) {
        break missingId;
      }

      id = R.id.indictor_guide;
      IndicatorLayout indictorGuide = ViewBindings.findChildViewById(rootView, id);
      if (indictorGuide == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_page;
      RelativeLayout rlPage = ViewBindings.findChildViewById(rootView, id);
      if (rlPage == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_back;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      TextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root throws ClassCastException here, after
      // all seven lookups have passed.
      return new FrgGuideGuardiamBinding((RelativeLayout) rootView, frgPumpGuide, indictorGuide,
          rlBottom, rlPage, t1, txtBack, txtExit);
    }
    // getResourceName gives a readable name ending in id/ and the entry, for example id/txt_exit,
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
