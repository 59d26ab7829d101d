/*
 * Gives typed access to the views of the frg_history_pump layout. inflate builds the view tree and
 * passes its root to bind. bind finds each required child by id and, only if all are present,
 * calls the private constructor to store them in final fields. Callers then reach the list and the
 * five text views through those fields, and the LinearLayout root through getRoot.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgHistoryPumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listPumpHistory;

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

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FrgHistoryPumpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listPumpHistory, @NonNull TextView txtBasel, @NonNull TextView txtBolus,
      @NonNull TextView txtDate, @NonNull TextView txtEvent, @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.listPumpHistory = listPumpHistory;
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
  public static FrgHistoryPumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryPumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is left to the
    // next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_history_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryPumpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; for example,
    // if txt_bolus is absent, the block exits with id equal to R.id.txt_bolus.
    missingId: {
      id = R.id.list_pump_history;
      RecyclerView listPumpHistory = ViewBindings.findChildViewById(rootView, id);
      if (listPumpHistory == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FrgHistoryPumpBinding((LinearLayout) rootView, listPumpHistory, txtBasel, txtBolus,
          txtDate, txtEvent, txtIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
