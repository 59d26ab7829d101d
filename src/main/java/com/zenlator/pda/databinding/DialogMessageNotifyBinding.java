/*
 * Gives typed access to the dialog_message_notify layout: a LinearLayout root with an OK control,
 * content text and alert-time text, all declared as TextView. bind resolves the three children in
 * order and constructs the instance only when all of them are present. The inflate overloads just
 * produce a tree and delegate to bind. getRoot returns the root view unchanged.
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

public final class DialogMessageNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txtAlertTime;

  /**
   * Private, so every instance comes from bind with all three views non-null.
   */
  private DialogMessageNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btOk,
      @NonNull TextView tvContent, @NonNull TextView txtAlertTime) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.tvContent = tvContent;
    this.txtAlertTime = txtAlertTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater derives no layout parameters for the root and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageNotifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_ok;
      // The generic lookup casts to TextView on assignment, so a view with this id of an unrelated
      // type throws ClassCastException rather than breaking out.
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.txt_alert_time;
      TextView txtAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertTime == null) {
        break missingId;
      }

      return new DialogMessageNotifyBinding((LinearLayout) rootView, btOk, tvContent, txtAlertTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
