/*
 * Binds the layout_pda_tip layout, giving typed access to its ivType image and txtInfo text.
 * Inflate builds the tree and delegates to bind. Bind finds both children, or throws an exception
 * naming the first one missing. The root is returned as a RelativeLayout.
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

public final class LayoutPdaTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView txtInfo;

  private LayoutPdaTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdaTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdaTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params, then attaches afterwards if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pda_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdaTipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the exception below can name whichever of iv_type or
    // txt_info was missing; iv_type is checked first.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new LayoutPdaTipBinding((RelativeLayout) rootView, ivType, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
