/*
 * Binds the frg_guide_one layout: a LinearLayout root holding a GifImageView from the
 * android-gif-drawable library and an ImageView. inflate passes the new root to bind, which either
 * returns a binding or throws a NullPointerException naming the first missing ID.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

import pl.droidsonroids.gif.GifImageView;

public final class FrgGuideOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as GifImageView, so the view with ID iv_guide must be that class. Any other type
   * throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final GifImageView ivGuide;

  @NonNull
  public final ImageView ivGuidePic;

  private FrgGuideOneBinding(@NonNull LinearLayout rootView, @NonNull GifImageView ivGuide,
      @NonNull ImageView ivGuidePic) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuidePic = ivGuidePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. A true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.frg_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideOneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // iv_guide is checked before iv_guide_pic, so a layout missing both reports iv_guide.
    missingId: {
      id = R.id.iv_guide;
      GifImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_pic;
      ImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidePic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FrgGuideOneBinding((LinearLayout) rootView, ivGuide, ivGuidePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
