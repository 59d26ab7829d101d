/*
 * Gives typed access to the views of the phone_input_example layout, so callers avoid repeated ID
 * lookups. Both inflate overloads build the tree and pass its root to bind, which can also be
 * called directly on a tree inflated elsewhere. bind requires five descendants and stops at the
 * first one it cannot find. All fields are final and set once by the private constructor.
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
import com.zenlator.pda.widget.PhoneEditTextView;

public final class PhoneInputExampleBinding implements ViewBinding {
  /**
   * Root of the bound tree; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final PhoneEditTextView phoneEditText;

  @NonNull
  public final TextView phoneInfo;

  @NonNull
  public final TextView validationResult;

  private PhoneInputExampleBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnValidate, @NonNull PhoneEditTextView phoneEditText,
      @NonNull TextView phoneInfo, @NonNull TextView validationResult) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnValidate = btnValidate;
    this.phoneEditText = phoneEditText;
    this.phoneInfo = phoneInfo;
    this.validationResult = validationResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the inflated root and not the
    // parent, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.phone_input_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputExampleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      PhoneEditTextView phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_info;
      TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.validation_result;
      TextView validationResult = ViewBindings.findChildViewById(rootView, id);
      if (validationResult == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new PhoneInputExampleBinding((LinearLayout) rootView, btnClear, btnValidate,
          phoneEditText, phoneInfo, validationResult);
    }
    // getResourceName expands the int ID into its full package:type/name form for the message. For
    // example, if btn_clear is found but btn_validate is not, the name ends in id/btn_validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
