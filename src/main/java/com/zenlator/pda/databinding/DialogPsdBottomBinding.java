/*
 * Gives typed access to the dialog_psd_bottom layout under a LinearLayout root: two text buttons,
 * an EditText, an ImageView and a title. The two inflate overloads build the tree and hand it to
 * bind. bind verifies the five ids in a fixed order. It either returns a holder with every field
 * non-null or throws, naming the first missing id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogPsdBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * The binding keeps only the view reference, so any entered text must be read from this EditText
   * itself when needed.
   */
  @NonNull
  public final EditText etWifiPsd;

  @NonNull
  public final ImageView ivPsdChange;

  @NonNull
  public final TextView txtTitle;

  private DialogPsdBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull EditText etWifiPsd, @NonNull ImageView ivPsdChange,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etWifiPsd = etWifiPsd;
    this.ivPsdChange = ivPsdChange;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPsdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller decides where getRoot is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPsdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for binding; with attachToParent true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_psd_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPsdBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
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

      // The EditText is looked up third: a tree that has both buttons but lacks et_wifi_psd
      // reports that id, and the image and title are not checked.
      id = R.id.et_wifi_psd;
      EditText etWifiPsd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPsd == null) {
        break missingId;
      }

      id = R.id.iv_psd_change;
      ImageView ivPsdChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPsdChange == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires the layout's top view to be a LinearLayout.
      return new DialogPsdBottomBinding((LinearLayout) rootView, btCancel, btOk, etWifiPsd,
          ivPsdChange, txtTitle);
    }
    // Only the break path reaches here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
