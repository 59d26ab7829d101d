/*
 * Binds the frg_pump_chart layout: a ViewPager2 plus two RelativeLayouts, rlPumpLast and
 * rlPumpNext. bind looks up the three in that order and throws a NullPointerException naming the
 * first absent ID. Otherwise it builds the binding around the root cast to ConstraintLayout. The
 * references are final and stay tied to the tree bind was given.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlator.pda.R;

public final class FrgPumpChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagePump;

  @NonNull
  public final RelativeLayout rlPumpLast;

  @NonNull
  public final RelativeLayout rlPumpNext;

  /**
   * Private, so every instance comes from bind with all three views resolved.
   */
  private FrgPumpChartBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pagePump,
      @NonNull RelativeLayout rlPumpLast, @NonNull RelativeLayout rlPumpNext) {
    this.rootView = rootView;
    this.pagePump = pagePump;
    this.rlPumpLast = rlPumpLast;
    this.rlPumpNext = rlPumpNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPumpChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The attachToParent branch adds the view afterwards
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.frg_pump_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id tracks the current lookup, so a break leaves it on the failed ID. For example, a
      // missing rl_pump_next breaks at the third check with id equal to R.id.rl_pump_next.
      id = R.id.page_pump;
      ViewPager2 pagePump = ViewBindings.findChildViewById(rootView, id);
      if (pagePump == null) {
        break missingId;
      }

      id = R.id.rl_pump_last;
      RelativeLayout rlPumpLast = ViewBindings.findChildViewById(rootView, id);
      if (rlPumpLast == null) {
        break missingId;
      }

      id = R.id.rl_pump_next;
      RelativeLayout rlPumpNext = ViewBindings.findChildViewById(rootView, id);
      if (rlPumpNext == null) {
        break missingId;
      }

      // Reached only when pagePump, rlPumpLast and rlPumpNext were all found.
      return new FrgPumpChartBinding((ConstraintLayout) rootView, pagePump, rlPumpLast, rlPumpNext);
    }
    // getResourceName gives the package:type/entry form, which the message appends after its fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
