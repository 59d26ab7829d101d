/*
 * Holds direct references to the views of the frg_bolus_cal_update_item layout, whose root is a
 * RelativeLayout. It exposes two WheelViews, four ImageViews, two LinearLayouts, two
 * RelativeLayouts and nine TextViews. Callers build an instance through either inflate overload or
 * by passing an already inflated tree to bind. bind looks up all nineteen ids in a fixed order and
 * passes the views to the private constructor. The first id that cannot be found aborts binding
 * with a NullPointerException naming that id, so no field of a built instance is null.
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

public final class FrgBolusCalUpdateItemBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot with the narrower RelativeLayout type.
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

  /**
   * A container with its own id, bound as a LinearLayout alongside the views inside it.
   */
  @NonNull
  public final LinearLayout llBolusCalOption2;

  @NonNull
  public final WheelView num;

  @NonNull
  public final RelativeLayout rl24d;

  @NonNull
  public final RelativeLayout rl6d;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView txtBeginTime;

  @NonNull
  public final TextView txtBolusCalOption;

  @NonNull
  public final TextView txtBolusCalOption2;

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

  @NonNull
  public final TextView txtUnitRate2;

  /**
   * Private so that only bind, which has null-checked every view, can create instances; the
   * constructor just stores the nineteen references.
   */
  private FrgBolusCalUpdateItemBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull ImageView ivBeginAdd, @NonNull ImageView ivBeginDelete,
      @NonNull ImageView ivEndAdd, @NonNull ImageView ivEndDelete,
      @NonNull LinearLayout llBolusCalOption2, @NonNull WheelView num, @NonNull RelativeLayout rl24d,
      @NonNull RelativeLayout rl6d, @NonNull LinearLayout timepicker,
      @NonNull TextView txtBeginTime, @NonNull TextView txtBolusCalOption,
      @NonNull TextView txtBolusCalOption2, @NonNull TextView txtEndTime,
      @NonNull TextView txtLastTime, @NonNull TextView txtNextTime,
      @NonNull TextView txtTitleTempbasel, @NonNull TextView txtUnitRate,
      @NonNull TextView txtUnitRate2) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivBeginAdd = ivBeginAdd;
    this.ivBeginDelete = ivBeginDelete;
    this.ivEndAdd = ivEndAdd;
    this.ivEndDelete = ivEndDelete;
    this.llBolusCalOption2 = llBolusCalOption2;
    this.num = num;
    this.rl24d = rl24d;
    this.rl6d = rl6d;
    this.timepicker = timepicker;
    this.txtBeginTime = txtBeginTime;
    this.txtBolusCalOption = txtBolusCalOption;
    this.txtBolusCalOption2 = txtBolusCalOption2;
    this.txtEndTime = txtEndTime;
    this.txtLastTime = txtLastTime;
    this.txtNextTime = txtNextTime;
    this.txtTitleTempbasel = txtTitleTempbasel;
    this.txtUnitRate = txtUnitRate;
    this.txtUnitRate2 = txtUnitRate2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot generate layout parameters, so the root's layout_
   * attributes from the XML are not applied.
   */
  @NonNull
  public static FrgBolusCalUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBolusCalUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout parameters; attachment is always false
    // so the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.frg_bolus_cal_update_item, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException; with
    // false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from dot through txt_unit_rate2, and the first missing id stops
   * the rest. If both ll_bolus_cal_option2 and txt_unit_rate2 are absent, only
   * ll_bolus_cal_option2 appears in the message.
   */
  @NonNull
  public static FrgBolusCalUpdateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dot;
      // The result is assigned to WheelView, so a view of another class under this id throws
      // ClassCastException instead of breaking out with a missing-id error.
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

      id = R.id.ll_bolus_cal_option2;
      LinearLayout llBolusCalOption2 = ViewBindings.findChildViewById(rootView, id);
      if (llBolusCalOption2 == null) {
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

      id = R.id.txt_begin_time;
      TextView txtBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBeginTime == null) {
        break missingId;
      }

      id = R.id.txt_bolus_cal_option;
      TextView txtBolusCalOption = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusCalOption == null) {
        break missingId;
      }

      id = R.id.txt_bolus_cal_option2;
      TextView txtBolusCalOption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusCalOption2 == null) {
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

      // The last lookup; only when it succeeds does control reach the constructor call instead of
      // the error path.
      id = R.id.txt_unit_rate2;
      TextView txtUnitRate2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitRate2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FrgBolusCalUpdateItemBinding((RelativeLayout) rootView, dot, ivBeginAdd,
          ivBeginDelete, ivEndAdd, ivEndDelete, llBolusCalOption2, num, rl24d, rl6d, timepicker,
          txtBeginTime, txtBolusCalOption, txtBolusCalOption2, txtEndTime, txtLastTime, txtNextTime,
          txtTitleTempbasel, txtUnitRate, txtUnitRate2);
    }
    // getResourceName turns the int id of the failed lookup into its full resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
