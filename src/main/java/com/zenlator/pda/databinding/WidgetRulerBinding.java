/*
 * Binds the widget_ruler layout, a LinearLayout root holding a RulerView and two text views, to
 * final fields. The inflate overloads inflate R.layout.widget_ruler and pass the root to bind.
 * bind requires rv_number, tv_arrow and tv_number, checked in that order, before building the
 * binding through the private constructor.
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
import com.zenlator.pda.widget.RulerView;

public final class WidgetRulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView rvNumber;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvNumber;

  private WidgetRulerBinding(@NonNull LinearLayout rootView, @NonNull RulerView rvNumber,
      @NonNull TextView tvArrow, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.rvNumber = rvNumber;
    this.tvArrow = tvArrow;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens through addView only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRulerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rv_number;
      // Checked first, so a missing rv_number is the one reported even if the text views are
      // missing too.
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

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new WidgetRulerBinding((LinearLayout) rootView, rvNumber, tvArrow, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example com.zenlator.pda:id/tv_arrow when that view
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
