/*
 * Binds the dialog_pump_select_single layout, which has the same ids as the pump select dialog but
 * uses a BaseSingleRateView at rate_view. inflate builds the tree under a RelativeLayout root and
 * passes it to bind. bind checks the four ids in order and returns a fully populated holder, or
 * throws naming the first missing id.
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
import com.zenlator.pda.widget.BaseSingleRateView;

public final class DialogPumpSelectSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same rate_view id is bound as BaseRateView in DialogPumpSelectBinding, so each layout must
   * declare the class its own holder expects at that id, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final BaseSingleRateView rateView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogPumpSelectSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseSingleRateView rateView, @NonNull TextView txtCancel, @NonNull TextView txtOk,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rateView = rateView;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPumpSelectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached; the caller adds getRoot where it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPumpSelectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts; attaching happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pump_select_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPumpSelectSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.rate_view;
      BaseSingleRateView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when every earlier view is present.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout.
      return new DialogPumpSelectSingleBinding((RelativeLayout) rootView, rateView, txtCancel,
          txtOk, txtTitle);
    }
    // The name comes from the last id assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
