/*
 * Binds the layout_pump_display layout, whose LinearLayout root holds the text views
 * txt_home_basel, txt_home_iob and txt_recent_bolus. Inflate builds the tree and calls bind. Bind
 * looks up each text view in that order. It then returns a binding with all three, or throws an
 * exception naming the first one missing.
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

public final class LayoutPumpDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHomeBasel;

  @NonNull
  public final TextView txtHomeIob;

  @NonNull
  public final TextView txtRecentBolus;

  private LayoutPumpDisplayBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHomeBasel,
      @NonNull TextView txtHomeIob, @NonNull TextView txtRecentBolus) {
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
  public static LayoutPumpDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPumpDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added to parent here,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_pump_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPumpDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the exception below report this exact view if it is not
      // found.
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

      // The cast requires the bound root to be a LinearLayout.
      return new LayoutPumpDisplayBinding((LinearLayout) rootView, txtHomeBasel, txtHomeIob,
          txtRecentBolus);
    }
    // If txt_home_iob and txt_recent_bolus are both absent, txt_home_iob is checked first and is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
