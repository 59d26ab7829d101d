/*
 * Binds the inflated frg_foodbase layout, a LinearLayout root, to its two required children: the
 * listSort RecyclerView and the rlSearch RelativeLayout. Both inflate overloads pass the inflated
 * root to bind. bind checks list_sort first, then rl_search, and throws a NullPointerException
 * naming the first one missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgFoodbaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSort;

  @NonNull
  public final RelativeLayout rlSearch;

  private FrgFoodbaseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listSort,
      @NonNull RelativeLayout rlSearch) {
    this.rootView = rootView;
    this.listSort = listSort;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFoodbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFoodbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the root itself and uses parent only for layout params;
    // attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_foodbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFoodbaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed, so it fails only when the root is
      // of another type, with a ClassCastException.
      return new FrgFoodbaseBinding((LinearLayout) rootView, listSort, rlSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
