/*
 * Collects the button, the RecyclerView and the two TextViews of the frg_glucose_meter layout into
 * final fields, with a ConstraintLayout root. inflate loads the layout and defers to bind, and
 * bind can also wrap a root created elsewhere. Lookups run in the order btn_add_device,
 * list_devices, t1, t2, and the first absent id ends up in the message of a NullPointerException.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgGlucoseMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final RecyclerView listDevices;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private FrgGlucoseMeterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddDevice,
                                 @NonNull RecyclerView listDevices, @NonNull TextView t1,
                                 @NonNull TextView t2) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.listDevices = listDevices;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout params from it without being
    // attached. Attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_glucose_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGlucoseMeterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the code after the block can report which view was
      // missing.
      id = R.id.btn_add_device;
      Button btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.list_devices;
      RecyclerView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      // If only t2 is absent, the first three lookups succeed and this break exits with id still
      // equal to R.id.t2, so the error names t2.
      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four children are found; a root of
      // another type throws ClassCastException here.
      return new FrgGlucoseMeterBinding((ConstraintLayout) rootView, btnAddDevice, listDevices, t1,
          t2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
