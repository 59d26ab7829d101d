/*
 * Wraps the frg_language layout, whose LinearLayout root holds one RecyclerView, so callers reach
 * that list through a typed field instead of repeated lookups. Both inflate overloads build the
 * hierarchy and end in bind, which can also be called on a view inflated elsewhere and fails fast
 * if the list id is absent.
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

public final class FrgLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listLanguage;

  private FrgLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listLanguage) {
    this.rootView = rootView;
    this.listLanguage = listLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without attaching it, so a true flag with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.frg_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_language;
      RecyclerView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      return new FrgLanguageBinding((LinearLayout) rootView, listLanguage);
    }
    // id still holds the id that was not found, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
