/*
 * Binds the frg_scan_v2 layout, a ConstraintLayout root holding a CameraX PreviewView.
 * cameraContainer is the root itself rather than a separate child, so only previewView is looked
 * up, and bind throws if it is absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgScanV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final PreviewView previewView;

  private FrgScanV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraContainer, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgScanV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgScanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frg_scan_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgScanV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: the root is cast and reused, so cameraContainer and getRoot return the
      // same object, and a non-ConstraintLayout root throws ClassCastException before any search.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new FrgScanV2Binding((ConstraintLayout) rootView, cameraContainer, previewView);
    }
    // Reached only when the previewView lookup fails, since id is assigned nowhere else; the
    // resource name makes the message identify that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
