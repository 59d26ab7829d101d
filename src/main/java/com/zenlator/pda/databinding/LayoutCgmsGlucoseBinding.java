/*
 * Binds layout_cgms_glucose, a LinearLayout root with two Buttons and a TextView for the glucose
 * content. The inflate overloads create the tree and defer to bind. bind resolves btn_cancel,
 * btn_glucose and txt_glucose_content in that order; the first one missing stops the lookup, and
 * its resource name goes into a NullPointerException. The root is never looked up by id and serves
 * both as getRoot() and as llCgmsGlucose.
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

public final class LayoutCgmsGlucoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGlucose;

  @NonNull
  public final LinearLayout llCgmsGlucose;

  @NonNull
  public final TextView txtGlucoseContent;

  /**
   * Private, so instances come only from bind, with every reference already checked to be
   * non-null.
   */
  private LayoutCgmsGlucoseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGlucose, @NonNull LinearLayout llCgmsGlucose,
      @NonNull TextView txtGlucoseContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGlucose = btnGlucose;
    this.llCgmsGlucose = llCgmsGlucose;
    this.txtGlucoseContent = txtGlucoseContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCgmsGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, and the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmsGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching it separately keeps the returned root
    // this layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_cgms_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmsGlucoseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_glucose;
      Button btnGlucose = ViewBindings.findChildViewById(rootView, id);
      if (btnGlucose == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-LinearLayout root throws ClassCastException here only
      // if both buttons were found; a missing button is reported first.
      LinearLayout llCgmsGlucose = (LinearLayout) rootView;

      id = R.id.txt_glucose_content;
      TextView txtGlucoseContent = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llCgmsGlucose.
      return new LayoutCgmsGlucoseBinding((LinearLayout) rootView, btnCancel, btnGlucose,
          llCgmsGlucose, txtGlucoseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
