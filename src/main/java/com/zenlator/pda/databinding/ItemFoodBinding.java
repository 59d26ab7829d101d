/*
 * Binds the item_food layout, a LinearLayout holding a title TextView and a nested RecyclerView
 * list. inflate builds the tree and calls bind. bind checks both children by ID and wraps them
 * with the root. The nested list still needs its own adapter and layout manager set by the caller.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listFood;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind constructs this, after confirming both children exist.
   */
  private ItemFoodBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listFood,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listFood = listFood;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only; the root is added to it below just when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBinding bind(@NonNull View rootView) {
    int id;
    // list_food is checked first, so when both views are absent the message names list_food.
    missingId: {
      id = R.id.list_food;
      RecyclerView listFood = ViewBindings.findChildViewById(rootView, id);
      if (listFood == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Cast expects a LinearLayout root and throws ClassCastException on any other type.
      return new ItemFoodBinding((LinearLayout) rootView, listFood, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
