/*
 * Holds the btn_next Button and the ScanToolthFinishView complete_view of the
 * frg_guardian_guide_succ layout, with a LinearLayout root. Callers use inflate to create the view
 * tree, or bind to wrap an existing one. bind finds both children in order and throws a
 * NullPointerException naming the first absent id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.ScanToolthFinishView;

public final class FrgGuardianGuideSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ScanToolthFinishView completeView;

  private FrgGuardianGuideSuccBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
                                      @NonNull ScanToolthFinishView completeView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.completeView = completeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuideSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuideSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frg_guardian_guide_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuideSuccBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // btn_next is checked first, so when both children are absent the error names btn_next.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.complete_view;
      // The found view is cast to ScanToolthFinishView, so a view with this id but of another
      // class throws ClassCastException.
      ScanToolthFinishView completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      return new FrgGuardianGuideSuccBinding((LinearLayout) rootView, btnNext, completeView);
    }
    // Resolves the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
