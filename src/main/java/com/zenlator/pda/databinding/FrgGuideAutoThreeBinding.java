/*
 * Binds the frg_guide_auto_three layout into a single object: a LinearLayout root with the button
 * btnOpenAuto, a GlucoseRulerWidget and a TextView t1. Instances come only from bind, called
 * directly or through inflate, and only after all three children are found by id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.GlucoseRulerWidget;

public final class FrgGuideAutoThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenAuto;

  /**
   * The view under rw_number must be a GlucoseRulerWidget. A view of another type fails with a
   * ClassCastException at the assignment in bind, before the null check runs.
   */
  @NonNull
  public final GlucoseRulerWidget rwNumber;

  @NonNull
  public final TextView t1;

  private FrgGuideAutoThreeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenAuto,
      @NonNull GlucoseRulerWidget rwNumber, @NonNull TextView t1) {
    this.rootView = rootView;
    this.btnOpenAuto = btnOpenAuto;
    this.rwNumber = rwNumber;
    this.t1 = t1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideAutoThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideAutoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, because the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.frg_guide_auto_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideAutoThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are three lookups, and each records its id before searching. If rw_number is absent,
    // the exception names rw_number and t1 is never looked up.
    missingId: {
      id = R.id.btn_open_auto;
      Button btnOpenAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAuto == null) {
        break missingId;
      }

      id = R.id.rw_number;
      GlucoseRulerWidget rwNumber = ViewBindings.findChildViewById(rootView, id);
      if (rwNumber == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      return new FrgGuideAutoThreeBinding((LinearLayout) rootView, btnOpenAuto, rwNumber, t1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
