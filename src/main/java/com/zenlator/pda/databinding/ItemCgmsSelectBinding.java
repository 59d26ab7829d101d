/*
 * Binds the item_cgms_select layout, a ConstraintLayout holding a RelativeLayout row and a
 * device-name TextView. inflate creates the views, then bind finds both children by ID and packs
 * them into a holder. getRoot returns the ConstraintLayout so a list adapter can use it as the row
 * view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemCgmsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final TextView txtDeviceName;

  /**
   * Reached only from bind once both lookups have succeeded.
   */
  private ItemCgmsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlDeviceName, @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.rlDeviceName = rlDeviceName;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCgmsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout params from the XML are dropped. Prefer the parent-taking
    // overload inside a RecyclerView or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCgmsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but never attaches here. addView runs only when
    // asked, and then parent has to be non-null.
    View root = inflater.inflate(R.layout.item_cgms_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCgmsSelectBinding bind(@NonNull View rootView) {
    int id;
    // Checks go in order, rl_device_name then txt_device_name. If the first is absent, id stays on
    // it and the second is never searched.
    missingId: {
      id = R.id.rl_device_name;
      RelativeLayout rlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceName == null) {
        break missingId;
      }

      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout or this cast throws.
      return new ItemCgmsSelectBinding((ConstraintLayout) rootView, rlDeviceName, txtDeviceName);
    }
    // The exception message carries the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
