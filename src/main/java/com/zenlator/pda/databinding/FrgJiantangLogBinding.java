/*
 * Binds the frg_jiantang_log layout, a FrameLayout root holding a RecyclerView, to a binding with
 * that one list field. inflate builds the tree and passes the root to bind, which finds the list
 * by id or throws naming the missing id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgJiantangLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listLog;

  private FrgJiantangLogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listLog) {
    this.rootView = rootView;
    this.listLog = listLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. The
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_jiantang_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangLogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the block has one way to the error path: a missing list_log breaks out
    // to the exception, while a found one returns at once. A root that is not a FrameLayout throws
    // ClassCastException at the constructor call.
    missingId: {
      id = R.id.list_log;
      RecyclerView listLog = ViewBindings.findChildViewById(rootView, id);
      if (listLog == null) {
        break missingId;
      }

      return new FrgJiantangLogBinding((FrameLayout) rootView, listLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
