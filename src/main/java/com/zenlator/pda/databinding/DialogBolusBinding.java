/*
 * Holds typed references to the nine TextViews of the dialog_bolus layout and to its LinearLayout
 * root. inflate creates the layout, optionally adds it to a parent, and delegates to bind; bind
 * can also be called alone on an already inflated root. bind requires every listed id to be
 * present and checks them one after another, reporting only the first that is absent. Once built,
 * the binding exposes the same views for as long as the caller keeps it.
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

public final class DialogBolusBinding implements ViewBinding {
  /**
   * The top-level view that callers hand to a dialog; the fields below are located beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtBolusSum;

  @NonNull
  public final TextView txtBolusTime;

  @NonNull
  public final TextView txtLastBolus;

  @NonNull
  public final TextView txtTimeUnit;

  private DialogBolusBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull TextView tvContent, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txtBolusSum, @NonNull TextView txtBolusTime,
      @NonNull TextView txtLastBolus, @NonNull TextView txtTimeUnit) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.tvContent = tvContent;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtBolusSum = txtBolusSum;
    this.txtBolusTime = txtBolusTime;
    this.txtLastBolus = txtLastBolus;
    this.txtTimeUnit = txtTimeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBolusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBolusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is always the layout root; passing true
    // would make the inflater return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_bolus, parent, false);
    // When attaching, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBolusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order: bt_cancel, bt_ok, tv_content, txt_1, txt_2,
    // txt_bolus_sum, txt_bolus_time, txt_last_bolus, txt_time_unit. With several ids absent, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.txt_1;
      // Field txt1 corresponds to layout id txt_1; the field name drops the underscore before the
      // digit.
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_bolus_sum;
      TextView txtBolusSum = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusSum == null) {
        break missingId;
      }

      id = R.id.txt_bolus_time;
      TextView txtBolusTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusTime == null) {
        break missingId;
      }

      id = R.id.txt_last_bolus;
      TextView txtLastBolus = ViewBindings.findChildViewById(rootView, id);
      if (txtLastBolus == null) {
        break missingId;
      }

      id = R.id.txt_time_unit;
      TextView txtTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUnit == null) {
        break missingId;
      }

      // Constructed only after all lookups passed; the root must be a LinearLayout for this cast
      // to succeed.
      return new DialogBolusBinding((LinearLayout) rootView, btCancel, btOk, tvContent, txt1, txt2,
          txtBolusSum, txtBolusTime, txtLastBolus, txtTimeUnit);
    }
    // Turns the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
