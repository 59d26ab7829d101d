/*
 * Binds the frg_cgms_warmup layout: a LinearLayout root with two TextViews. bind resolves the text
 * views by id and exposes the root twice, once through getRoot and once as frgCgmsPair, since both
 * refer to the same object. inflate creates the view tree and delegates to bind.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgCgmsWarmupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frgCgmsPair;

  @NonNull
  public final TextView txtRemainTime;

  @NonNull
  public final TextView txtUnitName;

  private FrgCgmsWarmupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgCgmsPair, @NonNull TextView txtRemainTime,
      @NonNull TextView txtUnitName) {
    this.rootView = rootView;
    this.frgCgmsPair = frgCgmsPair;
    this.txtRemainTime = txtRemainTime;
    this.txtUnitName = txtUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsWarmupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsWarmupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_warmup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsWarmupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // No lookup is done for frgCgmsPair: it is the root view itself, cast directly, because
      // findChildViewById only examines the root's children and would not return the root. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout frgCgmsPair = (LinearLayout) rootView;

      // id is set only from here on, so a failure always reports one of the two TextView ids.
      id = R.id.txt_remain_time;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      return new FrgCgmsWarmupBinding((LinearLayout) rootView, frgCgmsPair, txtRemainTime,
          txtUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
