/*
 * Wraps the sport layout, a ConstraintLayout root with an included white navigation bar, a
 * NavTopLayout and a FrameLayout for tab navigation. inflate builds the tree and passes it to
 * bind. bind looks the three up in that order, wraps the included bar in its own binding, and
 * throws on the first one missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.NavTopLayout;

public final class ActivitySportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here, unlike the nullable field of the same name in the screen binding, so it is
   * always set once bind returns.
   */
  @NonNull
  public final LayoutPdaNavWhiteBinding layoutPdaNavWhite;

  @NonNull
  public final NavTopLayout nav;

  @NonNull
  public final FrameLayout tabNavigation;

  private ActivitySportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPdaNavWhiteBinding layoutPdaNavWhite, @NonNull NavTopLayout nav,
      @NonNull FrameLayout tabNavigation) {
    this.rootView = rootView;
    this.layoutPdaNavWhite = layoutPdaNavWhite;
    this.nav = nav;
    this.tabNavigation = tabNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_pda_nav_white;
      View layoutPdaNavWhite = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdaNavWhite == null) {
        break missingId;
      }
      // The nested bind runs before nav and tabNavigation are looked up, so any exception it
      // raises surfaces before theirs.
      LayoutPdaNavWhiteBinding binding_layoutPdaNavWhite = LayoutPdaNavWhiteBinding.bind(layoutPdaNavWhite);

      id = R.id.nav;
      NavTopLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tabNavigation;
      FrameLayout tabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigation == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivitySportBinding((ConstraintLayout) rootView, binding_layoutPdaNavWhite, nav,
          tabNavigation);
    }
    // id holds the ID of the first missing view, for example tabNavigation when only that
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
