/*
 * Wraps the frg_guardian_guide_one layout, a LinearLayout root with one required Button, btn_next.
 * With only one child to find, bind checks it directly and throws at once instead of using a
 * labeled block.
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

public final class FrgGuardianGuideOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  private FrgGuardianGuideOneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_guardian_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuideOneBinding bind(@NonNull View rootView) {
    int id = R.id.btn_next;
    Button btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      // Reports the missing view by its resource name rather than by its numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when btn_next exists; a root that is not a LinearLayout throws
    // ClassCastException here.
    return new FrgGuardianGuideOneBinding((LinearLayout) rootView, btnNext);
  }
}
