/*
 * Binds layout frg_update_password: a LinearLayout root holding one Button and three EditText
 * fields, exposed as final fields. Callers create it through either inflate overload or through
 * bind on an existing view, and all paths end in bind. bind resolves the four children in the
 * order btn_next, et_newpsd, et_oldpsd, et_repsd and stops at the first absent one.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etNewpsd;

  @NonNull
  public final EditText etOldpsd;

  @NonNull
  public final EditText etRepsd;

  private FrgUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etNewpsd, @NonNull EditText etOldpsd, @NonNull EditText etRepsd) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewpsd = etNewpsd;
    this.etOldpsd = etOldpsd;
    this.etRepsd = etRepsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent-derived
    // layout params on the root. bind then runs on the same root object whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.frg_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgUpdatePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names only the first
      // of them. For example, with both et_newpsd and et_repsd absent, the message names
      // et_newpsd.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_newpsd;
      EditText etNewpsd = ViewBindings.findChildViewById(rootView, id);
      if (etNewpsd == null) {
        break missingId;
      }

      id = R.id.et_oldpsd;
      EditText etOldpsd = ViewBindings.findChildViewById(rootView, id);
      if (etOldpsd == null) {
        break missingId;
      }

      id = R.id.et_repsd;
      EditText etRepsd = ViewBindings.findChildViewById(rootView, id);
      if (etRepsd == null) {
        break missingId;
      }

      return new FrgUpdatePasswordBinding((LinearLayout) rootView, btnNext, etNewpsd, etOldpsd,
          etRepsd);
    }
    // getResourceName turns the integer ID left in id into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
