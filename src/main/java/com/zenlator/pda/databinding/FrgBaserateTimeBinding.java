/*
 * Collects typed references to the twelve child views of the frg_baserate_time layout, rooted at a
 * RelativeLayout. The inflate overloads build the tree and pass it to bind, which checks each id
 * in a fixed order and constructs the binding only when all twelve are present. A missing id stops
 * the lookups at that point and is reported by resource name in a NullPointerException. The
 * binding mixes framework views with the WheelView and LongClickImageView widgets, and each view
 * must match its declared class for the assignments in bind to succeed.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.LongClickImageView;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class FrgBaserateTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both dot and num are typed WheelView; bind finds them under different ids, so the two fields
   * never hold the same lookup.
   */
  @NonNull
  public final WheelView dot;

  /**
   * ivBeginAdd and ivBeginDelete share the LongClickImageView type; this class attaches no
   * listeners to either.
   */
  @NonNull
  public final LongClickImageView ivBeginAdd;

  @NonNull
  public final LongClickImageView ivBeginDelete;

  /**
   * Only View is required for iv_dot, so any view class with that id is accepted.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final WheelView num;

  @NonNull
  public final RelativeLayout rl6d;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView txtBaselSelect;

  @NonNull
  public final TextView txtBeginTime;

  @NonNull
  public final TextView txtPancaresLogin;

  @NonNull
  public final TextView txtTitleTempbasel;

  @NonNull
  public final TextView txtUnitRate;

  private FrgBaserateTimeBinding(@NonNull RelativeLayout rootView, @NonNull WheelView dot,
      @NonNull LongClickImageView ivBeginAdd, @NonNull LongClickImageView ivBeginDelete,
      @NonNull View ivDot, @NonNull WheelView num, @NonNull RelativeLayout rl6d,
      @NonNull LinearLayout timepicker, @NonNull TextView txtBaselSelect,
      @NonNull TextView txtBeginTime, @NonNull TextView txtPancaresLogin,
      @NonNull TextView txtTitleTempbasel, @NonNull TextView txtUnitRate) {
    // Assigns each argument once; the fields are final, so a binding always refers to the views it
    // was created with.
    this.rootView = rootView;
    this.dot = dot;
    this.ivBeginAdd = ivBeginAdd;
    this.ivBeginDelete = ivBeginDelete;
    this.ivDot = ivDot;
    this.num = num;
    this.rl6d = rl6d;
    this.timepicker = timepicker;
    this.txtBaselSelect = txtBaselSelect;
    this.txtBeginTime = txtBeginTime;
    this.txtPancaresLogin = txtPancaresLogin;
    this.txtTitleTempbasel = txtTitleTempbasel;
    this.txtUnitRate = txtUnitRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBaserateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaserateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.frg_baserate_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBaserateTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so with dot and num both missing the message names dot only and
      // num is never searched.
      id = R.id.dot;
      WheelView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_begin_add;
      LongClickImageView ivBeginAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginAdd == null) {
        break missingId;
      }

      id = R.id.iv_begin_delete;
      LongClickImageView ivBeginDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginDelete == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      View ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.num;
      WheelView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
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

      id = R.id.txt_pancares_login;
      TextView txtPancaresLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresLogin == null) {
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

      // Reached only after all twelve lookups returned non-null; the root must be a RelativeLayout
      // or the cast throws.
      return new FrgBaserateTimeBinding((RelativeLayout) rootView, dot, ivBeginAdd, ivBeginDelete,
          ivDot, num, rl6d, timepicker, txtBaselSelect, txtBeginTime, txtPancaresLogin,
          txtTitleTempbasel, txtUnitRate);
    }
    // Builds the exception text from the id held at the break; for example, a missing
    // txt_unit_rate gives a name ending in id/txt_unit_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
