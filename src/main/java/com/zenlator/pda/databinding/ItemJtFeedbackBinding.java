/*
 * Binds the item_jt_feedback row, holding an ImageView and two TextViews found under its
 * ConstraintLayout root. Each inflate path ends in bind. bind either returns a fully populated
 * binding or throws, naming the first child it could not find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemJtFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoctorAvator;

  @NonNull
  public final TextView txtFeedbackContent;

  @NonNull
  public final TextView txtFeedbackTime;

  private ItemJtFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDoctorAvator, @NonNull TextView txtFeedbackContent,
      @NonNull TextView txtFeedbackTime) {
    this.rootView = rootView;
    this.ivDoctorAvator = ivDoctorAvator;
    this.txtFeedbackContent = txtFeedbackContent;
    this.txtFeedbackTime = txtFeedbackTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJtFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJtFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jt_feedback, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJtFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Search order is iv_doctor_avator, txt_feedback_content, txt_feedback_time. id is overwritten
    // before each search, so it always names the one that failed.
    missingId: {
      id = R.id.iv_doctor_avator;
      ImageView ivDoctorAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvator == null) {
        break missingId;
      }

      id = R.id.txt_feedback_content;
      TextView txtFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackContent == null) {
        break missingId;
      }

      id = R.id.txt_feedback_time;
      TextView txtFeedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackTime == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null, which backs the @NonNull fields.
      return new ItemJtFeedbackBinding((ConstraintLayout) rootView, ivDoctorAvator,
          txtFeedbackContent, txtFeedbackTime);
    }
    // The thrown message joins the fixed prefix and the resource name, for example one ending in
    // id/txt_feedback_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
