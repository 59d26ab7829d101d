/*
 * Binds the frg_smart_sport layout: two ImageViews, a CicleTimeView and two TextViews, all found
 * by id under a LinearLayout root. Both inflate methods end in bind, which searches for the five
 * views in field order and builds the binding only when all are present. Otherwise it throws,
 * naming the first id not found.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.CicleTimeView;

public final class FrgSmartSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExitSport;

  @NonNull
  public final CicleTimeView sportTime;

  @NonNull
  public final TextView txtRemainSum;

  @NonNull
  public final TextView txtRemainTime;

  private FrgSmartSportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivExitSport, @NonNull CicleTimeView sportTime,
      @NonNull TextView txtRemainSum, @NonNull TextView txtRemainTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExitSport = ivExitSport;
    this.sportTime = sportTime;
    this.txtRemainSum = txtRemainSum;
    this.txtRemainTime = txtRemainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSmartSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view the layout's root; with attachToParent
   * true the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static FrgSmartSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_smart_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSmartSportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      // ivClose is a child found under iv_close, not the root. If it is absent, the other four ids
      // are never tried and iv_close is the id reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_exit_sport;
      ImageView ivExitSport = ViewBindings.findChildViewById(rootView, id);
      if (ivExitSport == null) {
        break missingId;
      }

      id = R.id.sport_time;
      // If the view under sport_time is not a CicleTimeView, this assignment throws
      // ClassCastException instead of the missing-view exception.
      CicleTimeView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.txt_remain_sum;
      TextView txtRemainSum = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainSum == null) {
        break missingId;
      }

      id = R.id.txt_remain_time;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      return new FrgSmartSportBinding((LinearLayout) rootView, ivClose, ivExitSport, sportTime,
          txtRemainSum, txtRemainTime);
    }
    // For example, with iv_close present but iv_exit_sport absent, id still holds iv_exit_sport
    // here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
