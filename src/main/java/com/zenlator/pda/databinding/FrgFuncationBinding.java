/*
 * Gives typed access to eight RelativeLayout children, rlFun1 through rlFun8, of the frg_funcation
 * layout, whose root is a NestedScrollView. Callers get an instance from one of the inflate
 * overloads, or by passing an already inflated root to bind. bind checks the eight ids in numeric
 * order and stops at the first one it cannot find, so no instance is built unless all eight exist.
 * The private constructor sets every field once.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgFuncationBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns it without a cast; bind performs the only cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout rlFun1;

  @NonNull
  public final RelativeLayout rlFun2;

  @NonNull
  public final RelativeLayout rlFun3;

  @NonNull
  public final RelativeLayout rlFun4;

  @NonNull
  public final RelativeLayout rlFun5;

  @NonNull
  public final RelativeLayout rlFun6;

  @NonNull
  public final RelativeLayout rlFun7;

  @NonNull
  public final RelativeLayout rlFun8;

  private FrgFuncationBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout rlFun1,
                              @NonNull RelativeLayout rlFun2, @NonNull RelativeLayout rlFun3,
                              @NonNull RelativeLayout rlFun4, @NonNull RelativeLayout rlFun5,
                              @NonNull RelativeLayout rlFun6, @NonNull RelativeLayout rlFun7,
                              @NonNull RelativeLayout rlFun8) {
    this.rootView = rootView;
    this.rlFun1 = rlFun1;
    this.rlFun2 = rlFun2;
    this.rlFun3 = rlFun3;
    this.rlFun4 = rlFun4;
    this.rlFun5 = rlFun5;
    this.rlFun6 = rlFun6;
    this.rlFun7 = rlFun7;
    this.rlFun8 = rlFun8;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFuncationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stands alone and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFuncationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.frg_funcation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFuncationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup. If rl_fun_4 is absent, for example, the block exits
      // with id equal to R.id.rl_fun_4, and rl_fun_5 through rl_fun_8 are never searched.
      id = R.id.rl_fun_1;
      RelativeLayout rlFun1 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun1 == null) {
        break missingId;
      }

      id = R.id.rl_fun_2;
      RelativeLayout rlFun2 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun2 == null) {
        break missingId;
      }

      id = R.id.rl_fun_3;
      RelativeLayout rlFun3 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun3 == null) {
        break missingId;
      }

      id = R.id.rl_fun_4;
      RelativeLayout rlFun4 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun4 == null) {
        break missingId;
      }

      id = R.id.rl_fun_5;
      RelativeLayout rlFun5 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun5 == null) {
        break missingId;
      }

      id = R.id.rl_fun_6;
      RelativeLayout rlFun6 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun6 == null) {
        break missingId;
      }

      id = R.id.rl_fun_7;
      RelativeLayout rlFun7 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun7 == null) {
        break missingId;
      }

      id = R.id.rl_fun_8;
      RelativeLayout rlFun8 = ViewBindings.findChildViewById(rootView, id);
      if (rlFun8 == null) {
        break missingId;
      }

      // A root that holds all eight ids but is not a NestedScrollView throws ClassCastException
      // here.
      return new FrgFuncationBinding((NestedScrollView) rootView, rlFun1, rlFun2, rlFun3, rlFun4,
          rlFun5, rlFun6, rlFun7, rlFun8);
    }
    // Resolves the failing id to its full resource name, so the exception identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
