/*
 * Holds direct references to the views of the frg_bolus_cal layout: a RelativeLayout root with an
 * EditText, a Button and two TextViews, plus an included sub-layout wrapped in
 * LayoutBolusFoodBinding. bind resolves these ids under the root, building the nested binding
 * first. It throws a NullPointerException naming the first id it cannot find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgBolusCalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding, not a view; it wraps the view found under layout_bolus_food.
   */
  @NonNull
  public final LayoutBolusFoodBinding layoutBolusFood;

  @NonNull
  public final EditText tvNumber;

  @NonNull
  public final Button txtOk;

  @NonNull
  public final TextView txtTitleTempbasel;

  @NonNull
  public final TextView txtUnitRate;

  private FrgBolusCalBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBolusFoodBinding layoutBolusFood, @NonNull EditText tvNumber,
      @NonNull Button txtOk, @NonNull TextView txtTitleTempbasel, @NonNull TextView txtUnitRate) {
    this.rootView = rootView;
    this.layoutBolusFood = layoutBolusFood;
    this.tvNumber = tvNumber;
    this.txtOk = txtOk;
    this.txtTitleTempbasel = txtTitleTempbasel;
    this.txtUnitRate = txtUnitRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBolusCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBolusCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root instead of the inflater so that bind receives the inflated root
    // and not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frg_bolus_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, starting with the include, so a missing layout_bolus_food is
   * reported ahead of any other missing id.
   */
  @NonNull
  public static FrgBolusCalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_bolus_food;
      View layoutBolusFood = ViewBindings.findChildViewById(rootView, id);
      if (layoutBolusFood == null) {
        break missingId;
      }
      // The include is the first lookup, so the nested binding exists before any of the other four
      // views are searched for.
      LayoutBolusFoodBinding binding_layoutBolusFood = LayoutBolusFoodBinding.bind(layoutBolusFood);

      id = R.id.tv_number;
      EditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      Button txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_title_tempbasel;
      TextView txtTitleTempbasel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTempbasel == null) {
        break missingId;
      }

      id = R.id.txt_unit_rate;
      TextView txtUnitRate = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitRate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FrgBolusCalBinding((RelativeLayout) rootView, binding_layoutBolusFood, tvNumber,
          txtOk, txtTitleTempbasel, txtUnitRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
