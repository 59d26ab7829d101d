/*
 * Gives typed access to the views of the frg_preset_bolus layout: four EditText name fields, four
 * number TextViews and two more TextViews. The inflate overloads hand the new root to bind. bind
 * looks up ten child views by ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent. llParent is not searched for: it is the root view itself cast to
 * LinearLayout, so it and getRoot() return the same object. The private constructor only receives
 * references that bind has already resolved.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgPresetBolusBinding implements ViewBinding {
  /**
   * The same object as llParent. It is returned through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPresetName1;

  @NonNull
  public final EditText etPresetName2;

  @NonNull
  public final EditText etPresetName3;

  @NonNull
  public final EditText etPresetName4;

  /**
   * Not found by a child lookup. bind assigns the root here, so no ID check guards it.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtPancaresLogin;

  @NonNull
  public final TextView txtPresetNum1;

  @NonNull
  public final TextView txtPresetNum2;

  @NonNull
  public final TextView txtPresetNum3;

  @NonNull
  public final TextView txtPresetNum4;

  /**
   * Private so that each instance comes from bind with every reference already resolved. It stores
   * them without checking.
   */
  private FrgPresetBolusBinding(@NonNull LinearLayout rootView, @NonNull EditText etPresetName1,
      @NonNull EditText etPresetName2, @NonNull EditText etPresetName3,
      @NonNull EditText etPresetName4, @NonNull LinearLayout llParent, @NonNull TextView txtCancel,
      @NonNull TextView txtPancaresLogin, @NonNull TextView txtPresetNum1,
      @NonNull TextView txtPresetNum2, @NonNull TextView txtPresetNum3,
      @NonNull TextView txtPresetNum4) {
    this.rootView = rootView;
    this.etPresetName1 = etPresetName1;
    this.etPresetName2 = etPresetName2;
    this.etPresetName3 = etPresetName3;
    this.etPresetName4 = etPresetName4;
    this.llParent = llParent;
    this.txtCancel = txtCancel;
    this.txtPancaresLogin = txtPancaresLogin;
    this.txtPresetNum1 = txtPresetNum1;
    this.txtPresetNum2 = txtPresetNum2;
    this.txtPresetNum3 = txtPresetNum3;
    this.txtPresetNum4 = txtPresetNum4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPresetBolusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPresetBolusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets parent supply layout params in
    // both cases. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.frg_preset_bolus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPresetBolusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the failed ID. For example, if
      // et_preset_name3 is missing, the third check breaks with id equal to R.id.et_preset_name3.
      id = R.id.et_preset_name1;
      EditText etPresetName1 = ViewBindings.findChildViewById(rootView, id);
      if (etPresetName1 == null) {
        break missingId;
      }

      id = R.id.et_preset_name2;
      EditText etPresetName2 = ViewBindings.findChildViewById(rootView, id);
      if (etPresetName2 == null) {
        break missingId;
      }

      id = R.id.et_preset_name3;
      EditText etPresetName3 = ViewBindings.findChildViewById(rootView, id);
      if (etPresetName3 == null) {
        break missingId;
      }

      id = R.id.et_preset_name4;
      EditText etPresetName4 = ViewBindings.findChildViewById(rootView, id);
      if (etPresetName4 == null) {
        break missingId;
      }

      // Cast directly instead of looked up. If the root is not a LinearLayout, this throws
      // ClassCastException after the four name-field lookups have passed but before txt_cancel is
      // checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_pancares_login;
      TextView txtPancaresLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresLogin == null) {
        break missingId;
      }

      id = R.id.txt_preset_num1;
      TextView txtPresetNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetNum1 == null) {
        break missingId;
      }

      id = R.id.txt_preset_num2;
      TextView txtPresetNum2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetNum2 == null) {
        break missingId;
      }

      id = R.id.txt_preset_num3;
      TextView txtPresetNum3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetNum3 == null) {
        break missingId;
      }

      id = R.id.txt_preset_num4;
      TextView txtPresetNum4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPresetNum4 == null) {
        break missingId;
      }

      // rootView is supplied twice here, once as the root and once more as llParent. Both fields
      // therefore refer to one view.
      return new FrgPresetBolusBinding((LinearLayout) rootView, etPresetName1, etPresetName2,
          etPresetName3, etPresetName4, llParent, txtCancel, txtPancaresLogin, txtPresetNum1,
          txtPresetNum2, txtPresetNum3, txtPresetNum4);
    }
    // Reached only through a break, so id names the missing view. getResourceName yields the
    // package:type/entry form, for example ending in id/txt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
