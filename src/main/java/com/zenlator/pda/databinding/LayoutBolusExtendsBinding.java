/*
 * Holds typed references to the views of the layout_bolus_extends layout, so callers reach its
 * twelve child views and its ConstraintLayout root without doing their own lookups. Either inflate
 * overload builds the view tree from the layout resource and hands it to bind. bind is also the
 * entry point for a tree that is already inflated: it looks up every required child by id and
 * passes them, with the root, to the private constructor. After that the binding only holds final
 * references, so it reflects the one tree it was bound to.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class LayoutBolusExtendsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutBolusExtends, because bind casts the root
   * view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it refers to the same view
   * as getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutBolusExtends;

  @NonNull
  public final LinearLayout llPercent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tUnit1;

  @NonNull
  public final TextView tUnit2;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtExtendsBolus;

  @NonNull
  public final TextView txtExtendsTime;

  @NonNull
  public final TextView txtImmediateBolus;

  @NonNull
  public final TextView txtPercentExtend;

  @NonNull
  public final TextView txtPercentNow;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtSumBolus;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields can hold
   * null.
   */
  private LayoutBolusExtendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBolusExtends, @NonNull LinearLayout llPercent,
      @NonNull LinearLayout llTop, @NonNull TextView tUnit1, @NonNull TextView tUnit2,
      @NonNull TextView txtCancel, @NonNull TextView txtExtendsBolus, @NonNull TextView txtExtendsTime,
      @NonNull TextView txtImmediateBolus, @NonNull TextView txtPercentExtend,
      @NonNull TextView txtPercentNow, @NonNull TextView txtSubmit, @NonNull TextView txtSumBolus) {
    this.rootView = rootView;
    this.layoutBolusExtends = layoutBolusExtends;
    this.llPercent = llPercent;
    this.llTop = llTop;
    this.tUnit1 = tUnit1;
    this.tUnit2 = tUnit2;
    this.txtCancel = txtCancel;
    this.txtExtendsBolus = txtExtendsBolus;
    this.txtExtendsTime = txtExtendsTime;
    this.txtImmediateBolus = txtImmediateBolus;
    this.txtPercentExtend = txtPercentExtend;
    this.txtPercentNow = txtPercentNow;
    this.txtSubmit = txtSubmit;
    this.txtSumBolus = txtSumBolus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBolusExtendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML produce no LayoutParams, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBolusExtendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit its type.
    // Attachment stays false here and is done below, so bind receives the layout root rather than
    // the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_bolus_extends, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBolusExtendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. Checks run in field order: if ll_percent is found but ll_top and txt_submit are both
    // absent, the ll_top id is reported.
    missingId: {
      // Throws ClassCastException if the given view is not a ConstraintLayout, before any child is
      // checked.
      ConstraintLayout layoutBolusExtends = (ConstraintLayout) rootView;

      id = R.id.ll_percent;
      // findChildViewById searches below rootView and skips rootView itself, which is why the root
      // is cast rather than looked up.
      LinearLayout llPercent = ViewBindings.findChildViewById(rootView, id);
      if (llPercent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.t_unit_1;
      TextView tUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tUnit1 == null) {
        break missingId;
      }

      id = R.id.t_unit_2;
      TextView tUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tUnit2 == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_extends_bolus;
      TextView txtExtendsBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtExtendsBolus == null) {
        break missingId;
      }

      id = R.id.txt_extends_time;
      TextView txtExtendsTime = ViewBindings.findChildViewById(rootView, id);
      if (txtExtendsTime == null) {
        break missingId;
      }

      id = R.id.txt_immediate_bolus;
      TextView txtImmediateBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtImmediateBolus == null) {
        break missingId;
      }

      id = R.id.txt_percent_extend;
      TextView txtPercentExtend = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentExtend == null) {
        break missingId;
      }

      id = R.id.txt_percent_now;
      TextView txtPercentNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentNow == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_sum_bolus;
      TextView txtSumBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtSumBolus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutBolusExtendsBinding((ConstraintLayout) rootView, layoutBolusExtends,
          llPercent, llTop, tUnit1, tUnit2, txtCancel, txtExtendsBolus, txtExtendsTime,
          txtImmediateBolus, txtPercentExtend, txtPercentNow, txtSubmit, txtSumBolus);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the failure is thrown as a NullPointerException, so handlers must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
