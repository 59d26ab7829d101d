/*
 * Binds the frg_guide_six layout: a LinearLayout root with a GifImageView and an ImageView. bind
 * finds both in order and builds the instance, or throws naming the first absent id; inflate
 * creates the tree and feeds it to bind.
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

public final class FrgGuideSixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivGuide;

  @NonNull
  public final ImageView ivGuidePic;

  private FrgGuideSixBinding(@NonNull LinearLayout rootView, @NonNull GifImageView ivGuide,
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
  public static FrgGuideSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_guide_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideSixBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Because iv_guide is checked first, a layout missing both views reports iv_guide, not
    // iv_guide_pic.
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

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new FrgGuideSixBinding((LinearLayout) rootView, ivGuide, ivGuidePic);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
