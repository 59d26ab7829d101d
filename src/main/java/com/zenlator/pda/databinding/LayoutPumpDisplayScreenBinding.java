/*
 * Binds the layout_pump_display_screen layout, using the same three text view IDs as the
 * layout_pump_display binding but inflating a different layout resource. Inflate passes the new
 * tree to bind. Bind searches the root's children for txt_home_basel, txt_home_iob and
 * txt_recent_bolus in turn. It returns a binding only when all three exist.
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

public final class LayoutPumpDisplayScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHomeBasel;

  @NonNull
  public final TextView txtHomeIob;

  @NonNull
  public final TextView txtRecentBolus;

  private LayoutPumpDisplayScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtHomeBasel, @NonNull TextView txtHomeIob,
      @NonNull TextView txtRecentBolus) {
    this.rootView = rootView;
    this.txtHomeBasel = txtHomeBasel;
    this.txtHomeIob = txtHomeIob;
    this.txtRecentBolus = txtRecentBolus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPumpDisplayScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPumpDisplayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the addView below adds it only on request.
    View root = inflater.inflate(R.layout.layout_pump_display_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPumpDisplayScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each miss breaks out with id still set to the failed lookup, skipping the constructor
      // call.
      id = R.id.txt_home_basel;
      TextView txtHomeBasel = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeBasel == null) {
        break missingId;
      }

      id = R.id.txt_home_iob;
      TextView txtHomeIob = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeIob == null) {
        break missingId;
      }

      id = R.id.txt_recent_bolus;
      TextView txtRecentBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentBolus == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new LayoutPumpDisplayScreenBinding((LinearLayout) rootView, txtHomeBasel, txtHomeIob,
          txtRecentBolus);
    }
    // For a root missing only txt_recent_bolus, the first two lookups pass and this message names
    // txt_recent_bolus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
