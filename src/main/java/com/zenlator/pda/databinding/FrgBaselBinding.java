/*
 * Binds the frg_basel layout, whose root is a RelativeLayout, to nine typed view fields. inflate
 * builds the tree and forwards its root to bind, and bind looks up each child id in a fixed order.
 * It constructs the binding only when all nine are found. The first id found missing ends the
 * lookup and is reported by resource name in a NullPointerException, so later ids are not checked.
 * Callers read the public final fields afterwards, and getRoot returns the same root view that
 * bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.BaselSettingView;

public final class FrgBaselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as BaselSettingView; the assignment in bind casts the looked-up view, so a view with
   * this id of another class fails with ClassCastException.
   */
  @NonNull
  public final BaselSettingView chartBasel;

  @NonNull
  public final ImageView ivEditIcon;

  /**
   * This binding only stores the RecyclerView reference and sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView listBasel;

  @NonNull
  public final LinearLayout llLayoutPump;

  @NonNull
  public final TextView txtBaselCount;

  @NonNull
  public final TextView txtBaselStatus;

  @NonNull
  public final TextView txtBaselT1;

  @NonNull
  public final TextView txtRunStatus;

  @NonNull
  public final TextView txtUpdateBasel;

  private FrgBaselBinding(@NonNull RelativeLayout rootView, @NonNull BaselSettingView chartBasel,
      @NonNull ImageView ivEditIcon, @NonNull RecyclerView listBasel,
      @NonNull LinearLayout llLayoutPump, @NonNull TextView txtBaselCount,
      @NonNull TextView txtBaselStatus, @NonNull TextView txtBaselT1, @NonNull TextView txtRunStatus,
      @NonNull TextView txtUpdateBasel) {
    this.rootView = rootView;
    this.chartBasel = chartBasel;
    this.ivEditIcon = ivEditIcon;
    this.listBasel = listBasel;
    this.llLayoutPump = llLayoutPump;
    this.txtBaselCount = txtBaselCount;
    this.txtBaselStatus = txtBaselStatus;
    this.txtBaselT1 = txtBaselT1;
    this.txtRunStatus = txtRunStatus;
    this.txtUpdateBasel = txtUpdateBasel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBaselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_basel, parent, false);
    // When attachToParent is true, parent must be non-null for addView; the one-argument overload
    // always passes false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBaselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so with both chart_basel and iv_edit_icon absent the
      // message names only chart_basel.
      id = R.id.chart_basel;
      BaselSettingView chartBasel = ViewBindings.findChildViewById(rootView, id);
      if (chartBasel == null) {
        break missingId;
      }

      id = R.id.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.list_basel;
      RecyclerView listBasel = ViewBindings.findChildViewById(rootView, id);
      if (listBasel == null) {
        break missingId;
      }

      id = R.id.ll_layout_pump;
      LinearLayout llLayoutPump = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutPump == null) {
        break missingId;
      }

      id = R.id.txt_basel_count;
      TextView txtBaselCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBaselCount == null) {
        break missingId;
      }

      id = R.id.txt_basel_status;
      TextView txtBaselStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBaselStatus == null) {
        break missingId;
      }

      id = R.id.txt_basel_t1;
      TextView txtBaselT1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBaselT1 == null) {
        break missingId;
      }

      id = R.id.txt_run_status;
      TextView txtRunStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRunStatus == null) {
        break missingId;
      }

      id = R.id.txt_update_basel;
      TextView txtUpdateBasel = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateBasel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root cast requires the inflated root to
      // be a RelativeLayout.
      return new FrgBaselBinding((RelativeLayout) rootView, chartBasel, ivEditIcon, listBasel,
          llLayoutPump, txtBaselCount, txtBaselStatus, txtBaselT1, txtRunStatus, txtUpdateBasel);
    }
    // getResourceName returns the package:type/entry form, so a missing txt_run_status yields a
    // message ending in id/txt_run_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
