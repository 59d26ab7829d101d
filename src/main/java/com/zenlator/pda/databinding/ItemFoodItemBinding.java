/*
 * Binds the item_food_item layout, a ConstraintLayout root holding a RelativeLayout rl plus name
 * and value TextViews. inflate turns the resource into views and calls bind. bind resolves the
 * three children by ID in field order and returns a holder only if all exist. getRoot gives the
 * ConstraintLayout for use as a list row.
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

public final class ItemFoodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  /**
   * Only bind calls this, so the NonNull fields are backed by the checks there.
   */
  private ItemFoodItemBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rl,
      @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.rl = rl;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container LayoutParams are produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct LayoutParams without adding the view.
    // The addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, with rl and txt_name present but txt_value absent, the block exits with id set
    // to txt_value.
    missingId: {
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemFoodItemBinding((ConstraintLayout) rootView, rl, txtName, txtValue);
    }
    // The int ID is turned back into its resource name so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
