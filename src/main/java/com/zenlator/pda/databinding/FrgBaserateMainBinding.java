/*
 * Binds the frg_baserate_main layout, rooted at a LinearLayout, to a RecyclerView and a
 * ViewPager2. inflate builds the tree and calls bind, which looks up list_nav and then page and
 * throws a NullPointerException naming the first one not found. The binding only stores the
 * references and sets no adapter on either view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlator.pda.R;

public final class FrgBaserateMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listNav;

  /**
   * The view under id page must be a ViewPager2, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 page;

  private FrgBaserateMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listNav,
      @NonNull ViewPager2 page) {
    this.rootView = rootView;
    this.listNav = listNav;
    this.page = page;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBaserateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaserateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachment happens separately below.
    View root = inflater.inflate(R.layout.frg_baserate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBaserateMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.list_nav;
      RecyclerView listNav = ViewBindings.findChildViewById(rootView, id);
      if (listNav == null) {
        break missingId;
      }

      id = R.id.page;
      ViewPager2 page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // Both views found; the root must be a LinearLayout for this cast to succeed.
      return new FrgBaserateMainBinding((LinearLayout) rootView, listNav, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
