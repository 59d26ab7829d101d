/*
 * Binds the frg_pump_alert layout and exposes two TextViews, btnContinue and txtContent. bind
 * checks the two IDs in that order and throws a NullPointerException naming the first one that is
 * absent. Only when both exist does it build the binding around the root cast to ConstraintLayout.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgPumpAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView txtContent;

  /**
   * Private, so instances come only from bind with both views already found.
   */
  private FrgPumpAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
      @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPumpAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPumpAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent supplies layout params only. Attaching, if requested, is done below and
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.frg_pump_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPumpAlertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Reassigning id before each lookup keeps it equal to the ID that failed when the block is
      // left.
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new FrgPumpAlertBinding((ConstraintLayout) rootView, btnContinue, txtContent);
    }
    // Reached only through a break. For example, a missing txt_content gives a message ending in
    // id/txt_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
