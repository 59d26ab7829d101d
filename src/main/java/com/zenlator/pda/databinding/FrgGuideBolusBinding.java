/*
 * Holds typed references to the views of the frg_guide_bolus layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and callers can also call bind directly on a
 * root they inflated themselves. bind looks up every required ID in a fixed order and either
 * builds the binding or throws. The fields are final, so each reference stays tied to the view
 * tree it was bound from.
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

public final class FrgGuideBolusBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to RelativeLayout, so getRoot hands
   * it back without the caller needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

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

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null lookup.
   */
  private FrgGuideBolusBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frgPumpGuide,
      @NonNull IndicatorLayout indictorGuide, @NonNull TextView ivBack,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPage, @NonNull TextView t1,
      @NonNull TextView txtPageNo, @NonNull TextView txtPrimingTip) {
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

  /**
   * With no parent, the root's layout_ attributes have nothing to apply against, so the root ends
   * up with default layout parameters.
   */
  @NonNull
  public static FrgGuideBolusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideBolusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. With true, inflate would return parent
    // and bind would search the wrong tree. parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.frg_guide_bolus, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideBolusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // The first null found decides the message: if both txt_page_no and txt_priming_tip are
    // absent, only txt_page_no is reported.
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

      // The cast assumes the layout root is a RelativeLayout. Any other root throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FrgGuideBolusBinding((RelativeLayout) rootView, frgPumpGuide, indictorGuide, ivBack,
          rlBottom, rlPage, t1, txtPageNo, txtPrimingTip);
    }
    // getResourceName turns the numeric id into a name ending in id/ followed by the entry, for
    // example id/rl_page, so the message points at the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
