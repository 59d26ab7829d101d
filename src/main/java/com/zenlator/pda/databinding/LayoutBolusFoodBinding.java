/*
 * Binds the layout_bolus_food layout, whose LinearLayout root holds two required Buttons. inflate
 * builds the tree and passes it to bind. bind finds btn_cancel and then btn_glucose by id, and
 * fails with a NullPointerException naming the first one that is absent. Otherwise it returns a
 * binding that wraps the root and both buttons.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutBolusFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGlucose;

  /**
   * The same object as the root; bind fills it by casting, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llBolusFood;

  private LayoutBolusFoodBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGlucose, @NonNull LinearLayout llBolusFood) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGlucose = btnGlucose;
    this.llBolusFood = llBolusFood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBolusFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBolusFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done separately, so the layout root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_bolus_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBolusFoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_glucose;
      Button btnGlucose = ViewBindings.findChildViewById(rootView, id);
      if (btnGlucose == null) {
        break missingId;
      }

      // The cast comes after both button checks. A missing button is therefore reported first;
      // only when both are found does a root that is not a LinearLayout throw ClassCastException
      // here.
      LinearLayout llBolusFood = (LinearLayout) rootView;

      return new LayoutBolusFoodBinding((LinearLayout) rootView, btnCancel, btnGlucose,
          llBolusFood);
    }
    // id still holds the last id tried, which is the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
