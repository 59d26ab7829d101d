/*
 * Binds layout_event_item, a LinearLayout with a title TextView and a content TextView. The
 * inflate overloads build the tree and call bind. bind looks up txt_event_content and then
 * txt_event_title, and returns a binding holding them and the root. If either is absent, it throws
 * a NullPointerException naming the first one missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEventContent;

  @NonNull
  public final TextView txtEventTitle;

  /**
   * Reachable only through bind, so both text views are non-null once the binding is constructed.
   */
  private LayoutEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtEventContent, @NonNull TextView txtEventTitle) {
    this.rootView = rootView;
    this.txtEventContent = txtEventContent;
    this.txtEventTitle = txtEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Attaching here instead of inside the inflater
    // keeps the returned root the item layout, not the parent.
    View root = inflater.inflate(R.layout.layout_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_event_content;
      TextView txtEventContent = ViewBindings.findChildViewById(rootView, id);
      if (txtEventContent == null) {
        break missingId;
      }

      id = R.id.txt_event_title;
      TextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // No field besides rootView holds the root. The LinearLayout cast throws ClassCastException
      // if the bound view is of another type, and this happens only after both text views were
      // found.
      return new LayoutEventItemBinding((LinearLayout) rootView, txtEventContent, txtEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
