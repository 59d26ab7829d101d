/*
 * Binds the frg_jiantang_order_bolus layout, a FrameLayout root with four TextViews, to typed
 * fields. Callers use one of the inflate methods, or bind on a view that is already inflated; both
 * paths end in bind. bind finds the four text views in numeric order and constructs the binding
 * only when none is missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgJiantangOrderBolusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtBolus1;

  @NonNull
  public final TextView txtBolus2;

  @NonNull
  public final TextView txtBolus3;

  @NonNull
  public final TextView txtBolus4;

  private FrgJiantangOrderBolusBinding(@NonNull FrameLayout rootView, @NonNull TextView txtBolus1,
      @NonNull TextView txtBolus2, @NonNull TextView txtBolus3, @NonNull TextView txtBolus4) {
    this.rootView = rootView;
    this.txtBolus1 = txtBolus1;
    this.txtBolus2 = txtBolus2;
    this.txtBolus3 = txtBolus3;
    this.txtBolus4 = txtBolus4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangOrderBolusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot() to
    // a view hierarchy to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangOrderBolusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_jiantang_order_bolus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangOrderBolusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error code below with id still
    // set. For example, a missing txt_bolus_3 leaves id equal to R.id.txt_bolus_3 and skips the
    // lookup of txt_bolus_4.
    missingId: {
      id = R.id.txt_bolus_1;
      TextView txtBolus1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus1 == null) {
        break missingId;
      }

      id = R.id.txt_bolus_2;
      TextView txtBolus2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus2 == null) {
        break missingId;
      }

      id = R.id.txt_bolus_3;
      TextView txtBolus3 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus3 == null) {
        break missingId;
      }

      id = R.id.txt_bolus_4;
      TextView txtBolus4 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus4 == null) {
        break missingId;
      }

      return new FrgJiantangOrderBolusBinding((FrameLayout) rootView, txtBolus1, txtBolus2,
          txtBolus3, txtBolus4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
