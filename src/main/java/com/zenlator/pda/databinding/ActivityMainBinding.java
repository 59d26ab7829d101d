/*
 * Maps the activity_main layout, a LinearLayout root, onto typed fields for its drawer, menu and
 * setting icons, the pump area, the mode row, the tab container and more. The inflate overloads
 * create the view tree and pass it to bind. bind checks the ten children one by one in a fixed
 * order and wraps the shared navigation include in its own binding. The first missing ID stops the
 * process with an exception naming that ID, so a returned binding has every field non-null.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The drawer is a child found by ID, not the root; the root stays the outer LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final DrawerLayout idDrawerLayout;

  @NonNull
  public final ImageView ivOpenMenu;

  @NonNull
  public final ImageView ivOpenSetting;

  /**
   * Typed as the include's own binding, so its inner views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final LayoutPdaNavBinding layoutPdaNav;

  @NonNull
  public final ConstraintLayout llLayoutPump;

  @NonNull
  public final ImageView modeIv;

  @NonNull
  public final RelativeLayout rlHomeMode;

  @NonNull
  public final FrameLayout tabNavigation;

  @NonNull
  public final TextView txtModeReadonly;

  /**
   * Declared as a plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View viewDown;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout idDrawerLayout, @NonNull ImageView ivOpenMenu,
      @NonNull ImageView ivOpenSetting, @NonNull LayoutPdaNavBinding layoutPdaNav,
      @NonNull ConstraintLayout llLayoutPump, @NonNull ImageView modeIv,
      @NonNull RelativeLayout rlHomeMode, @NonNull FrameLayout tabNavigation,
      @NonNull TextView txtModeReadonly, @NonNull View viewDown) {
    this.rootView = rootView;
    this.idDrawerLayout = idDrawerLayout;
    this.ivOpenMenu = ivOpenMenu;
    this.ivOpenSetting = ivOpenSetting;
    this.layoutPdaNav = layoutPdaNav;
    this.llLayoutPump = llLayoutPump;
    this.modeIv = modeIv;
    this.rlHomeMode = rlHomeMode;
    this.tabNavigation = tabNavigation;
    this.txtModeReadonly = txtModeReadonly;
    this.viewDown = viewDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching; parent, if given, only supplies layout params until
    // the addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each step stores the ID before searching, so a break leaves id naming exactly the child that
    // was absent. Nothing after that child is checked.
    missingId: {
      id = R.id.id_drawer_layout;
      DrawerLayout idDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDrawerLayout == null) {
        break missingId;
      }

      id = R.id.iv_open_menu;
      ImageView ivOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenMenu == null) {
        break missingId;
      }

      id = R.id.iv_open_setting;
      ImageView ivOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSetting == null) {
        break missingId;
      }

      id = R.id.layout_pda_nav;
      View layoutPdaNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdaNav == null) {
        break missingId;
      }
      // Binding the include here runs the include's own required-view checks, which throw
      // separately from this block.
      LayoutPdaNavBinding binding_layoutPdaNav = LayoutPdaNavBinding.bind(layoutPdaNav);

      id = R.id.ll_layout_pump;
      ConstraintLayout llLayoutPump = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutPump == null) {
        break missingId;
      }

      id = R.id.mode_iv;
      ImageView modeIv = ViewBindings.findChildViewById(rootView, id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.rl_home_mode;
      RelativeLayout rlHomeMode = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeMode == null) {
        break missingId;
      }

      id = R.id.tabNavigation;
      FrameLayout tabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigation == null) {
        break missingId;
      }

      id = R.id.txt_mode_readonly;
      TextView txtModeReadonly = ViewBindings.findChildViewById(rootView, id);
      if (txtModeReadonly == null) {
        break missingId;
      }

      id = R.id.view_down;
      // Last required child; reaching past this check means all ten lookups succeeded.
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, idDrawerLayout, ivOpenMenu,
          ivOpenSetting, binding_layoutPdaNav, llLayoutPump, modeIv, rlHomeMode, tabNavigation,
          txtModeReadonly, viewDown);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
