/*
 * Binds the item_jt_wifi row, a LinearLayout root with six required children: a plain View, two
 * ImageViews, a RelativeLayout and two TextViews. inflate inflates detached, attaches to parent
 * only when asked, and calls bind. bind resolves the children in declaration order and constructs
 * the binding only when none is missing. Callers then read the final fields instead of searching
 * the tree again.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemJtWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so bind accepts any view type for iv_line.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSelectd;

  /**
   * bind's generic lookup is cast to this type at assignment, so a different widget under
   * rl_setting_tab3 throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSettingTab3;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private ItemJtWifiBinding(@NonNull LinearLayout rootView, @NonNull View ivLine,
      @NonNull ImageView ivNext, @NonNull ImageView ivSelectd,
      @NonNull RelativeLayout rlSettingTab3, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivNext = ivNext;
    this.ivSelectd = ivSelectd;
    this.rlSettingTab3 = rlSettingTab3;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJtWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJtWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_jt_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJtWifiBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // There are six lookups, from iv_line to txt_title. If iv_selectd is the first one absent, the
    // block exits there and the error names iv_selectd.
    missingId: {
      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_selectd;
      ImageView ivSelectd = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectd == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab3;
      RelativeLayout rlSettingTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab3 == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise this throws ClassCastException.
      return new ItemJtWifiBinding((LinearLayout) rootView, ivLine, ivNext, ivSelectd,
          rlSettingTab3, txtDesc, txtTitle);
    }
    // Only the first missing id is reported, even if later children are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
