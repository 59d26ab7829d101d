/*
 * Binds the inflated frg_foodadd layout, with a LinearLayout root, to four required children:
 * btnSave, etFoodName, etFoodNum and txtFoodSort. Both inflate overloads lead into bind. bind
 * fetches the children by id and fails with a NullPointerException naming the first one missing;
 * otherwise it returns a binding whose final fields stay fixed.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.RegionNumberEditText;

public final class FrgFoodaddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etFoodName;

  @NonNull
  public final RegionNumberEditText etFoodNum;

  @NonNull
  public final TextView txtFoodSort;

  private FrgFoodaddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etFoodName, @NonNull RegionNumberEditText etFoodNum,
      @NonNull TextView txtFoodSort) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etFoodName = etFoodName;
    this.etFoodNum = etFoodNum;
    this.txtFoodSort = txtFoodSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFoodaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFoodaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself and leaves attaching to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_foodadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFoodaddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_food_name;
      EditText etFoodName = ViewBindings.findChildViewById(rootView, id);
      if (etFoodName == null) {
        break missingId;
      }

      id = R.id.et_food_num;
      // The result type of findChildViewById is taken from this declaration, so a view of another
      // type under et_food_num fails here with ClassCastException rather than with the
      // missing-view message.
      RegionNumberEditText etFoodNum = ViewBindings.findChildViewById(rootView, id);
      if (etFoodNum == null) {
        break missingId;
      }

      id = R.id.txt_food_sort;
      TextView txtFoodSort = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodSort == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new FrgFoodaddBinding((LinearLayout) rootView, btnSave, etFoodName, etFoodNum,
          txtFoodSort);
    }
    // Converts the id of the failed lookup into its resource name, such as one ending in
    // id/txt_food_sort, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
