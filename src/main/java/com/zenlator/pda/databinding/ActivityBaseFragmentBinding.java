/*
 * Holds typed references to the root ConstraintLayout of the activity_base_fragment layout and its
 * required children. Callers either inflate the layout, which hands the new view to bind, or call
 * bind on a view that already exists. bind resolves each child by ID and builds the nested binding
 * for the shared navigation include. It fails on the first child it cannot find, so a returned
 * instance always has every field set.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.NavTopLayout;

public final class ActivityBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivSettingRight;

  /**
   * This is a nested binding, not a view; the include's own children are reached through it.
   */
  @NonNull
  public final LayoutPdaNavBinding layoutPdaNav;

  @NonNull
  public final NavTopLayout nav;

  @NonNull
  public final FrameLayout tabNavigation;

  private ActivityBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull ImageView ivSettingRight,
      @NonNull LayoutPdaNavBinding layoutPdaNav, @NonNull NavTopLayout nav,
      @NonNull FrameLayout tabNavigation) {
    this.rootView = rootView;
    this.header = header;
    this.ivSettingRight = ivSettingRight;
    this.layoutPdaNav = layoutPdaNav;
    this.nav = nav;
    this.tabNavigation = tabNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ width, height
    // and margin attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. Passing the parent
    // still lets the inflater build matching layout params, but parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the first missing
    // child. Later children are never checked, so only one ID is reported.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_setting_right;
      ImageView ivSettingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingRight == null) {
        break missingId;
      }

      id = R.id.layout_pda_nav;
      View layoutPdaNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdaNav == null) {
        break missingId;
      }
      // The nested bind applies the same checks inside the included layout and throws its own
      // exception if one of its children is missing.
      LayoutPdaNavBinding binding_layoutPdaNav = LayoutPdaNavBinding.bind(layoutPdaNav);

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

      // The cast requires the bound view's root to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityBaseFragmentBinding((ConstraintLayout) rootView, header, ivSettingRight,
          binding_layoutPdaNav, nav, tabNavigation);
    }
    // The numeric ID is turned into its package:type/name form so the error names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
