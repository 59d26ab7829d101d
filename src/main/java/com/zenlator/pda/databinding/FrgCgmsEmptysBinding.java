/*
 * Holds typed references to the frg_cgms_emptys layout's views: a LinearLayout root that also
 * serves as frgCgmsPair, plus two TextViews. Both inflate overloads build the view tree and pass
 * it to bind. bind takes frgCgmsPair straight from the root, looks up the two text views by id,
 * and throws, naming the first missing id, if either is absent.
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

public final class FrgCgmsEmptysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, because bind fills both from
   * rootView.
   */
  @NonNull
  public final LinearLayout frgCgmsPair;

  @NonNull
  public final TextView txtCgmsUnpair;

  @NonNull
  public final TextView txtUnitName;

  private FrgCgmsEmptysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgCgmsPair, @NonNull TextView txtCgmsUnpair,
      @NonNull TextView txtUnitName) {
    this.rootView = rootView;
    this.frgCgmsPair = frgCgmsPair;
    this.txtCgmsUnpair = txtCgmsUnpair;
    this.txtUnitName = txtUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmsEmptysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmsEmptysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgms_emptys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmsEmptysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself carries this field's view, so there is no lookup and no missing-id
      // check for it. A non-LinearLayout root fails at this cast before any lookup runs.
      LinearLayout frgCgmsPair = (LinearLayout) rootView;

      // id is only set from here on. Every break comes after one of these assignments, so the
      // exception code never reads an unset id.
      id = R.id.txt_cgms_unpair;
      TextView txtCgmsUnpair = ViewBindings.findChildViewById(rootView, id);
      if (txtCgmsUnpair == null) {
        break missingId;
      }

      id = R.id.txt_unit_name;
      TextView txtUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so frgCgmsPair and the root end up as
      // the same object.
      return new FrgCgmsEmptysBinding((LinearLayout) rootView, frgCgmsPair, txtCgmsUnpair,
          txtUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
