/*
 * Binds the frg_guide_five layout: a LinearLayout root holding a GifTextView from the
 * android-gif-drawable library and an ImageView. inflate builds the tree and passes it to bind,
 * which fails with a NullPointerException naming the first required ID it cannot find.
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

import pl.droidsonroids.gif.GifTextView;

public final class FrgGuideFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as GifTextView, so the view with ID iv_guide_one must be that class. Any other type
   * throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final GifTextView ivGuideOne;

  @NonNull
  public final ImageView ivGuidePic;

  private FrgGuideFiveBinding(@NonNull LinearLayout rootView, @NonNull GifTextView ivGuideOne,
      @NonNull ImageView ivGuidePic) {
    this.rootView = rootView;
    this.ivGuideOne = ivGuideOne;
    this.ivGuidePic = ivGuidePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.frg_guide_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideFiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the throw below with the ID that was not found.
    int id;
    // iv_guide_one is checked before iv_guide_pic, so if both are absent the message names
    // iv_guide_one.
    missingId: {
      id = R.id.iv_guide_one;
      GifTextView ivGuideOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideOne == null) {
        break missingId;
      }

      id = R.id.iv_guide_pic;
      ImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidePic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FrgGuideFiveBinding((LinearLayout) rootView, ivGuideOne, ivGuidePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
