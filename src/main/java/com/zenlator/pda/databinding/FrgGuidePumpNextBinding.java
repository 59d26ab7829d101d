/*
 * Gives typed, non-null access to the views of the frg_guide_pump_next layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind. bind looks up eleven
 * child views by id in a fixed order. It either returns a fully populated instance or throws for
 * the first id it cannot find. Every field is final and set only by the private constructor, so an
 * instance does not change after bind returns.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FrgGuidePumpNextBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final WidgetButtonImage btnPriming;

  @NonNull
  public final FrameLayout frgPumpGuide;

  @NonNull
  public final IndicatorLayout indictorGuide;

  @NonNull
  public final NavTopLayout nav;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPage;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtPageNo;

  @NonNull
  public final TextView txtPrimingTip;

  /**
   * Private so that bind is the single way to build an instance, and bind reaches this call only
   * after every lookup returned a view.
   */
  private FrgGuidePumpNextBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull WidgetButtonImage btnPriming, @NonNull FrameLayout frgPumpGuide,
      @NonNull IndicatorLayout indictorGuide, @NonNull NavTopLayout nav,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlPage, @NonNull TextView t1,
      @NonNull TextView txtBack, @NonNull TextView txtPageNo, @NonNull TextView txtPrimingTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPriming = btnPriming;
    this.frgPumpGuide = frgPumpGuide;
    this.indictorGuide = indictorGuide;
    this.nav = nav;
    this.rlBottom = rlBottom;
    this.rlPage = rlPage;
    this.t1 = t1;
    this.txtBack = txtBack;
    this.txtPageNo = txtPageNo;
    this.txtPrimingTip = txtPrimingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuidePumpNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to resolve against, so
    // callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuidePumpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams for that container,
    // while attaching is always false here so inflate returns the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.frg_guide_pump_next, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuidePumpNextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is declared outside this block so it still holds the last id tried after a break, and the
    // view locals inside exist only on the path that reaches the constructor.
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

      id = R.id.nav;
      NavTopLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FrgGuidePumpNextBinding((LinearLayout) rootView, btnNext, btnPriming, frgPumpGuide,
          indictorGuide, nav, rlBottom, rlPage, t1, txtBack, txtPageNo, txtPrimingTip);
    }
    // If both rl_page and t1 are missing, the rl_page check runs first, so id holds R.id.rl_page
    // and the message names that entry in package:id/rl_page form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
