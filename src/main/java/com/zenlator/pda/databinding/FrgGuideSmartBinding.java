/*
 * Binds the frg_guide_smart layout, whose root is a RelativeLayout, so getRoot returns that type.
 * bind resolves eight child views in a fixed order and returns an instance only when all are
 * found; otherwise it throws with the first missing id. The inflate overloads build the tree and
 * delegate to bind.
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

public final class FrgGuideSmartBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which bind's cast and getRoot's return type both depend on; changing
   * the layout's root type means changing all three.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

  /**
   * Typed as TextView, so the view with id iv_back must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtPageNo;

  @NonNull
  public final TextView txtPrimingTip;

  private FrgGuideSmartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frgPumpGuide, @NonNull IndicatorLayout indictorGuide,
      @NonNull TextView ivBack, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPage,
      @NonNull TextView t1, @NonNull TextView txtPageNo, @NonNull TextView txtPrimingTip) {
    this.rootView = rootView;
    this.frgPumpGuide = frgPumpGuide;
    this.indictorGuide = indictorGuide;
    this.ivBack = ivBack;
    this.rlBottom = rlBottom;
    this.rlPage = rlPage;
    this.t1 = t1;
    this.txtPageNo = txtPageNo;
    this.txtPrimingTip = txtPrimingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideSmartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate hands back the layout root; a non-null parent is required only
    // when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.frg_guide_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideSmartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Check order sets which id is reported: with both iv_back and rl_bottom missing, iv_back is
    // checked first and is the one named.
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

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.txt_page_no;
      TextView txtPageNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPageNo == null) {
        break missingId;
      }

      id = R.id.txt_priming_tip;
      TextView txtPrimingTip = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimingTip == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so a layout whose root is another type throws ClassCastException
      // here.
      return new FrgGuideSmartBinding((RelativeLayout) rootView, frgPumpGuide, indictorGuide,
          ivBack, rlBottom, rlPage, t1, txtPageNo, txtPrimingTip);
    }
    // id is the lookup that last ran, which after a break is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
