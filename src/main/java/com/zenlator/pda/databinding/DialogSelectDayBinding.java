/*
 * Binds the dialog_select_day layout, which has a LinearLayout root, two text buttons, a WheelView
 * named day and a LinearLayout named timepicker. inflate creates the tree and passes it to bind.
 * bind resolves the four ids in order, then returns the holder or throws with the first missing
 * id's name.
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
import com.zenlator.pda.widget.wheelview.view.WheelView;

public final class DialogSelectDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * A project WheelView class; the lookup result is cast to it on assignment, so a different view
   * class at the day id throws ClassCastException.
   */
  @NonNull
  public final WheelView day;

  /**
   * Exposed as a plain LinearLayout; only the container reference is held, and the lookups search
   * below the root, so day is found whether or not it sits inside this container.
   */
  @NonNull
  public final LinearLayout timepicker;

  private DialogSelectDayBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull WheelView day, @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.day = day;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a detached tree without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; when attachToParent is true,
    // the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // Checked after day, so a tree missing both day and timepicker reports day.
      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      // All lookups found views; the cast requires the root to be a LinearLayout.
      return new DialogSelectDayBinding((LinearLayout) rootView, btCancel, btOk, day, timepicker);
    }
    // Reached only by break, with id set to the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
