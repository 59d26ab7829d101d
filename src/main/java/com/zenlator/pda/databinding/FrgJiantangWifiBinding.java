/*
 * Binds the frg_jiantang_wifi layout, a LinearLayout root with one RecyclerView, to a typed field;
 * inflate builds the tree and bind finds the list.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgJiantangWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listWifi;

  private FrgJiantangWifiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listWifi) {
    this.rootView = rootView;
    this.listWifi = listWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_jiantang_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangWifiBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: a failed lookup throws right away,
    // naming list_wifi through getResourceName.
    int id = R.id.list_wifi;
    RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
    if (listWifi == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast to LinearLayout happens only after the list was found, and another root type
    // throws ClassCastException here.
    return new FrgJiantangWifiBinding((LinearLayout) rootView, listWifi);
  }
}
