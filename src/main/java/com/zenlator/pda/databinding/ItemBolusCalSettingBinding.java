/*
 * Binds the item_bolus_cal_setting layout, a row with close and edit icons plus rate and time
 * texts. inflate turns the layout resource into views and hands the root to bind. bind resolves
 * all four children by ID in field order and returns a holder only when every one exists;
 * otherwise it throws. Each call creates a fresh holder, so adapters should keep the instance they
 * get rather than bind the same view again.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemBolusCalSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this constructor, after a non-null check on each child. This is what makes the
   * NonNull markings on the fields hold.
   */
  private ItemBolusCalSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivEdit, @NonNull TextView txtRate,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.txtRate = txtRate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBolusCalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and no attachment, for when the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBolusCalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that attaching is controlled by the flag below. When the
    // flag is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_bolus_cal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBolusCalSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id keeps the last ID tried. That is the missing one, since lookups stop at the
    // first null.
    missingId: {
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

      // The RelativeLayout cast fails with ClassCastException if the layout's root is changed to
      // another type.
      return new ItemBolusCalSettingBinding((RelativeLayout) rootView, ivClose, ivEdit, txtRate,
          txtTime);
    }
    // getResourceName turns the int ID back into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
