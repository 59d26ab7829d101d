/*
 * Wraps the add-glucose-meter dialog layout, a LinearLayout root with a title, cancel and OK
 * texts, an UppercaseEditText and a scan image. inflate builds the tree and passes it to bind.
 * bind looks up all five children by ID and throws on the first one missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.UppercaseEditText;

public final class DialogAddGlucoseMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btCancel and btOk are TextViews rather than Buttons, so code using them must treat them as
   * text views.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final UppercaseEditText etWifiPsd;

  @NonNull
  public final ImageView ivMeterScan;

  @NonNull
  public final TextView txtTitle;

  private DialogAddGlucoseMeterBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull UppercaseEditText etWifiPsd, @NonNull ImageView ivMeterScan,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etWifiPsd = etWifiPsd;
    this.ivMeterScan = ivMeterScan;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_glucose_meter, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGlucoseMeterBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    // The order is bt_cancel, bt_ok, et_wifi_psd, iv_meter_scan, txt_title; if et_wifi_psd and
    // txt_title are both missing, the exception names et_wifi_psd.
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
      // The generic lookup returns the type of the local, so a view with this ID that is not an
      // UppercaseEditText throws ClassCastException here.
      UppercaseEditText etWifiPsd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPsd == null) {
        break missingId;
      }

      id = R.id.iv_meter_scan;
      ImageView ivMeterScan = ViewBindings.findChildViewById(rootView, id);
      if (ivMeterScan == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogAddGlucoseMeterBinding((LinearLayout) rootView, btCancel, btOk, etWifiPsd,
          ivMeterScan, txtTitle);
    }
    // getResourceName turns the numeric ID in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
