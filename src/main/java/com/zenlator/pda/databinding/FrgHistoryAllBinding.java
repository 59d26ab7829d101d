/*
 * Binds the frg_history_all layout, whose root LinearLayout is exposed twice, as the root and as
 * container, alongside a ViewPager2 and a BottomNavigationView found beneath it. inflate builds
 * the tree detached, attaches it only on request, then calls bind. bind checks each required child
 * in turn and either returns the holder or throws naming the first missing id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlator.pda.R;

public final class FrgHistoryAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final BottomNavigationView navView;

  private FrgHistoryAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager2 mainViewpager, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.mainViewpager = mainViewpager;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHistoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_history_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryAllBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The root itself carries the container id, and findChildViewById searches only below the
      // root, so the root is taken by cast instead. A root of another type throws
      // ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mainViewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      // Reached only once mainViewpager is found; if navView is absent, id now names navView in
      // the exception.
      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new FrgHistoryAllBinding((LinearLayout) rootView, container, mainViewpager, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
