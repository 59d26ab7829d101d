/*
 * Binds layout_dialog_wait, whose root is a DialogX DialogXBaseRelativeLayout. Its children are a
 * MaxRelativeLayout background, a BlurView, two RelativeLayout boxes, a ProgressBar and an info
 * TextView. inflate turns the resource into a view tree, and bind resolves the six children by id
 * in declaration order. If one is absent, bind throws a NullPointerException with the resource
 * name of the first missing one. The root fills both rootView and boxRoot, so getRoot() and
 * boxRoot return the same view.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.BlurView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.zenlator.pda.R;

public final class LayoutDialogWaitBinding implements ViewBinding {
  @NonNull
  private final DialogXBaseRelativeLayout rootView;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RelativeLayout boxCustomView;

  @NonNull
  public final RelativeLayout boxProgress;

  /**
   * Not an id lookup: bind casts the root into this field, so it equals getRoot().
   */
  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtInfo;

  private LayoutDialogWaitBinding(@NonNull DialogXBaseRelativeLayout rootView,
      @NonNull MaxRelativeLayout bkg, @NonNull BlurView blurView,
      @NonNull RelativeLayout boxCustomView, @NonNull RelativeLayout boxProgress,
      @NonNull DialogXBaseRelativeLayout boxRoot, @NonNull ProgressBar progress,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.blurView = blurView;
    this.boxCustomView = boxCustomView;
    this.boxProgress = boxProgress;
    this.boxRoot = boxRoot;
    this.progress = progress;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public DialogXBaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no LayoutParams are built for the root, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build LayoutParams; adding the root separately keeps bind working
    // on the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWaitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bkg;
      // Each lookup is assigned straight to the library view type. If the view under an id has
      // another class, the assignment throws ClassCastException rather than reporting a missing
      // id.
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.box_customView;
      RelativeLayout boxCustomView = ViewBindings.findChildViewById(rootView, id);
      if (boxCustomView == null) {
        break missingId;
      }

      id = R.id.box_progress;
      RelativeLayout boxProgress = ViewBindings.findChildViewById(rootView, id);
      if (boxProgress == null) {
        break missingId;
      }

      // This cast follows the box_progress check, so a root of the wrong class surfaces as
      // ClassCastException only once bkg through box_progress have all been found.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new LayoutDialogWaitBinding((DialogXBaseRelativeLayout) rootView, bkg, blurView,
          boxCustomView, boxProgress, boxRoot, progress, txtInfo);
    }
    // Resolves id, which was left pointing at the failed lookup, to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
