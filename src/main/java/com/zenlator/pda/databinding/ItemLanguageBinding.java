/*
 * Binds the item_language row, a LinearLayout root holding a View, an inner LinearLayout and two
 * TextViews. The inflate overloads create the row and delegate to bind, which finds all four
 * children and hands them to the private constructor. After that the fields never change.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivLine;

  /**
   * Typed LinearLayout here, so the view with id rl_setting_tab3 in this layout must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSettingTab3;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnit;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull View ivLine,
      @NonNull LinearLayout rlSettingTab3, @NonNull TextView txtTitle,
      @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rlSettingTab3 = rlSettingTab3;
    this.txtTitle = txtTitle;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // Attaching is manual here, so parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Checked in the order iv_line, rl_setting_tab3, txt_title, txt_unit; a missing txt_title
    // stops the search before txt_unit is tried.
    missingId: {
      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rl_setting_tab3;
      LinearLayout rlSettingTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingTab3 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, ivLine, rlSettingTab3, txtTitle,
          txtUnit);
    }
    // Built from id, which still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
