/*
 * Wraps the view tree of layout frg_temp_basel_history, exposing its RecyclerView list_basel and
 * TextView txt_basel_t1 as final fields alongside the LinearLayout root. Both inflate overloads
 * end in bind, which looks up each required child by ID once and then either builds the holder or
 * throws naming the absent view. Because of this, an instance never holds a null view.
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

public final class FrgTempBaselHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listBasel;

  @NonNull
  public final TextView txtBaselT1;

  private FrgTempBaselHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listBasel, @NonNull TextView txtBaselT1) {
    this.rootView = rootView;
    this.listBasel = listBasel;
    this.txtBaselT1 = txtBaselT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTempBaselHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTempBaselHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.frg_temp_basel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTempBaselHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.list_basel;
      RecyclerView listBasel = ViewBindings.findChildViewById(rootView, id);
      if (listBasel == null) {
        break missingId;
      }

      id = R.id.txt_basel_t1;
      TextView txtBaselT1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBaselT1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new FrgTempBaselHistoryBinding((LinearLayout) rootView, listBasel, txtBaselT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
