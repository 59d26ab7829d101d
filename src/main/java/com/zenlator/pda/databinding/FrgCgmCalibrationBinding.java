/*
 * Holds typed references to the views of the frg_cgm_calibration layout: a button and a
 * RulerWidget under a LinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up both children by id and throws, naming the first one it cannot find.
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
import com.zenlator.pda.widget.RulerWidget;

public final class FrgCgmCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCalibration;

  @NonNull
  public final RulerWidget rwNumber;

  private FrgCgmCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCalibration, @NonNull RulerWidget rwNumber) {
    this.rootView = rootView;
    this.btnCalibration = btnCalibration;
    this.rwNumber = rwNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCgmCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the returned root is detached and
    // has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCgmCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_cgm_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCgmCalibrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names whichever view was missing.
      id = R.id.btn_calibration;
      Button btnCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibration == null) {
        break missingId;
      }

      id = R.id.rw_number;
      // The view with id rw_number must be a RulerWidget, because the generic result is cast to
      // that type at this assignment.
      RulerWidget rwNumber = ViewBindings.findChildViewById(rootView, id);
      if (rwNumber == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new FrgCgmCalibrationBinding((LinearLayout) rootView, btnCalibration, rwNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
