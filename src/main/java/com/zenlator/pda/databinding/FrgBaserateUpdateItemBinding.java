/*
 * Holds direct references to the views of the frg_baserate_update_item layout, whose root is a
 * RelativeLayout, so callers reach its two WheelViews, four ImageViews, two RelativeLayouts, one
 * LinearLayout and seven TextViews without repeated lookups. Both inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind can also be called on a tree inflated
 * elsewhere. It resolves every required id beneath the root and hands the views to the private
 * constructor. The first id that cannot be found stops binding with a NullPointerException naming
 * that id, so an instance never holds a null field.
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
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class FrgBaserateUpdateItemBinding implements ViewBinding {
  /**
   * The inflated layout root, reachable only through getRoot, which narrows the ViewBinding return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView dot;

  @NonNull
  public final ImageView ivBeginAdd;

  @NonNull
  public final ImageView ivBeginDelete;

  @NonNull
  public final ImageView ivEndAdd;

  @NonNull
  public final ImageView ivEndDelete;

  @NonNull
  public final WheelView num;

  @NonNull
  public final RelativeLayout rl24d;

  @NonNull
  public final RelativeLayout rl6d;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView txtBaselSelect;

  @NonNull
  public final TextView txtBeginTime;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtLastTime;

  @NonNull
  public final TextView txtNextTime;

  @NonNull
  public final TextView txtTitleTempbasel;

  @NonNull
  public final TextView txtUnitRate;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and just stores the references.
   */
  private FrgBaserateUpdateItemBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull ImageView ivBeginAdd, @NonNull ImageView ivBeginDelete,
      @NonNull ImageView ivEndAdd, @NonNull ImageView ivEndDelete, @NonNull WheelView num,
      @NonNull RelativeLayout rl24d, @NonNull RelativeLayout rl6d,
      @NonNull LinearLayout timepicker, @NonNull TextView txtBaselSelect,
      @NonNull TextView txtBeginTime, @NonNull TextView txtEndTime, @NonNull TextView txtLastTime,
      @NonNull TextView txtNextTime, @NonNull TextView txtTitleTempbasel,
      @NonNull TextView txtUnitRate) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivBeginAdd = ivBeginAdd;
    this.ivBeginDelete = ivBeginDelete;
    this.ivEndAdd = ivEndAdd;
    this.ivEndDelete = ivEndDelete;
    this.num = num;
    this.rl24d = rl24d;
    this.rl6d = rl6d;
    this.timepicker = timepicker;
    this.txtBaselSelect = txtBaselSelect;
    this.txtBeginTime = txtBeginTime;
    this.txtEndTime = txtEndTime;
    this.txtLastTime = txtLastTime;
    this.txtNextTime = txtNextTime;
    this.txtTitleTempbasel = txtTitleTempbasel;
    this.txtUnitRate = txtUnitRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to generate layout parameters from, so the
   * root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static FrgBaserateUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaserateUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because an attaching inflate call returns the parent instead
    // of the new root; the parent is still passed so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.frg_baserate_update_item, parent, false);
    // With attachToParent true the parent must be non-null or addView throws a
    // NullPointerException; with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order: dot, the four image views, num, the two RelativeLayouts,
   * timepicker, then the seven TextViews. Only the first missing id is reported, so if both dot
   * and num are absent the message names dot.
   */
  @NonNull
  public static FrgBaserateUpdateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dot;
      // The lookup result is assigned to the declared type, so a view of another class under this
      // id fails with a ClassCastException rather than coming back null.
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_begin_add;
      ImageView ivBeginAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginAdd == null) {
        break missingId;
      }

      id = R.id.iv_begin_delete;
      ImageView ivBeginDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginDelete == null) {
        break missingId;
      }

      id = R.id.iv_end_add;
      ImageView ivEndAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivEndAdd == null) {
        break missingId;
      }

      id = R.id.iv_end_delete;
      ImageView ivEndDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEndDelete == null) {
        break missingId;
      }

      id = R.id.num;
      WheelView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rl_24d;
      RelativeLayout rl24d = ViewBindings.findChildViewById(rootView, id);
      if (rl24d == null) {
        break missingId;
      }

      id = R.id.rl_6d;
      RelativeLayout rl6d = ViewBindings.findChildViewById(rootView, id);
      if (rl6d == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.txt_basel_select;
      TextView txtBaselSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtBaselSelect == null) {
        break missingId;
      }

      id = R.id.txt_begin_time;
      TextView txtBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBeginTime == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_last_time;
      TextView txtLastTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastTime == null) {
        break missingId;
      }

      id = R.id.txt_next_time;
      TextView txtNextTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTime == null) {
        break missingId;
      }

      id = R.id.txt_title_tempbasel;
      TextView txtTitleTempbasel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTempbasel == null) {
        break missingId;
      }

      id = R.id.txt_unit_rate;
      TextView txtUnitRate = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitRate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new FrgBaserateUpdateItemBinding((RelativeLayout) rootView, dot, ivBeginAdd,
          ivBeginDelete, ivEndAdd, ivEndDelete, num, rl24d, rl6d, timepicker, txtBaselSelect,
          txtBeginTime, txtEndTime, txtLastTime, txtNextTime, txtTitleTempbasel, txtUnitRate);
    }
    // Turns the int id of the failed lookup into its full resource name so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
