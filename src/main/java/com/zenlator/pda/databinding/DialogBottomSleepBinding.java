/*
 * Binds the views of the dialog_bottom_sleep layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up five required children in a fixed order and throws on the first one
 * that is absent, so every binding it constructs holds only non-null views.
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
import com.zenlator.pda.widget.wheelview.custom.SleepTimeWheelView;

public final class DialogBottomSleepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SleepTimeWheelView rateBegin;

  @NonNull
  public final SleepTimeWheelView rateEnd;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtTitle;

  private DialogBottomSleepBinding(@NonNull RelativeLayout rootView,
      @NonNull SleepTimeWheelView rateBegin, @NonNull SleepTimeWheelView rateEnd,
      @NonNull TextView txtCancel, @NonNull TextView txtOk, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rateBegin = rateBegin;
    this.rateEnd = rateEnd;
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
  public static DialogBottomSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, and attaching is left to
    // addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSleepBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the view that
    // was not found.
    missingId: {
      id = R.id.rate_begin;
      SleepTimeWheelView rateBegin = ViewBindings.findChildViewById(rootView, id);
      if (rateBegin == null) {
        break missingId;
      }

      id = R.id.rate_end;
      SleepTimeWheelView rateEnd = ViewBindings.findChildViewById(rootView, id);
      if (rateEnd == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogBottomSleepBinding((RelativeLayout) rootView, rateBegin, rateEnd, txtCancel,
          txtOk, txtTitle);
    }
    // getResourceName turns the int id into its full resource name, so if both rate_begin and
    // rate_end are absent, the message names rate_begin because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
