/*
 * Binds the frg_change_mode layout, exposing two LinearLayout containers, two RadioButtons and a
 * RadioGroup, all below a LinearLayout root. bind resolves the five children by id in a fixed
 * order and stops at the first one absent, reporting its resource name in a NullPointerException.
 * Callers reach bind either through inflate or by passing a view inflated elsewhere, and the
 * resulting fields stay final for the life of the binding.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgChangeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModeCgms;

  @NonNull
  public final LinearLayout llModePump;

  @NonNull
  public final RadioButton rbModeCgms;

  @NonNull
  public final RadioButton rbModePump;

  @NonNull
  public final RadioGroup rgMode;

  private FrgChangeModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llModeCgms,
      @NonNull LinearLayout llModePump, @NonNull RadioButton rbModeCgms,
      @NonNull RadioButton rbModePump, @NonNull RadioGroup rgMode) {
    this.rootView = rootView;
    this.llModeCgms = llModeCgms;
    this.llModePump = llModePump;
    this.rbModeCgms = rbModeCgms;
    this.rbModePump = rbModePump;
    this.rgMode = rgMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_change_mode, parent, false);
    // Attaching is done here by addView so that the returned root is the inflated view itself
    // rather than the parent. attachToParent may only be true when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgChangeModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.ll_mode_cgms;
      LinearLayout llModeCgms = ViewBindings.findChildViewById(rootView, id);
      if (llModeCgms == null) {
        break missingId;
      }

      id = R.id.ll_mode_pump;
      LinearLayout llModePump = ViewBindings.findChildViewById(rootView, id);
      if (llModePump == null) {
        break missingId;
      }

      // The radio buttons are looked up by their own ids, independently of rgMode, so each is
      // found wherever it sits below the root.
      id = R.id.rb_mode_cgms;
      RadioButton rbModeCgms = ViewBindings.findChildViewById(rootView, id);
      if (rbModeCgms == null) {
        break missingId;
      }

      id = R.id.rb_mode_pump;
      RadioButton rbModePump = ViewBindings.findChildViewById(rootView, id);
      if (rbModePump == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so the constructor receives only non-null
      // views, matching the @NonNull fields.
      return new FrgChangeModeBinding((LinearLayout) rootView, llModeCgms, llModePump, rbModeCgms,
          rbModePump, rgMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
