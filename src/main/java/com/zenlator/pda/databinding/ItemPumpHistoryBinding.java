/*
 * Binds the views of the item_pump_history layout, five text views under a LinearLayout root, to
 * typed final fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves txt_basel, txt_bolus, txt_date, txt_event and txt_index in that order and throws on the
 * first one absent.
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

public final class ItemPumpHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBasel;

  @NonNull
  public final TextView txtBolus;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEvent;

  @NonNull
  public final TextView txtIndex;

  private ItemPumpHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBasel,
      @NonNull TextView txtBolus, @NonNull TextView txtDate, @NonNull TextView txtEvent,
      @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.txtBasel = txtBasel;
    this.txtBolus = txtBolus;
    this.txtDate = txtDate;
    this.txtEvent = txtEvent;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPumpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPumpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from parent while the call
    // still returns the row, not parent.
    View root = inflater.inflate(R.layout.item_pump_history, parent, false);
    // The one-argument inflate passes null and false, so this branch never runs for it; a caller
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPumpHistoryBinding bind(@NonNull View rootView) {
    int id;
    // If, say, txt_date is absent, id holds R.id.txt_date when the block is left, so the message
    // names txt_date and txt_event is never searched.
    missingId: {
      id = R.id.txt_basel;
      TextView txtBasel = ViewBindings.findChildViewById(rootView, id);
      if (txtBasel == null) {
        break missingId;
      }

      id = R.id.txt_bolus;
      TextView txtBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtBolus == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_event;
      TextView txtEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtEvent == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      return new ItemPumpHistoryBinding((LinearLayout) rootView, txtBasel, txtBolus, txtDate,
          txtEvent, txtIndex);
    }
    // getResourceName converts the numeric id to its package-qualified name; an id unknown to
    // these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
