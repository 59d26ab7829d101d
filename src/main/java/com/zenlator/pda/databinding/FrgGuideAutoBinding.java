/*
 * Gives typed access to the views of the frg_guide_auto layout, whose RelativeLayout root holds a
 * FrameLayout, an IndicatorLayout, two nested RelativeLayouts and four TextViews. Every instance
 * is created through bind, called either directly or from an inflate overload. bind requires all
 * eight children before it calls the private constructor. The fields are final and set once, so a
 * binding keeps pointing at the views it was built from.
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

public final class FrgGuideAutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

  /**
   * The view with id iv_back must be a TextView or a subclass. findChildViewById returns a generic
   * type, so a mismatch surfaces as a ClassCastException in bind, not as the missing-view error.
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

  private FrgGuideAutoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frgPumpGuide, @NonNull IndicatorLayout indictorGuide,
      @NonNull TextView ivBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlPage, @NonNull TextView t1, @NonNull TextView txtPageNo,
      @NonNull TextView txtPrimingTip) {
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
  public static FrgGuideAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed for layout parameters only. Attaching is done by the explicit
    // addView, so the binding is built from the inflated root itself and not from the parent,
    // which inflate would return if it attached.
    View root = inflater.inflate(R.layout.frg_guide_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideAutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order. If a layout is missing rl_page but has everything before
    // it, the block ends at that lookup with id equal to R.id.rl_page, so the exception names
    // rl_page and t1, txt_page_no and txt_priming_tip are never searched.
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

      return new FrgGuideAutoBinding((RelativeLayout) rootView, frgPumpGuide, indictorGuide, ivBack,
          rlBottom, rlPage, t1, txtPageNo, txtPrimingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
