/*
 * Binds the frg_guide_storage layout, a RelativeLayout root, exposing nine child views, among them
 * a NavTopLayout, an IndicatorLayout and an ImageView, as final fields. The inflate overloads
 * build the tree and pass it to bind. bind looks each id up in sequence and returns a complete
 * instance or throws naming the first missing id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.IndicatorLayout;
import com.zenlator.pda.widget.NavTopLayout;
import com.zenlator.pda.widget.WidgetButtonImage;

public final class FrgGuideStorageBinding implements ViewBinding {
  /**
   * The root type must match the layout; bind casts to RelativeLayout and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final WidgetButtonImage btnPriming;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final NavTopLayout nav;

  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final TextView titleChangeStorage;

  @NonNull
  public final TextView txtPrimingTip;

  /**
   * Reached only from bind once all nine lookups are non-null, so no field can be null.
   */
  private FrgGuideStorageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull WidgetButtonImage btnPriming, @NonNull FrameLayout frgPumpGuide,
      @NonNull IndicatorLayout indictorGuide, @NonNull ImageView ivExit, @NonNull NavTopLayout nav,
      @NonNull RelativeLayout rlPage, @NonNull TextView titleChangeStorage,
      @NonNull TextView txtPrimingTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPriming = btnPriming;
    this.frgPumpGuide = frgPumpGuide;
    this.indictorGuide = indictorGuide;
    this.ivExit = ivExit;
    this.nav = nav;
    this.rlPage = rlPage;
    this.titleChangeStorage = titleChangeStorage;
    this.txtPrimingTip = txtPrimingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // In the single-argument form the root's layout attributes have no container to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root that bind expects; parent still
    // contributes LayoutParams when present.
    View root = inflater.inflate(R.layout.frg_guide_storage, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideStorageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // The locals declared inside are discarded on a break; only id, declared before the label,
    // carries the failing lookup out.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_priming;
      WidgetButtonImage btnPriming = ViewBindings.findChildViewById(rootView, id);
      if (btnPriming == null) {
        break missingId;
      }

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

      // Each check sits at a fixed position: if both iv_exit and nav are missing, iv_exit is
      // reported because it is tested first.
      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.nav;
      NavTopLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rl_page;
      RelativeLayout rlPage = ViewBindings.findChildViewById(rootView, id);
      if (rlPage == null) {
        break missingId;
      }

      id = R.id.title_change_storage;
      TextView titleChangeStorage = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeStorage == null) {
        break missingId;
      }

      id = R.id.txt_priming_tip;
      TextView txtPrimingTip = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimingTip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, even though
      // every lookup succeeded.
      return new FrgGuideStorageBinding((RelativeLayout) rootView, btnNext, btnPriming, frgPumpGuide,
          indictorGuide, ivExit, nav, rlPage, titleChangeStorage, txtPrimingTip);
    }
    // A missing txt_priming_tip leaves id at R.id.txt_priming_tip after eight successful checks,
    // and the thrown message ends with package:id/txt_priming_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
