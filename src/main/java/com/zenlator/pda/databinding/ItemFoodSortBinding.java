/*
 * Binds the item_food_sort layout, a ConstraintLayout root holding a RelativeLayout rl and a name
 * TextView. inflate builds the views and hands the root to bind. bind finds both children by ID
 * and returns them in a holder. A missing child gives a NullPointerException whose message names
 * the first ID not found.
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

public final class ItemFoodSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so holders come only from bind with both children verified.
   */
  private ItemFoodSortBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rl,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.rl = rl;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes stay unresolved until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is left to addView, run only when attachToParent is true
    // with a non-null parent.
    View root = inflater.inflate(R.layout.item_food_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodSortBinding bind(@NonNull View rootView) {
    int id;
    // rl is looked up before txt_name, so a layout missing both reports rl.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFoodSortBinding((ConstraintLayout) rootView, rl, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
