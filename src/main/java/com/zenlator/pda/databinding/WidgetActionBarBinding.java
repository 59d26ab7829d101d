/*
 * Binds the widget_action_bar layout. Unlike the other bindings, it exposes its ConstraintLayout
 * root twice: once through getRoot and once as the actionbarRoot field. inflate builds the tree
 * and hands it to bind, which casts the root first and then requires six descendants, stopping at
 * the first absent one. All fields are final and set once by the private constructor.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class WidgetActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field, so actionbarRoot and
   * getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout actionbarRoot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private WidgetActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionbarRoot, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivTitleRight,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionbarRoot = actionbarRoot;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTitleRight = ivTitleRight;
    this.linearLayout = linearLayout;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActionBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    ConstraintLayout actionbarRoot = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup. A root of another type therefore fails with
    // ClassCastException even when child views are also missing.
    int id;
    missingId: {
      id = R.id.iv_left;
      // Lookups run in field order; the first null stops the block, so later views are never
      // searched.
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and actionbarRoot parameters.
      return new WidgetActionBarBinding((ConstraintLayout) rootView, actionbarRoot, ivLeft, ivRight,
          ivTitleRight, linearLayout, llTitle, tvTitle);
    }
    // Converts the ID of the first missing view into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
