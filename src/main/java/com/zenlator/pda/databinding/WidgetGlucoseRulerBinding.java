/*
 * Binds the widget_glucose_ruler layout: a LinearLayout root holding a RulerView, two
 * LongClickImageView instances, several TextViews and one view typed only as View. inflate builds
 * the tree and calls bind, which looks up all eight views by ID in field order. It fails with a
 * NullPointerException naming the first view it cannot find, so the constructor only ever receives
 * non-null views.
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
import com.zenlator.pda.widget.LongClickImageView;
import com.zenlator.pda.widget.RulerView;

public final class WidgetGlucoseRulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no subtype-specific API without their own cast.
   */
  @NonNull
  public final View llNum;

  @NonNull
  public final RulerView rvNumber;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUnit;

  /**
   * txtAdd and txtSub are LongClickImageView instances and are bound by the txt_add and txt_sub
   * IDs.
   */
  @NonNull
  public final LongClickImageView txtAdd;

  @NonNull
  public final TextView txtRulerConentent;

  @NonNull
  public final LongClickImageView txtSub;

  private WidgetGlucoseRulerBinding(@NonNull LinearLayout rootView, @NonNull View llNum,
      @NonNull RulerView rvNumber, @NonNull TextView tvArrow, @NonNull TextView tvNumber,
      @NonNull TextView tvUnit, @NonNull LongClickImageView txtAdd,
      @NonNull TextView txtRulerConentent, @NonNull LongClickImageView txtSub) {
    this.rootView = rootView;
    this.llNum = llNum;
    this.rvNumber = rvNumber;
    this.tvArrow = tvArrow;
    this.tvNumber = tvNumber;
    this.tvUnit = tvUnit;
    this.txtAdd = txtAdd;
    this.txtRulerConentent = txtRulerConentent;
    this.txtSub = txtSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGlucoseRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGlucoseRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_glucose_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGlucoseRulerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ll_num;
      // Assigning to View accepts a view of any type with this ID. The later lookups, by contrast,
      // cast to their declared types.
      View llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.rv_number;
      RulerView rvNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.txt_add;
      LongClickImageView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txt_ruler_conentent;
      // The ID name txt_ruler_conentent must match the layout exactly; the message from
      // getResourceName below would show that same spelling.
      TextView txtRulerConentent = ViewBindings.findChildViewById(rootView, id);
      if (txtRulerConentent == null) {
        break missingId;
      }

      id = R.id.txt_sub;
      LongClickImageView txtSub = ViewBindings.findChildViewById(rootView, id);
      if (txtSub == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed.
      return new WidgetGlucoseRulerBinding((LinearLayout) rootView, llNum, rvNumber, tvArrow,
          tvNumber, tvUnit, txtAdd, txtRulerConentent, txtSub);
    }
    // For example, if everything up to tv_unit is found but txt_add is absent, the exception names
    // the txt_add resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
