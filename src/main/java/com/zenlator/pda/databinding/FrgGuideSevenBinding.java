/*
 * Binds the frg_guide_seven layout, a LinearLayout root with one required TextView,
 * txt_cancel_control. With a single lookup, bind checks it directly and throws if it is absent,
 * without a labeled block.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgGuideSevenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCancelControl;

  private FrgGuideSevenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCancelControl) {
    this.rootView = rootView;
    this.txtCancelControl = txtCancelControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False for attaching keeps the returned view the layout root; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frg_guide_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideSevenBinding bind(@NonNull View rootView) {
    int id = R.id.txt_cancel_control;
    TextView txtCancelControl = ViewBindings.findChildViewById(rootView, id);
    if (txtCancelControl == null) {
      // The message carries the full resource name of the view, in package:id/txt_cancel_control
      // form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FrgGuideSevenBinding((LinearLayout) rootView, txtCancelControl);
  }
}
