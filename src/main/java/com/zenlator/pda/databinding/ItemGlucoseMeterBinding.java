/*
 * Binds the item_glucose_meter layout, whose root is a SwipeMenuLayout from the swipemenulib
 * library. Inside it are a delete TextView, a selection ImageButton, a ConstraintLayout itemView
 * and a serial-number TextView. inflate builds the tree and calls bind. bind resolves all four
 * children by ID in field order and returns a holder only if each is found. getRoot returns the
 * SwipeMenuLayout type directly, so callers can use its API without a cast.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zenlator.pda.R;

public final class ItemGlucoseMeterBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * Declared as TextView despite the btn prefix; the layout must place a TextView under
   * btn_delete.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageButton btnSelected;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView tvDeviceSn;

  /**
   * Only bind calls this, after a non-null check on each child.
   */
  private ItemGlucoseMeterBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageButton btnSelected, @NonNull ConstraintLayout itemView,
      @NonNull TextView tvDeviceSn) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelected = btnSelected;
    this.itemView = itemView;
    this.tvDeviceSn = tvDeviceSn;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done by addView below when the flag is
    // true, and a null parent there would throw.
    View root = inflater.inflate(R.layout.item_glucose_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseMeterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break reports the exact ID that came back null. For example,
    // with btn_delete and btn_selected found but item_view absent, the message names item_view.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_selected;
      // The generic result is cast to ImageButton on assignment; a different widget class under
      // this ID throws ClassCastException.
      ImageButton btnSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnSelected == null) {
        break missingId;
      }

      id = R.id.item_view;
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a SwipeMenuLayout; any other type throws here.
      return new ItemGlucoseMeterBinding((SwipeMenuLayout) rootView, btnDelete, btnSelected,
          itemView, tvDeviceSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
