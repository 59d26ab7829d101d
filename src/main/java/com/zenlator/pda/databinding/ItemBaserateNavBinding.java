/*
 * Binds the item_baserate_nav layout, a RelativeLayout root holding two plain views and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up iv_dot, iv_line and
 * txt_title and throws naming the first that is absent. It also exposes the root a second time
 * through the parent field.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemBaserateNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final View ivLine;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView txtTitle;

  private ItemBaserateNavBinding(@NonNull RelativeLayout rootView, @NonNull View ivDot,
      @NonNull View ivLine, @NonNull RelativeLayout parent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivLine = ivLine;
    this.parent = parent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaserateNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaserateNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method's ViewGroup argument, not the binding's field of the same name;
    // static code cannot see that field.
    View root = inflater.inflate(R.layout.item_baserate_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaserateNavBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dot;
      View ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never trigger the missing-view
      // break; the cast throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemBaserateNavBinding((RelativeLayout) rootView, ivDot, ivLine, parent, txtTitle);
    }
    // Runs only after a break; id is iv_dot, iv_line or txt_title, whichever was searched for
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
