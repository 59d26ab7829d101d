/*
 * Binds the frg_scan layout, whose root is a FrameLayout, to typed fields for a FrameLayout, an
 * ImageView and a RelativeLayout. inflate creates the tree and passes it to bind, which resolves
 * the three children by ID and returns an instance only when all are found.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fraScan;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout vPreview;

  private FrgScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fraScan,
      @NonNull ImageView ivLine, @NonNull RelativeLayout vPreview) {
    this.rootView = rootView;
    this.fraScan = fraScan;
    this.ivLine = ivLine;
    this.vPreview = vPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false keeps bind working on the layout root; parent must be
   * non-null if attachToParent is true.
   */
  @NonNull
  public static FrgScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgScanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error path below with id set to the missing
    // view. For a tree lacking only v_preview, fra_scan and iv_line are found and the message
    // names v_preview.
    missingId: {
      id = R.id.fra_scan;
      FrameLayout fraScan = ViewBindings.findChildViewById(rootView, id);
      if (fraScan == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.v_preview;
      RelativeLayout vPreview = ViewBindings.findChildViewById(rootView, id);
      if (vPreview == null) {
        break missingId;
      }

      return new FrgScanBinding((FrameLayout) rootView, fraScan, ivLine, vPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
