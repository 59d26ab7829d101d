/*
 * Wraps the dialog_auto_notify layout, which has a single OK button beside four text views. The
 * inflate overloads create the view tree and feed it to bind. bind looks up five required children
 * in declaration order and returns a binding only if all five exist. The first missing id produces
 * a NullPointerException naming it. No state changes after construction; the fields simply point
 * into one view tree.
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

public final class DialogAutoNotifyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView txtGlucose;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final TextView txtInputRefere;

  @NonNull
  public final TextView txtTitle;

  private DialogAutoNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btOk,
      @NonNull TextView txtGlucose, @NonNull TextView txtGlucoseUnit,
      @NonNull TextView txtInputRefere, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.txtGlucose = txtGlucose;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.txtInputRefere = txtInputRefere;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it, which the flag below handles on its own.
    View root = inflater.inflate(R.layout.dialog_auto_notify, parent, false);
    // Requires a non-null parent whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // set to the id that failed, and falls through to the throw below.
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.txt_glucose;
      TextView txtGlucose = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucose == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.txt_input_refere;
      TextView txtInputRefere = ViewBindings.findChildViewById(rootView, id);
      if (txtInputRefere == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Returns only when the five lookups all succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogAutoNotifyBinding((LinearLayout) rootView, btOk, txtGlucose, txtGlucoseUnit,
          txtInputRefere, txtTitle);
    }
    // The resource name of the failing id, such as one ending in "id/txt_glucose_unit", is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
