/*
 * Binds the frg_me layout: a LinearLayout root with seven RelativeLayout rows and one TextView,
 * each exposed as a final field. inflate creates the view tree and passes its root to bind. bind
 * resolves the eight child ids in declaration order and either returns a binding holding all of
 * them or throws, naming the first id it could not find. Fields never change after construction,
 * so a re-inflated layout needs a new binding.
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

public final class FrgMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingTab1;

  @NonNull
  public final RelativeLayout rlSettingTab2;

  @NonNull
  public final RelativeLayout rlSettingTab3;

  @NonNull
  public final RelativeLayout rlSettingTab4;

  @NonNull
  public final RelativeLayout rlSettingTab5;

  @NonNull
  public final RelativeLayout rlSettingTab6;

  @NonNull
  public final RelativeLayout rlSettingTab7;

  @NonNull
  public final TextView txtGlucoseUnit;

  private FrgMeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSettingTab1,
      @NonNull RelativeLayout rlSettingTab2, @NonNull RelativeLayout rlSettingTab3,
      @NonNull RelativeLayout rlSettingTab4, @NonNull RelativeLayout rlSettingTab5,
      @NonNull RelativeLayout rlSettingTab6, @NonNull RelativeLayout rlSettingTab7,
      @NonNull TextView txtGlucoseUnit) {
    this.rootView = rootView;
    this.rlSettingTab1 = rlSettingTab1;
    this.rlSettingTab2 = rlSettingTab2;
    this.rlSettingTab3 = rlSettingTab3;
    this.rlSettingTab4 = rlSettingTab4;
    this.rlSettingTab5 = rlSettingTab5;
    this.rlSettingTab6 = rlSettingTab6;
    this.rlSettingTab7 = rlSettingTab7;
    this.txtGlucoseUnit = txtGlucoseUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params and the caller
    // must place it in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attachment is done
    // separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it still names the missing view after the break. Reaching the return
    // means all eight were found.
    missingId: {
      id = R.id.rl_setting_tab1;
      // findChildViewById searches beneath rootView and returns null when the id is absent. Its
      // generic result is cast to RelativeLayout at this assignment, so a view of another class
      // with this id throws ClassCastException.
      RelativeLayout rlSettingTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab1 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab2;
      RelativeLayout rlSettingTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab2 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab3;
      RelativeLayout rlSettingTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab3 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab4;
      RelativeLayout rlSettingTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab4 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab5;
      RelativeLayout rlSettingTab5 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab5 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab6;
      RelativeLayout rlSettingTab6 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab6 == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab7;
      RelativeLayout rlSettingTab7 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab7 == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FrgMeBinding((LinearLayout) rootView, rlSettingTab1, rlSettingTab2, rlSettingTab3,
          rlSettingTab4, rlSettingTab5, rlSettingTab6, rlSettingTab7, txtGlucoseUnit);
    }
    // For example, if rl_setting_tab3 were absent, the first two lookups pass, id holds
    // R.id.rl_setting_tab3, and the message ends with id/rl_setting_tab3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
