/*
 * Binds the frg_jiantang_basel layout, whose root is a FrameLayout, to three typed fields: a
 * BaselSettingView, a RecyclerView and a TextView. Both inflate overloads build the tree and end
 * in bind. bind looks the three views up by id in a fixed order and either returns a filled
 * binding or throws naming the first id it could not find.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.BaselSettingView;

public final class FrgJiantangBaselBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as FrameLayout, so bind casts the given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaselSettingView chartBasel;

  @NonNull
  public final RecyclerView listBasel;

  @NonNull
  public final TextView txtBaselT1;

  private FrgJiantangBaselBinding(@NonNull FrameLayout rootView,
      @NonNull BaselSettingView chartBasel, @NonNull RecyclerView listBasel,
      @NonNull TextView txtBaselT1) {
    this.rootView = rootView;
    this.chartBasel = chartBasel;
    this.listBasel = listBasel;
    this.txtBaselT1 = txtBaselT1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgJiantangBaselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgJiantangBaselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the parent to shaping layout params only; the addView below attaches
    // the root when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_jiantang_basel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgJiantangBaselBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup's id and skips the
    // constructor call. For example, if list_basel is absent, chart_basel was already found and
    // the exception names list_basel, while txt_basel_t1 is never checked.
    missingId: {
      id = R.id.chart_basel;
      BaselSettingView chartBasel = ViewBindings.findChildViewById(rootView, id);
      if (chartBasel == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new FrgJiantangBaselBinding((FrameLayout) rootView, chartBasel, listBasel, txtBaselT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that does not match this binding as a NullPointerException carrying the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
