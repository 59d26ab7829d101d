/*
 * Binds the view_customer_code layout: a RelativeLayout root holding an EditText and six
 * TextViews. inflate creates the tree and hands it to bind, which finds all seven views by ID, in
 * the same order as the fields, before building the immutable holder. The first view it cannot
 * find ends binding with a NullPointerException naming that view's resource.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class ViewCustomerCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText et;

  /**
   * The six itemIv fields are typed as TextView, and the lookups assign them in numeric order, 1
   * through 6.
   */
  @NonNull
  public final TextView itemIv1;

  @NonNull
  public final TextView itemIv2;

  @NonNull
  public final TextView itemIv3;

  @NonNull
  public final TextView itemIv4;

  @NonNull
  public final TextView itemIv5;

  @NonNull
  public final TextView itemIv6;

  private ViewCustomerCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText et,
      @NonNull TextView itemIv1, @NonNull TextView itemIv2, @NonNull TextView itemIv3,
      @NonNull TextView itemIv4, @NonNull TextView itemIv5, @NonNull TextView itemIv6) {
    this.rootView = rootView;
    this.et = et;
    this.itemIv1 = itemIv1;
    this.itemIv2 = itemIv2;
    this.itemIv3 = itemIv3;
    this.itemIv4 = itemIv4;
    this.itemIv5 = itemIv5;
    this.itemIv6 = itemIv6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attachment happens separately so the root
    // itself reaches bind. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_customer_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.et;
      // Lookups run in field order. If et and item_iv3 are both absent, only et is reported,
      // because the first null breaks out at once.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.item_iv1;
      // The generic result is cast to TextView on assignment, so a view with this ID of another
      // type throws ClassCastException and does not take the missing-view path.
      TextView itemIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv1 == null) {
        break missingId;
      }

      id = R.id.item_iv2;
      TextView itemIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv2 == null) {
        break missingId;
      }

      id = R.id.item_iv3;
      TextView itemIv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv3 == null) {
        break missingId;
      }

      id = R.id.item_iv4;
      TextView itemIv4 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv4 == null) {
        break missingId;
      }

      id = R.id.item_iv5;
      TextView itemIv5 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv5 == null) {
        break missingId;
      }

      id = R.id.item_iv6;
      TextView itemIv6 = ViewBindings.findChildViewById(rootView, id);
      if (itemIv6 == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only when all seven lookups found a view.
      return new ViewCustomerCodeBinding((RelativeLayout) rootView, et, itemIv1, itemIv2, itemIv3,
          itemIv4, itemIv5, itemIv6);
    }
    // Converts the numeric ID of the first absent view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
