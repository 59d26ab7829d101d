/*
 * Binds the item_jt_system row: a RelativeLayout root and its single txt_feedback_content text
 * view, found once by bind and held in a final field. Both inflate overloads inflate without
 * attaching, optionally add the root to parent, and then call bind.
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

public final class ItemJtSystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtFeedbackContent;

  private ItemJtSystemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtFeedbackContent) {
    this.rootView = rootView;
    this.txtFeedbackContent = txtFeedbackContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same instance passed to the constructor from bind.
    return rootView;
  }

  @NonNull
  public static ItemJtSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJtSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_jt_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJtSystemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // With one required child, the only way to break out is a missing txt_feedback_content.
    missingId: {
      id = R.id.txt_feedback_content;
      TextView txtFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemJtSystemBinding((RelativeLayout) rootView, txtFeedbackContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
