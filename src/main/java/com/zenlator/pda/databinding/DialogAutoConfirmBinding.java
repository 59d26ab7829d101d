/*
 * Binds the dialog_auto_confirm layout to typed fields: one ImageView and eight TextViews under a
 * LinearLayout root. A caller first gets a binding from inflate, which inflates the layout and
 * forwards the root to bind, or calls bind directly on a view it already holds. bind resolves all
 * nine children in a fixed order and fails fast with a NullPointerException that names the first
 * id it cannot find. After construction, getRoot and the public fields are read-only handles onto
 * the same view tree.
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

public final class DialogAutoConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree; callers add this to a dialog or window, and the child fields are
   * valid only as part of this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txtAutoTitle;

  @NonNull
  public final TextView txtGlucose;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final TextView txtInputRefere;

  @NonNull
  public final TextView txtTitle;

  private DialogAutoConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull ImageView ivPic, @NonNull TextView tvContent,
      @NonNull TextView txtAutoTitle, @NonNull TextView txtGlucose, @NonNull TextView txtGlucoseUnit,
      @NonNull TextView txtInputRefere, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.txtAutoTitle = txtAutoTitle;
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
  public static DialogAutoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, for the common case where a dialog
    // takes the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: attachToParent false here keeps the returned view
    // as the layout root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_auto_confirm, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the searched id before the lookup, so a break leaves id pointing at the
    // view that was not found; earlier views that were found are simply dropped.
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

      id = R.id.iv_pic;
      // findChildViewById is generic, so this assignment casts to ImageView; a view with id iv_pic
      // of another type throws ClassCastException rather than a missing-id error.
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      // Reached only when all nine lookups succeeded; the root must also be a LinearLayout, or the
      // cast throws.
      return new DialogAutoConfirmBinding((LinearLayout) rootView, btCancel, btOk, ivPic, tvContent,
          txtAutoTitle, txtGlucose, txtGlucoseUnit, txtInputRefere, txtTitle);
    }
    // Builds the message from the resource entry name of the failing id, for example a missing
    // txt_title yields a message ending in "id/txt_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
