/*
 * Binds the frg_select_setting layout, a LinearLayout root with a RecyclerView and a TextView, to
 * typed fields. inflate creates the tree and calls bind, which needs both children and throws if
 * either lookup returns null, naming the first one missing.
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

public final class FrgSelectSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView txtTitle;

  private FrgSelectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listData, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listData = listData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only contributes layout params; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.frg_select_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelectSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go list_data then txt_title, so if both are absent the exception names list_data.
    missingId: {
      id = R.id.list_data;
      RecyclerView listData = ViewBindings.findChildViewById(rootView, id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new FrgSelectSettingBinding((LinearLayout) rootView, listData, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
