/*
 * Binds the item_food_icon layout, an icon ImageView and a txtSort TextView inside a LinearLayout
 * root. inflate builds the views and passes the root to bind. bind finds both by ID and returns a
 * holder, or throws a NullPointerException naming the missing ID. Every bind call looks the views
 * up again and returns a new object.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemFoodIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView txtSort;

  /**
   * Private, with all fields final, so references are fixed once bind has checked them.
   */
  private ItemFoodIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView txtSort) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.txtSort = txtSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_food_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_icon then txt_sort. The first null exits the block with id still on that ID.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      TextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      // A LinearLayout root is assumed; another root type throws at this cast.
      return new ItemFoodIconBinding((LinearLayout) rootView, ivIcon, txtSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
