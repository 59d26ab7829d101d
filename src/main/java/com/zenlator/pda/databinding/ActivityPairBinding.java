/*
 * Holds the activity_pair layout, a RelativeLayout root, in typed fields: pair button,
 * serial-number input, custom keyboard, title, scan, length and support texts, and cancel text.
 * inflate creates the view tree and passes it to bind. bind finds each child by ID in field order
 * and throws on the first ID it cannot find. The viewParent field is the root itself, taken by a
 * cast instead of a lookup.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.LastInputEditText;
import com.zenlator.pda.widget.PumpKeyBoardView;

public final class ActivityPairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCgmsPair;

  /**
   * Uses the project's LastInputEditText type; the view with this ID in the layout must be that
   * class for the lookup to succeed.
   */
  @NonNull
  public final LastInputEditText etCgmsSn;

  /**
   * Custom keyboard view, found by ID like the other children, so it must sit under the root.
   */
  @NonNull
  public final PumpKeyBoardView pumpKeyboard;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCgmsTitle;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtSnLength;

  @NonNull
  public final TextView txtSupportCgms;

  /**
   * The same object as rootView; it is never looked up by ID, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout viewParent;

  private ActivityPairBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCgmsPair,
      @NonNull LastInputEditText etCgmsSn, @NonNull PumpKeyBoardView pumpKeyboard,
      @NonNull RelativeLayout rl, @NonNull TextView txtCancel, @NonNull TextView txtCgmsTitle,
      @NonNull TextView txtScan, @NonNull TextView txtSnLength, @NonNull TextView txtSupportCgms,
      @NonNull RelativeLayout viewParent) {
    this.rootView = rootView;
    this.btnCgmsPair = btnCgmsPair;
    this.etCgmsSn = etCgmsSn;
    this.pumpKeyboard = pumpKeyboard;
    this.rl = rl;
    this.txtCancel = txtCancel;
    this.txtCgmsTitle = txtCgmsTitle;
    this.txtScan = txtScan;
    this.txtSnLength = txtSnLength;
    this.txtSupportCgms = txtSupportCgms;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added to parent afterwards. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Before each search, id is set to the child's ID. A break leaves it pointing at the missing
    // child, and the remaining children are skipped.
    missingId: {
      id = R.id.btn_cgms_pair;
      TextView btnCgmsPair = ViewBindings.findChildViewById(rootView, id);
      if (btnCgmsPair == null) {
        break missingId;
      }

      id = R.id.et_cgms_sn;
      LastInputEditText etCgmsSn = ViewBindings.findChildViewById(rootView, id);
      if (etCgmsSn == null) {
        break missingId;
      }

      id = R.id.pump_keyboard;
      PumpKeyBoardView pumpKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pumpKeyboard == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_cgms_title;
      TextView txtCgmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCgmsTitle == null) {
        break missingId;
      }

      id = R.id.txt_scan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txt_sn_length;
      TextView txtSnLength = ViewBindings.findChildViewById(rootView, id);
      if (txtSnLength == null) {
        break missingId;
      }

      id = R.id.txt_support_cgms;
      TextView txtSupportCgms = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportCgms == null) {
        break missingId;
      }

      // Set by a cast after all lookups succeed; it throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout viewParent = (RelativeLayout) rootView;

      // rootView appears both as the root and as viewParent, so both fields refer to one view.
      return new ActivityPairBinding((RelativeLayout) rootView, btnCgmsPair, etCgmsSn, pumpKeyboard,
          rl, txtCancel, txtCgmsTitle, txtScan, txtSnLength, txtSupportCgms, viewParent);
    }
    // Resolves the failing ID to its resource name so the exception message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
