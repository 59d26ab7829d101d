/*
 * Binds the frg_foodsort layout, a LinearLayout root holding a RecyclerView and a title TextView,
 * into one object with final fields. The inflate overloads load the layout and pass its root to
 * bind. bind looks up both children by id in a fixed order and throws a NullPointerException
 * naming the first one absent.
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

public final class FrgFoodsortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSort;

  @NonNull
  public final TextView txtTitle;

  private FrgFoodsortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listSort,
                             @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listSort = listSort;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFoodsortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFoodsortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, while a non-null parent still gives the root its
    // layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frg_foodsort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFoodsortBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type throws ClassCastException only after both
      // children were found.
      return new FrgFoodsortBinding((LinearLayout) rootView, listSort, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
