/*
 * Gives typed access to the two TextView buttons, btnNew and btnOld, in the frg_new_sensor layout.
 * Both inflate overloads end in bind. bind checks btn_new before btn_old and throws a
 * NullPointerException naming whichever is absent first.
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

public final class FrgNewSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNew;

  @NonNull
  public final TextView btnOld;

  private FrgNewSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNew,
      @NonNull TextView btnOld) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.btnOld = btnOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgNewSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgNewSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_new_sensor, parent, false);
    // A true flag requires a non-null parent. The view is added after inflation rather than by the
    // inflater itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgNewSensorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the error path below can report this exact view if it
      // is missing.
      id = R.id.btn_new;
      TextView btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_old;
      TextView btnOld = ViewBindings.findChildViewById(rootView, id);
      if (btnOld == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FrgNewSensorBinding((LinearLayout) rootView, btnNew, btnOld);
    }
    // If both buttons were missing, only btn_new is reported, because the first break skips the
    // second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
