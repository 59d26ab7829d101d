/*
 * Exposes the views of the frg_guide_pump_welcome layout as typed final fields on top of a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind checks nine
 * child ids one after another and returns an instance only when all nine are present; otherwise it
 * throws, naming the first id that came back null.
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

public final class FrgGuidePumpWelcomeBinding implements ViewBinding {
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
  public final RelativeLayout rlPage;

  @NonNull
  public final TextView titleChangeStorage;

  @NonNull
  public final TextView txtPageNo;

  @NonNull
  public final TextView txtPrimingTip;

  private FrgGuidePumpWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull WidgetButtonImage btnPriming, @NonNull FrameLayout frgPumpGuide,
      @NonNull IndicatorLayout indictorGuide, @NonNull NavTopLayout nav,
      @NonNull RelativeLayout rlPage, @NonNull TextView titleChangeStorage,
      @NonNull TextView txtPageNo, @NonNull TextView txtPrimingTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPriming = btnPriming;
    this.frgPumpGuide = frgPumpGuide;
    this.indictorGuide = indictorGuide;
    this.nav = nav;
    this.rlPage = rlPage;
    this.titleChangeStorage = titleChangeStorage;
    this.txtPageNo = txtPageNo;
    this.txtPrimingTip = txtPrimingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuidePumpWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and its layout attributes are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuidePumpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, so bind
    // receives the right view; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.frg_guide_pump_welcome, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuidePumpWelcomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Only id lives outside the block, so after a break it names the failed lookup while the views
    // already found are discarded.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; moving a
      // check changes the error message, not the result on success.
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

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // ClassCastException after the lookups.
      return new FrgGuidePumpWelcomeBinding((LinearLayout) rootView, btnNext, btnPriming,
          frgPumpGuide, indictorGuide, nav, rlPage, titleChangeStorage, txtPageNo, txtPrimingTip);
    }
    // A layout lacking title_change_storage passes the first six checks and breaks with id set to
    // R.id.title_change_storage. It then throws a NullPointerException whose text ends in
    // package:id/title_change_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
