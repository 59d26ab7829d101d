/*
 * Binds five required views of the dialog_delete_account layout to typed fields under a
 * LinearLayout root: two TextView buttons, an EditText, an ImageView and a title TextView. inflate
 * inflates the layout and delegates to bind, which resolves each id in order and constructs the
 * binding only if none is missing. The binding holds references only; reading the EditText's text
 * is left to callers.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * Bound under the id et_wifi_psd; the binding exposes the EditText itself, not its contents.
   */
  @NonNull
  public final EditText etWifiPsd;

  @NonNull
  public final ImageView ivPsdChange;

  @NonNull
  public final TextView txtTitle;

  private DialogDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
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
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root for bind, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks out with id left at the id of the failing view.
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

      return new DialogDeleteAccountBinding((LinearLayout) rootView, btCancel, btOk, etWifiPsd,
          ivPsdChange, txtTitle);
    }
    // For example, a layout that has bt_cancel and bt_ok but lacks et_wifi_psd reports et_wifi_psd
    // and never iv_psd_change, since lookup stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
