/*
 * Binds the widget_password_lock layout, whose root is a RelativeLayout, to final fields. These
 * cover its dot row, lock-screen container, t1, txt0 to txt9, cancel view, txtDelete, lock-content
 * text and password text. Both inflate overloads inflate R.layout.widget_password_lock and pass
 * the root to bind. bind finds all seventeen required children in a fixed order and only then
 * calls the private constructor. Any tree already inflated with the same ids and a RelativeLayout
 * root can go to bind directly. Nothing here holds state beyond the references, so each binding
 * belongs to exactly one view tree.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

/**
 * Only bind constructs instances, and only after all seventeen lookups succeed, so every public
 * field of a returned binding is non-null.
 */
public final class WidgetPasswordLockBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it with
   * that type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llLockScreen;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txt0;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final TextView txt7;

  @NonNull
  public final TextView txt8;

  @NonNull
  public final TextView txt9;

  @NonNull
  public final TextView txtCancel;

  /**
   * Declared and looked up as a FrameLayout, so code using it gets FrameLayout methods, not
   * TextView ones.
   */
  @NonNull
  public final FrameLayout txtDelete;

  @NonNull
  public final TextView txtLockContent;

  @NonNull
  public final TextView txtPassword;

  private WidgetPasswordLockBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDot,
      @NonNull LinearLayout llLockScreen, @NonNull TextView t1, @NonNull TextView txt0,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txt4, @NonNull TextView txt5, @NonNull TextView txt6,
      @NonNull TextView txt7, @NonNull TextView txt8, @NonNull TextView txt9,
      @NonNull TextView txtCancel, @NonNull FrameLayout txtDelete, @NonNull TextView txtLockContent,
      @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.llDot = llDot;
    this.llLockScreen = llLockScreen;
    this.t1 = t1;
    this.txt0 = txt0;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.txtCancel = txtCancel;
    this.txtDelete = txtDelete;
    this.txtLockContent = txtLockContent;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPasswordLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPasswordLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a parent, when given, only shapes the root's layout
    // params. Asking to attach with a null parent fails at the addView call, so attachToParent
    // true needs a parent.
    View root = inflater.inflate(R.layout.widget_password_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPasswordLockBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_dot;
      // Ids are checked in field order, so when several are absent the first one wins: if both
      // txt_delete and txt_password are missing, the message names txt_delete.
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_lock_screen;
      LinearLayout llLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (llLockScreen == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_0;
      TextView txt0 = ViewBindings.findChildViewById(rootView, id);
      if (txt0 == null) {
        break missingId;
      }

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt_6;
      TextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt_7;
      TextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txt_8;
      TextView txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      id = R.id.txt_9;
      TextView txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      FrameLayout txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_lock_content;
      TextView txtLockContent = ViewBindings.findChildViewById(rootView, id);
      if (txtLockContent == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for any other root type, even when
      // every child was found.
      return new WidgetPasswordLockBinding((RelativeLayout) rootView, llDot, llLockScreen, t1, txt0,
          txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txtCancel, txtDelete,
          txtLockContent, txtPassword);
    }
    // getResourceName gives "package:type/entry", e.g. "com.zenlator.pda:id/ll_lock_screen"
    // when that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
