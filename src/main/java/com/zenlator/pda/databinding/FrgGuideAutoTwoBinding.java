/*
 * Binds the frg_guide_auto_two layout: a LinearLayout root, cancel and continue buttons, and two
 * TextViews. Unlike the sibling bindings, one field, llCgmsGlucose, is not looked up but is the
 * root itself, so it and getRoot return the same view. bind checks the other four children by id
 * and throws on the first missing one.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgGuideAutoTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  /**
   * This is the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout llCgmsGlucose;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtBolus;

  private FrgGuideAutoTwoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull LinearLayout llCgmsGlucose, @NonNull TextView t1,
      @NonNull TextView txtBolus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.llCgmsGlucose = llCgmsGlucose;
    this.t1 = t1;
    this.txtBolus = txtBolus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideAutoTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideAutoTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_guide_auto_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideAutoTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This field is taken from the root itself rather than by a lookup, because
      // findChildViewById searches only descendants of rootView. No id is stored, so this step
      // cannot reach the missing-view branch; it can only throw a ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llCgmsGlucose = (LinearLayout) rootView;

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_bolus;
      TextView txtBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus == null) {
        break missingId;
      }

      return new FrgGuideAutoTwoBinding((LinearLayout) rootView, btnCancel, btnContinue,
          llCgmsGlucose, t1, txtBolus);
    }
    // If t1 is present but txt_bolus is not, id still holds R.id.txt_bolus and the message ends
    // with id/txt_bolus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
