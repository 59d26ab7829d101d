/*
 * Binds the dialog_pump_select layout, a RelativeLayout root holding a BaseRateView plus cancel,
 * ok and title text views. Callers inflate a new tree or bind an existing one. bind resolves the
 * four ids in order and returns a holder with all fields set. Otherwise it throws with the
 * resource name of the first missing id.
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
import com.zenlator.pda.widget.BaseRateView;

public final class DialogPumpSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at rate_view must be a BaseRateView; the generic lookup result is cast on assignment,
   * so a different class there throws ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final BaseRateView rateView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogPumpSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRateView rateView, @NonNull TextView txtCancel, @NonNull TextView txtOk,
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
  public static DialogPumpSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPumpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout root; attaching follows via addView only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pump_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPumpSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // rate_view is checked first, so its absence is reported even when the text views are also
      // missing.
      id = R.id.rate_view;
      BaseRateView rateView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All four views were found; the cast requires a RelativeLayout root.
      return new DialogPumpSelectBinding((RelativeLayout) rootView, rateView, txtCancel, txtOk,
          txtTitle);
    }
    // id holds the lookup that failed, for example txt_ok when the rate view and cancel exist but
    // ok does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
