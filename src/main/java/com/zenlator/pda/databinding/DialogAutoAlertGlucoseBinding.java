/*
 * Gives direct references to the views of the dialog_auto_alert_glucose layout so callers need no
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * searches for six required children by id and constructs the binding only when every one is
 * found; otherwise it throws, naming the first absent id. The instance keeps the root and its
 * child views in final fields, so the references never change after construction.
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

public final class DialogAutoAlertGlucoseBinding implements ViewBinding {
  /**
   * The layout's root view, cast to LinearLayout in bind and returned by getRoot; every public
   * field below is a descendant of it.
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
  public final TextView txtAutoTitle;

  @NonNull
  public final TextView txtGlucose;

  @NonNull
  public final TextView txtInputRefere;

  private DialogAutoAlertGlucoseBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull TextView tvContent, @NonNull TextView txtAutoTitle,
      @NonNull TextView txtGlucose, @NonNull TextView txtInputRefere) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.tvContent = tvContent;
    this.txtAutoTitle = txtAutoTitle;
    this.txtGlucose = txtGlucose;
    this.txtInputRefere = txtInputRefere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoAlertGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller
    // places getRoot() wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoAlertGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching happens separately below, so bind always gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_auto_alert_glucose, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoAlertGlucoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the id being searched, so after a break it
    // names the absent view; for example, if bt_ok is missing, the search stops before tv_content
    // and the message names bt_ok.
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

      id = R.id.txt_auto_title;
      TextView txtAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoTitle == null) {
        break missingId;
      }

      id = R.id.txt_glucose;
      TextView txtGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucose == null) {
        break missingId;
      }

      id = R.id.txt_input_refere;
      TextView txtInputRefere = ViewBindings.findChildViewById(rootView, id);
      if (txtInputRefere == null) {
        break missingId;
      }

      // This cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new DialogAutoAlertGlucoseBinding((LinearLayout) rootView, btCancel, btOk, tvContent,
          txtAutoTitle, txtGlucose, txtInputRefere);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
