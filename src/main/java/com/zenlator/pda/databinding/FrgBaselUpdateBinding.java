/*
 * Gives typed access to the ten child views of the frg_basel_update layout, whose root is a
 * RelativeLayout. inflate produces the tree with the layout's own parameters, optionally adds it
 * to a parent, then hands the root to bind. bind resolves the ids one by one in the order listed
 * and builds the binding only if every lookup succeeds. The first absent id aborts with a
 * NullPointerException carrying that id's resource name. The binding keeps view references only
 * and holds no other state.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SettingItemLayoutV2;

public final class FrgBaselUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSortName;

  /**
   * Declared as plain View, so any view class with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listBasel;

  @NonNull
  public final RelativeLayout rlBaselName;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Typed LinearLayout; bind assigns the lookup result to a LinearLayout variable, so the view
   * with this id must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlParent;

  /**
   * Both this field and settingPart must be SettingItemLayoutV2 instances for the assignments in
   * bind to succeed.
   */
  @NonNull
  public final SettingItemLayoutV2 settingInslin;

  @NonNull
  public final SettingItemLayoutV2 settingPart;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtPancaresLogin;

  private FrgBaselUpdateBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSortName,
      @NonNull View line, @NonNull RecyclerView listBasel, @NonNull RelativeLayout rlBaselName,
      @NonNull RelativeLayout rlBottom, @NonNull LinearLayout rlParent,
      @NonNull SettingItemLayoutV2 settingInslin, @NonNull SettingItemLayoutV2 settingPart,
      @NonNull TextView txtCancel, @NonNull TextView txtPancaresLogin) {
    this.rootView = rootView;
    this.etSortName = etSortName;
    this.line = line;
    this.listBasel = listBasel;
    this.rlBaselName = rlBaselName;
    this.rlBottom = rlBottom;
    this.rlParent = rlParent;
    this.settingInslin = settingInslin;
    this.settingPart = settingPart;
    this.txtCancel = txtCancel;
    this.txtPancaresLogin = txtPancaresLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBaselUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so no parent-derived
    // layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBaselUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the view returned is the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.frg_basel_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBaselUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_sort_name;
      EditText etSortName = ViewBindings.findChildViewById(rootView, id);
      if (etSortName == null) {
        break missingId;
      }

      // Each id from here on is checked only if the previous lookups succeeded; a missing
      // et_sort_name therefore reports et_sort_name even if line is absent too.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_basel;
      RecyclerView listBasel = ViewBindings.findChildViewById(rootView, id);
      if (listBasel == null) {
        break missingId;
      }

      id = R.id.rl_basel_name;
      RelativeLayout rlBaselName = ViewBindings.findChildViewById(rootView, id);
      if (rlBaselName == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      LinearLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.setting_inslin;
      SettingItemLayoutV2 settingInslin = ViewBindings.findChildViewById(rootView, id);
      if (settingInslin == null) {
        break missingId;
      }

      id = R.id.setting_part;
      SettingItemLayoutV2 settingPart = ViewBindings.findChildViewById(rootView, id);
      if (settingPart == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_pancares_login;
      TextView txtPancaresLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtPancaresLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FrgBaselUpdateBinding((RelativeLayout) rootView, etSortName, line, listBasel,
          rlBaselName, rlBottom, rlParent, settingInslin, settingPart, txtCancel, txtPancaresLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
