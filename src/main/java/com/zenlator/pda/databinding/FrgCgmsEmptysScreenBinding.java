/*
 * Holds typed references to the frg_cgms_emptys_screen layout's views: a LinearLayout root that
 * doubles as frgCgmsPair, plus current-glucose and unit-name TextViews. Both inflate overloads
 * build the view tree and pass it to bind. bind takes frgCgmsPair from the root itself, looks up
 * the two text views in order, and throws, naming the first missing id, if either cannot be found.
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

public final class FrgCgmsEmptysScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot's result, since both are filled from rootView in bind.
   */
  @NonNull
  public final LinearLayout frgCgmsPair;

  @NonNull
  public final TextView txtCurrentGlucose;

  @NonNull
  public final TextView txtUnitName;

  private FrgCgmsEmptysScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgCgmsPair, @NonNull TextView txtCurrentGlucose,
      @NonNull TextView txtUnitName) {
    this.rootView = rootView;
    this.frgCgmsPair = frgCgmsPair;
    this.txtCurrentGlucose = txtCurrentGlucose;
    this.txtUnitName = txtUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsEmptysScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsEmptysScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_emptys_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsEmptysScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root is this field's view. The cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout frgCgmsPair = (LinearLayout) rootView;

      // Setting id just before each lookup means that a break reports this exact resource, e.g.
      // txt_current_glucose when that view is absent.
      id = R.id.txt_current_glucose;
      TextView txtCurrentGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentGlucose == null) {
        break missingId;
      }

      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      // The same rootView fills both the root and frgCgmsPair, so the two parameters always
      // receive one object.
      return new FrgCgmsEmptysScreenBinding((LinearLayout) rootView, frgCgmsPair, txtCurrentGlucose,
          txtUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
