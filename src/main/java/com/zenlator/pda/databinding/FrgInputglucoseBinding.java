/*
 * Gives typed access to the frg_inputglucose layout, a LinearLayout holding a button and a
 * GlucoseRulerWidget. inflate builds the tree and calls bind. bind looks up both children by id
 * and, only when both exist, creates the instance that holds them in final fields.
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
import com.zenlator.pda.widget.GlucoseRulerWidget;

public final class FrgInputglucoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenAuto;

  @NonNull
  public final GlucoseRulerWidget rwNumber;

  private FrgInputglucoseBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenAuto,
      @NonNull GlucoseRulerWidget rwNumber) {
    this.rootView = rootView;
    this.btnOpenAuto = btnOpenAuto;
    this.rwNumber = rwNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgInputglucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInputglucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.frg_inputglucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgInputglucoseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The button is looked up first, so if both views are missing the error names btn_open_auto.
    missingId: {
      id = R.id.btn_open_auto;
      Button btnOpenAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAuto == null) {
        break missingId;
      }

      id = R.id.rw_number;
      GlucoseRulerWidget rwNumber = ViewBindings.findChildViewById(rootView, id);
      if (rwNumber == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FrgInputglucoseBinding((LinearLayout) rootView, btnOpenAuto, rwNumber);
    }
    // getResourceName gives the full name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
