/*
 * Binds the frg_smart_active layout: a RelativeLayout root with a Button, a LastInputEditText, an
 * ImageView, a PumpKeyBoardView and three TextViews, each found by id. Both inflate methods finish
 * in bind, which searches for the seven views in the order of the fields and exposes the root
 * twice, through getRoot and as parentView. Any view not found makes bind throw, naming that id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.LastInputEditText;
import com.zenlator.pda.widget.PumpKeyBoardView;

public final class FrgSmartActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LastInputEditText etAutoEncryp;

  @NonNull
  public final ImageView iv1;

  /**
   * Holds the same object as rootView, not a separate child, so layout changes made through it act
   * on the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final PumpKeyBoardView pumpKeyboard;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtEncrypLength;

  private FrgSmartActiveBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull LastInputEditText etAutoEncryp, @NonNull ImageView iv1,
      @NonNull RelativeLayout parentView, @NonNull PumpKeyBoardView pumpKeyboard,
      @NonNull TextView t1, @NonNull TextView txtBack, @NonNull TextView txtEncrypLength) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAutoEncryp = etAutoEncryp;
    this.iv1 = iv1;
    this.parentView = parentView;
    this.pumpKeyboard = pumpKeyboard;
    this.t1 = t1;
    this.txtBack = txtBack;
    this.txtEncrypLength = txtEncrypLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSmartActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but is told not to attach, so it returns the new
   * root; when attachToParent is true the root is added by hand, and parent must not be null.
   */
  @NonNull
  public static FrgSmartActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_smart_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSmartActiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_auto_encryp;
      // If the view carrying et_auto_encryp is not a LastInputEditText, this assignment throws
      // ClassCastException instead of breaking out to the missing-view exception.
      LastInputEditText etAutoEncryp = ViewBindings.findChildViewById(rootView, id);
      if (etAutoEncryp == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      // parentView comes from casting the root, not from a lookup, so it cannot be missing and
      // leaves id untouched. A root that is not a RelativeLayout throws ClassCastException here,
      // before pump_keyboard and the later views are searched.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.pump_keyboard;
      PumpKeyBoardView pumpKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pumpKeyboard == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_back;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txt_encryp_length;
      TextView txtEncrypLength = ViewBindings.findChildViewById(rootView, id);
      if (txtEncrypLength == null) {
        break missingId;
      }

      return new FrgSmartActiveBinding((RelativeLayout) rootView, btnNext, etAutoEncryp, iv1,
          parentView, pumpKeyboard, t1, txtBack, txtEncrypLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
