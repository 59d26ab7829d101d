/*
 * Binds the dialog_setting_high layout to an object with final fields holding its root and four
 * child views, one of them a GlucoseRulerWidget. Inflating goes through bind, which checks
 * box_body, bt_cancel, bt_ok and ruler_setting in that order and stops at the first one absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.GlucoseRulerWidget;

public final class DialogSettingHighBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; a differently typed root makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxBody;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * The lookup result is cast to GlucoseRulerWidget on assignment, so a view of another class
   * under ruler_setting fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GlucoseRulerWidget rulerSetting;

  private DialogSettingHighBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxBody, @NonNull TextView btCancel, @NonNull TextView btOk,
      @NonNull GlucoseRulerWidget rulerSetting) {
    this.rootView = rootView;
    this.boxBody = boxBody;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rulerSetting = rulerSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not applied.
   */
  @NonNull
  public static DialogSettingHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the root itself; attaching is done below, only
    // on request, and parent then must be non-null.
    View root = inflater.inflate(R.layout.dialog_setting_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingHighBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.box_body;
      LinearLayout boxBody = ViewBindings.findChildViewById(rootView, id);
      if (boxBody == null) {
        break missingId;
      }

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

      id = R.id.ruler_setting;
      GlucoseRulerWidget rulerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rulerSetting == null) {
        break missingId;
      }

      return new DialogSettingHighBinding((RelativeLayout) rootView, boxBody, btCancel, btOk,
          rulerSetting);
    }
    // Only the id from the failed step reaches here, so a missing box_body is reported before
    // anything else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
