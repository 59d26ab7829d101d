/*
 * Gives typed access to the frg_cgms_warmup_screen layout, which has a LinearLayout root and two
 * TextViews. The root is stored in both rootView and frgCgmsPair, so changes made through either
 * field affect the same view. Inflation and binding follow one path: inflate builds the tree from
 * the layout resource, and bind resolves the children before the private constructor runs.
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

public final class FrgCgmsWarmupScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frgCgmsPair;

  @NonNull
  public final TextView txtRemainTime;

  @NonNull
  public final TextView txtUnitName;

  private FrgCgmsWarmupScreenBinding(@NonNull LinearLayout rootView,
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
  public static FrgCgmsWarmupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsWarmupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_warmup_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsWarmupScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is reused as frgCgmsPair instead of being searched for by id, so this step cannot
      // reach the missing-view path; only the cast can fail.
      LinearLayout frgCgmsPair = (LinearLayout) rootView;

      id = R.id.txt_remain_time;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      // txt_unit_name is checked after txt_remain_time. If both are absent, only txt_remain_time
      // is named, because the first failed lookup ends the block.
      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      return new FrgCgmsWarmupScreenBinding((LinearLayout) rootView, frgCgmsPair, txtRemainTime,
          txtUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
