/*
 * Binds the frg_jiantang_order layout, whose FrameLayout root contains a RecyclerView and a
 * SwipeRefreshLayout, to typed fields. inflate produces the tree and passes its root to bind,
 * which requires both views and throws on the first absent one.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgJiantangOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listOrder;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FrgJiantangOrderBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listOrder,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listOrder = listOrder;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here, and attaching happens in the next step. The
    // method therefore returns the layout's own root whether or not it was added to parent.
    View root = inflater.inflate(R.layout.frg_jiantang_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list_order is checked before refresh_layout, so a layout missing both reports list_order.
      id = R.id.list_order;
      RecyclerView listOrder = ViewBindings.findChildViewById(rootView, id);
      if (listOrder == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root to FrameLayout is the last step. A wrong root type therefore surfaces as
      // ClassCastException only after both child views were found.
      return new FrgJiantangOrderBinding((FrameLayout) rootView, listOrder, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
