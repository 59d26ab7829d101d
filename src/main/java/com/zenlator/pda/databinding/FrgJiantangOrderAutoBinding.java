/*
 * Binds the frg_jiantang_order_auto layout, a FrameLayout root holding three TextViews, to typed
 * fields. inflate builds the view tree and delegates to bind. bind looks up the three text views
 * in order and returns a binding only if all are present; otherwise it throws, naming the first id
 * not found.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgJiantangOrderAutoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtAuto1;

  @NonNull
  public final TextView txtAuto2;

  @NonNull
  public final TextView txtAuto3;

  private FrgJiantangOrderAutoBinding(@NonNull FrameLayout rootView, @NonNull TextView txtAuto1,
      @NonNull TextView txtAuto2, @NonNull TextView txtAuto3) {
    this.rootView = rootView;
    this.txtAuto1 = txtAuto1;
    this.txtAuto2 = txtAuto2;
    this.txtAuto3 = txtAuto3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangOrderAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangOrderAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_jiantang_order_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangOrderAutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_auto_1;
      // findChildViewById is generic, so the result is cast to TextView at this assignment. A view
      // with this id but an unrelated type throws ClassCastException instead of taking the
      // missing-id path.
      TextView txtAuto1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto1 == null) {
        break missingId;
      }

      id = R.id.txt_auto_2;
      TextView txtAuto2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto2 == null) {
        break missingId;
      }

      id = R.id.txt_auto_3;
      TextView txtAuto3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto3 == null) {
        break missingId;
      }

      return new FrgJiantangOrderAutoBinding((FrameLayout) rootView, txtAuto1, txtAuto2, txtAuto3);
    }
    // getResourceName turns the int id into its full name in package:type/entry form. For example,
    // the message ends in id/txt_auto_2 when the second lookup failed, so it says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
