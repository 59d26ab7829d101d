/*
 * Exposes a Button and eight TextViews from the dialog_boluscal_detail layout through final
 * fields, rooted in a LinearLayout. inflate inflates the layout, optionally attaches it to a
 * parent, and hands the root to bind. bind searches for nine required ids in a fixed order and
 * builds the binding only when all are present; the first missing one ends the search with a
 * NullPointerException naming that id. The binding does not alter the views; it only keeps
 * references to them.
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

public final class DialogBoluscalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button rather than TextView, so the lookup in bind casts the bt_ok view to Button.
   */
  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t1Result;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t2Result;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t3Result;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t4Result;

  private DialogBoluscalDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull TextView t1, @NonNull TextView t1Result, @NonNull TextView t2,
      @NonNull TextView t2Result, @NonNull TextView t3, @NonNull TextView t3Result,
      @NonNull TextView t4, @NonNull TextView t4Result) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.t1 = t1;
    this.t1Result = t1Result;
    this.t2 = t2;
    this.t2Result = t2Result;
    this.t3 = t3;
    this.t3Result = t3Result;
    this.t4 = t4;
    this.t4Result = t4Result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoluscalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoluscalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value equal to the layout root; a
    // parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_boluscal_detail, parent, false);
    // Callers asking to attach must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoluscalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, and id is reassigned before each one, so the id left after a
    // break belongs to the first view not found. If bt_ok and t4_result were both absent, only
    // bt_ok would be reported.
    missingId: {
      id = R.id.bt_ok;
      // The generic lookup casts to Button at this assignment; a bt_ok view of another type throws
      // ClassCastException here.
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t1_result;
      TextView t1Result = ViewBindings.findChildViewById(rootView, id);
      if (t1Result == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t2_result;
      TextView t2Result = ViewBindings.findChildViewById(rootView, id);
      if (t2Result == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t3_result;
      TextView t3Result = ViewBindings.findChildViewById(rootView, id);
      if (t3Result == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t4_result;
      TextView t4Result = ViewBindings.findChildViewById(rootView, id);
      if (t4Result == null) {
        break missingId;
      }

      // Reached only when all nine views resolved; a root that is not a LinearLayout fails the
      // cast.
      return new DialogBoluscalDetailBinding((LinearLayout) rootView, btOk, t1, t1Result, t2,
          t2Result, t3, t3Result, t4, t4Result);
    }
    // getResourceName gives the failing id's full name, which the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
