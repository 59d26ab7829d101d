/*
 * Holds typed references to the views of the frg_auto_select layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind, which resolves
 * the five required child views by id and passes them to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. If any required id is absent, bind fails with an
 * exception naming that id, so a binding object never holds a null view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayout;

public final class FrgAutoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSportTime;

  @NonNull
  public final SettingItemLayout settingSleep;

  @NonNull
  public final SettingItemLayout settingSleepPlan;

  @NonNull
  public final SettingItemLayout settingSport;

  @NonNull
  public final TextView txtSportTime;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field was
   * checked non-null first.
   */
  private FrgAutoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSportTime, @NonNull SettingItemLayout settingSleep,
      @NonNull SettingItemLayout settingSleepPlan, @NonNull SettingItemLayout settingSport,
      @NonNull TextView txtSportTime) {
    this.rootView = rootView;
    this.rlSportTime = rlSportTime;
    this.settingSleep = settingSleep;
    this.settingSleepPlan = settingSleepPlan;
    this.settingSport = settingSport;
    this.txtSportTime = txtSportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAutoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAutoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout parameters
    // from parent without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.frg_auto_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAutoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_sport_time;
      RelativeLayout rlSportTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSportTime == null) {
        break missingId;
      }

      id = R.id.setting_sleep;
      SettingItemLayout settingSleep = ViewBindings.findChildViewById(rootView, id);
      if (settingSleep == null) {
        break missingId;
      }

      id = R.id.setting_sleep_plan;
      SettingItemLayout settingSleepPlan = ViewBindings.findChildViewById(rootView, id);
      if (settingSleepPlan == null) {
        break missingId;
      }

      id = R.id.setting_sport;
      SettingItemLayout settingSport = ViewBindings.findChildViewById(rootView, id);
      if (settingSport == null) {
        break missingId;
      }

      id = R.id.txt_sport_time;
      TextView txtSportTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSportTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new FrgAutoSelectBinding((LinearLayout) rootView, rlSportTime, settingSleep,
          settingSleepPlan, settingSport, txtSportTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
