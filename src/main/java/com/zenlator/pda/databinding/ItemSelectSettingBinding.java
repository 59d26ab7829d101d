/*
 * Binds the item_select_setting layout to typed final fields; it expects the same four child ids
 * and view types as ItemLanguageSettingBinding but inflates a different layout. The inflate
 * overloads produce the root view. bind resolves iv_line, iv_selectd, rl_setting_tab3 and
 * txt_title in that order, throwing for the first one missing.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ItemSelectSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivSelectd;

  @NonNull
  public final RelativeLayout rlSettingTab3;

  @NonNull
  public final TextView txtTitle;

  private ItemSelectSettingBinding(@NonNull LinearLayout rootView, @NonNull View ivLine,
      @NonNull ImageView ivSelectd, @NonNull RelativeLayout rlSettingTab3,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivSelectd = ivSelectd;
    this.rlSettingTab3 = rlSettingTab3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater uses parent only for layout params and returns the row; when
    // attachToParent is true the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on break it still names the view that was not found,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_line;
      // ivLine is bound as a plain View, so any view type under iv_line is accepted.
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_selectd;
      ImageView ivSelectd = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectd == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab3;
      RelativeLayout rlSettingTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab3 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all four lookups succeed.
      return new ItemSelectSettingBinding((LinearLayout) rootView, ivLine, ivSelectd, rlSettingTab3,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
