/*
 * Binds the frg_pancares_login layout: two EditTexts, a CheckBox, four LinearLayouts and five
 * TextViews, exposed as final fields. inflate builds the hierarchy and hands its root to bind.
 * bind looks up each child id in declaration order and throws on the first one missing. One field,
 * llPancaresLogin, is not looked up at all but is the root view itself, so it and getRoot return
 * the same LinearLayout.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgPancaresLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPancaresAccount;

  @NonNull
  public final EditText etPancaresPsd;

  /**
   * Declared as a CheckBox, so the view with id iv_protocol_check must be a CheckBox for bind to
   * succeed.
   */
  @NonNull
  public final CheckBox ivProtocolCheck;

  @NonNull
  public final LinearLayout llLoginCheck;

  @NonNull
  public final LinearLayout llPancaresAccount;

  /**
   * Holds the same object as rootView. bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llPancaresLogin;

  @NonNull
  public final LinearLayout llPancaresPsd;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtPancaresLogin;

  @NonNull
  public final TextView txtTitleTempbasel;

  private FrgPancaresLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPancaresAccount, @NonNull EditText etPancaresPsd,
      @NonNull CheckBox ivProtocolCheck, @NonNull LinearLayout llLoginCheck,
      @NonNull LinearLayout llPancaresAccount, @NonNull LinearLayout llPancaresLogin,
      @NonNull LinearLayout llPancaresPsd, @NonNull TextView t1, @NonNull TextView txtCancel,
      @NonNull TextView txtContent, @NonNull TextView txtPancaresLogin,
      @NonNull TextView txtTitleTempbasel) {
    this.rootView = rootView;
    this.etPancaresAccount = etPancaresAccount;
    this.etPancaresPsd = etPancaresPsd;
    this.ivProtocolCheck = ivProtocolCheck;
    this.llLoginCheck = llLoginCheck;
    this.llPancaresAccount = llPancaresAccount;
    this.llPancaresLogin = llPancaresLogin;
    this.llPancaresPsd = llPancaresPsd;
    this.t1 = t1;
    this.txtCancel = txtCancel;
    this.txtContent = txtContent;
    this.txtPancaresLogin = txtPancaresLogin;
    this.txtTitleTempbasel = txtTitleTempbasel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPancaresLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPancaresLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.frg_pancares_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPancaresLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip to the error path with id still naming the
    // missing view.
    missingId: {
      id = R.id.et_pancares_account;
      // The generic result is cast to EditText at this assignment, so a view of another class with
      // this id throws ClassCastException rather than being reported as missing.
      EditText etPancaresAccount = ViewBindings.findChildViewById(rootView, id);
      if (etPancaresAccount == null) {
        break missingId;
      }

      id = R.id.et_pancares_psd;
      EditText etPancaresPsd = ViewBindings.findChildViewById(rootView, id);
      if (etPancaresPsd == null) {
        break missingId;
      }

      id = R.id.iv_protocol_check;
      CheckBox ivProtocolCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolCheck == null) {
        break missingId;
      }

      id = R.id.ll_login_check;
      LinearLayout llLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCheck == null) {
        break missingId;
      }

      id = R.id.ll_pancares_account;
      LinearLayout llPancaresAccount = ViewBindings.findChildViewById(rootView, id);
      if (llPancaresAccount == null) {
        break missingId;
      }

      // Unlike its neighbours this field is not searched for: it is the root itself, so it can
      // never be missing, and id is left unchanged until the next lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout llPancaresLogin = (LinearLayout) rootView;

      id = R.id.ll_pancares_psd;
      LinearLayout llPancaresPsd = ViewBindings.findChildViewById(rootView, id);
      if (llPancaresPsd == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_pancares_login;
      TextView txtPancaresLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresLogin == null) {
        break missingId;
      }

      id = R.id.txt_title_tempbasel;
      TextView txtTitleTempbasel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTempbasel == null) {
        break missingId;
      }

      // The same cast already succeeded for llPancaresLogin, so reaching this line means the root
      // is a LinearLayout and all eleven lookups found their views.
      return new FrgPancaresLoginBinding((LinearLayout) rootView, etPancaresAccount, etPancaresPsd,
          ivProtocolCheck, llLoginCheck, llPancaresAccount, llPancaresLogin, llPancaresPsd, t1,
          txtCancel, txtContent, txtPancaresLogin, txtTitleTempbasel);
    }
    // For example, if only txt_cancel were absent, id holds R.id.txt_cancel after the break and
    // the message ends with id/txt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
