/*
 * Wraps the dialog_message_system layout in a holder with typed fields for its cancel and ok
 * controls, which are LinearLayouts rather than text views. inflate builds the tree and passes it
 * to bind. bind finds both children by id and casts the root to LinearLayout, or throws an
 * exception that names the missing id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogMessageSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cancel and ok are whole LinearLayout rows, so click handling attaches to the row; the children
   * inside these rows are not exposed as fields.
   */
  @NonNull
  public final LinearLayout btCancel;

  @NonNull
  public final LinearLayout btOk;

  private DialogMessageSystemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btCancel, @NonNull LinearLayout btOk) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is the layout root; any attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      LinearLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      LinearLayout btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException if the tree's top view is
      // not a LinearLayout.
      return new DialogMessageSystemBinding((LinearLayout) rootView, btCancel, btOk);
    }
    // Reached only through break: id names bt_cancel if that view is absent, and otherwise bt_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
