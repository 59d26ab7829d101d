/*
 * Binds the frg_guide_rewind layout, a LinearLayout root holding a GifImageView from the
 * pl.droidsonroids.gif library, an ImageView and a TextView. bind looks the three up in order and
 * either builds the instance or throws for the first one missing; the inflate overloads create the
 * tree first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

import pl.droidsonroids.gif.GifImageView;

public final class FrgGuideRewindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GifImageView, so the view with id iv_guide must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivGuide;

  @NonNull
  public final ImageView ivGuidePic;

  @NonNull
  public final TextView txtRewindTip;

  private FrgGuideRewindBinding(@NonNull LinearLayout rootView, @NonNull GifImageView ivGuide,
      @NonNull ImageView ivGuidePic, @NonNull TextView txtRewindTip) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuidePic = ivGuidePic;
    this.txtRewindTip = txtRewindTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideRewindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideRewindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root for bind; parent, if given, supplies
    // layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_guide_rewind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideRewindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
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

      id = R.id.txt_rewind_tip;
      TextView txtRewindTip = ViewBindings.findChildViewById(rootView, id);
      if (txtRewindTip == null) {
        break missingId;
      }

      // Cast to LinearLayout, so any other root type throws ClassCastException.
      return new FrgGuideRewindBinding((LinearLayout) rootView, ivGuide, ivGuidePic,
          txtRewindTip);
    }
    // id holds the failed lookup, for example R.id.iv_guide_pic when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
