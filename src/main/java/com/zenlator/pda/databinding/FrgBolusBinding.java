/*
 * Holds direct references to the views of the frg_bolus layout, whose root is a ConstraintLayout.
 * One field is a nested LayoutBolusExtendsBinding for an included sub-layout rather than a plain
 * view. Inflation ends in bind, which looks up each id under the root. It builds the nested
 * binding from the included view as soon as that view is found and then constructs the instance. A
 * missing id ends binding with a NullPointerException that names it.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgBolusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExtendsBolus;

  @NonNull
  public final Button btnStart;

  /**
   * A binding object, not a view; it wraps the view found under include_bolus_extends.
   */
  @NonNull
  public final LayoutBolusExtendsBinding includeBolusExtends;

  @NonNull
  public final RecyclerView listPreset;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView txtBlousCal;

  @NonNull
  public final TextView txtBolusRecommend;

  @NonNull
  public final TextView txtSelectNum1;

  private FrgBolusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExtendsBolus,
      @NonNull Button btnStart, @NonNull LayoutBolusExtendsBinding includeBolusExtends,
      @NonNull RecyclerView listPreset, @NonNull RelativeLayout rlBottom, @NonNull TextView t1,
      @NonNull TextView txtBlousCal, @NonNull TextView txtBolusRecommend,
      @NonNull TextView txtSelectNum1) {
    this.rootView = rootView;
    this.btnExtendsBolus = btnExtendsBolus;
    this.btnStart = btnStart;
    this.includeBolusExtends = includeBolusExtends;
    this.listPreset = listPreset;
    this.rlBottom = rlBottom;
    this.t1 = t1;
    this.txtBlousCal = txtBlousCal;
    this.txtBolusRecommend = txtBolusRecommend;
    this.txtSelectNum1 = txtSelectNum1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBolusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBolusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, even when attachToParent is true, so that the new root rather
    // than the parent is returned. addView attaches it afterwards and needs a non-null parent for
    // that.
    View root = inflater.inflate(R.layout.frg_bolus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are missing the message names the earliest,
   * for example btn_extends_bolus before btn_start.
   */
  @NonNull
  public static FrgBolusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_extends_bolus;
      TextView btnExtendsBolus = ViewBindings.findChildViewById(rootView, id);
      if (btnExtendsBolus == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.include_bolus_extends;
      // Fetched as a plain View because its children are bound by the nested binding, not here.
      View includeBolusExtends = ViewBindings.findChildViewById(rootView, id);
      if (includeBolusExtends == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining ids are checked, and it wraps
      // the existing subtree without inflating anything new.
      LayoutBolusExtendsBinding binding_includeBolusExtends = LayoutBolusExtendsBinding.bind(includeBolusExtends);

      id = R.id.list_preset;
      RecyclerView listPreset = ViewBindings.findChildViewById(rootView, id);
      if (listPreset == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.txt_blous_cal;
      TextView txtBlousCal = ViewBindings.findChildViewById(rootView, id);
      if (txtBlousCal == null) {
        break missingId;
      }

      id = R.id.txt_bolus_recommend;
      TextView txtBolusRecommend = ViewBindings.findChildViewById(rootView, id);
      if (txtBolusRecommend == null) {
        break missingId;
      }

      id = R.id.txt_select_num1;
      TextView txtSelectNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectNum1 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FrgBolusBinding((ConstraintLayout) rootView, btnExtendsBolus, btnStart,
          binding_includeBolusExtends, listPreset, rlBottom, t1, txtBlousCal, txtBolusRecommend,
          txtSelectNum1);
    }
    // Converts the int id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
