/*
 * Wraps the pair-link layout, whose root is a LinearLayout, and keeps direct references to its
 * pair button and status text. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by ID and fills the holder through the private constructor,
 * and it can also be called on a tree that already exists.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ActivityPairLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPair;

  @NonNull
  public final TextView txtStatus;

  private ActivityPairLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnPair,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when a parent is given, so the inflater can still size
    // the root from the parent's layout params.
    View root = inflater.inflate(R.layout.activity_pair_link, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairLinkBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_pair;
      Button btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityPairLinkBinding((LinearLayout) rootView, btnPair, txtStatus);
    }
    // id still holds the last ID tried, so if btn_pair is found but txt_status is not, the message
    // names txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
