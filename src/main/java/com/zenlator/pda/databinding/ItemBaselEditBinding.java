/*
 * Binds the item_basel_edit layout: a RelativeLayout root holding three ImageViews, a
 * LinearLayout, and three TextViews. inflate builds the tree and passes it to bind. bind looks
 * each child up by ID in a fixed order and throws at the first one that is absent. Only when all
 * seven are found does it build the binding, so every public field is non-null.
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

public final class ItemBaselEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llBaselItem;

  @NonNull
  public final TextView txtPartNum;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemBaselEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlert,
      @NonNull ImageView ivClose, @NonNull ImageView ivEdit, @NonNull LinearLayout llBaselItem,
      @NonNull TextView txtPartNum, @NonNull TextView txtRate, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.llBaselItem = llBaselItem;
    this.txtPartNum = txtPartNum;
    this.txtRate = txtRate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaselEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaselEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while the inflater leaves it unattached; attachment
    // follows below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_basel_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaselEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups go in field order; if iv_alert is missing, the error names it even when other
      // views are also absent, because the rest are never searched.
      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // findChildViewById searches only views under rootView, so this row must be a descendant;
      // the root's own ID would not match here.
      id = R.id.ll_basel_item;
      LinearLayout llBaselItem = ViewBindings.findChildViewById(rootView, id);
      if (llBaselItem == null) {
        break missingId;
      }

      id = R.id.txt_partNum;
      TextView txtPartNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPartNum == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ItemBaselEditBinding((RelativeLayout) rootView, ivAlert, ivClose, ivEdit,
          llBaselItem, txtPartNum, txtRate, txtTime);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // the name reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
