/*
 * Binds the layout_screen_date resource, whose root is a ConstraintLayout, to four TextViews found
 * by ID. The inflate methods build the tree and hand its root to bind. bind resolves the views in
 * a fixed order and builds the binding only once all four are found; the first missing ID aborts
 * with a NullPointerException naming it.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutScreenDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtScreenDate2;

  @NonNull
  public final TextView txtScreenFa;

  @NonNull
  public final TextView txtScreenTime;

  @NonNull
  public final TextView txtScreenWeek;

  private LayoutScreenDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtScreenDate2, @NonNull TextView txtScreenFa,
      @NonNull TextView txtScreenTime, @NonNull TextView txtScreenWeek) {
    this.rootView = rootView;
    this.txtScreenDate2 = txtScreenDate2;
    this.txtScreenFa = txtScreenFa;
    this.txtScreenTime = txtScreenTime;
    this.txtScreenWeek = txtScreenWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching happens separately, so the returned root
    // is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.layout_screen_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenDateBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found. If
    // txt_screen_fa and txt_screen_week are both missing, the message names txt_screen_fa because
    // it is searched first.
    int id;
    missingId: {
      id = R.id.txt_screen_date2;
      TextView txtScreenDate2 = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenDate2 == null) {
        break missingId;
      }

      id = R.id.txt_screen_fa;
      TextView txtScreenFa = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenFa == null) {
        break missingId;
      }

      id = R.id.txt_screen_time;
      TextView txtScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenTime == null) {
        break missingId;
      }

      id = R.id.txt_screen_week;
      TextView txtScreenWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenWeek == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of another type
      // throws ClassCastException here instead of a missing-ID error.
      return new LayoutScreenDateBinding((ConstraintLayout) rootView, txtScreenDate2, txtScreenFa,
          txtScreenTime, txtScreenWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
