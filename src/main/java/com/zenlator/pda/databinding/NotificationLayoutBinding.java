/*
 * Wraps the notification_layout tree so callers get typed references to its LinearLayout root and
 * three TextViews: notificationGlucose, notificationText and notificationTitle. The inflate
 * overloads build the tree from the layout resource and then call bind. bind searches for each
 * TextView by ID in a fixed order and creates the binding only when all three exist. getRoot hands
 * back the top view.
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

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationGlucose;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  private NotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationGlucose, @NonNull TextView notificationText,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationGlucose = notificationGlucose;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still give the root its layout
    // parameters. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Lookups go in the order notification_glucose, notification_text, notification_title. id is
      // set before each one, so a break keeps the first missing ID.
      id = R.id.notification_glucose;
      TextView notificationGlucose = ViewBindings.findChildViewById(rootView, id);
      if (notificationGlucose == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout. This is reached
      // only after all three lookups succeed.
      return new NotificationLayoutBinding((LinearLayout) rootView, notificationGlucose,
          notificationText, notificationTitle);
    }
    // For example, with notification_text absent, the second lookup breaks out, notification_title
    // is never searched, and the message ends in id/notification_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
