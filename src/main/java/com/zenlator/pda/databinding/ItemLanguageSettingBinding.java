/*
 * Binds the views of the item_language_setting layout to typed final fields. Both inflate
 * overloads produce the root view and pass it to bind. bind looks up the four required children by
 * id in a fixed order, then either builds the binding or throws naming the first missing id.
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

public final class ItemLanguageSettingBinding implements ViewBinding {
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

  private ItemLanguageSettingBinding(@NonNull LinearLayout rootView, @NonNull View ivLine,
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
  public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the inflater only uses parent for layout params and returns the
    // row itself; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_language_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view and
    // skips the lookups after it.
    missingId: {
      id = R.id.iv_line;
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

      // The root must be a LinearLayout; the cast runs only once every child was found.
      return new ItemLanguageSettingBinding((LinearLayout) rootView, ivLine, ivSelectd,
          rlSettingTab3, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
