/*
 * Holds typed references to the views of the frg_foodbase_search layout, so callers do not repeat
 * id lookups. Either inflate overload loads the layout and passes its root to bind, which finds
 * each required child by id and builds the instance. bind can also wrap a root that was inflated
 * elsewhere. The root must be a LinearLayout, and the constructor sets every field once; none
 * changes afterward. A missing child stops binding with a NullPointerException that names that
 * child's resource.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgFoodbaseSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final RecyclerView listSort;

  @NonNull
  public final RecyclerView listSortIcon;

  /**
   * Not looked up by id: bind casts the root itself into this field, so llParent and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txtCancel;

  private FrgFoodbaseSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
                                   @NonNull ImageView ivSearchClose, @NonNull RecyclerView listSort,
                                   @NonNull RecyclerView listSortIcon, @NonNull LinearLayout llParent,
                                   @NonNull RelativeLayout rl, @NonNull RelativeLayout rlTop,
                                   @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSearchClose = ivSearchClose;
    this.listSort = listSort;
    this.listSortIcon = listSortIcon;
    this.llParent = llParent;
    this.rl = rl;
    this.rlTop = rlTop;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFoodbaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFoodbaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies the root's
    // layout params. Attaching is done by hand below, so when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frg_foodbase_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFoodbaseSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before every lookup keeps it pointing at the view just searched, so a break
      // leaves the missing view's id for the message.
      id = R.id.et_content;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // requested id.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      id = R.id.list_sort_icon;
      RecyclerView listSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (listSortIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after the
      // first four lookups succeed.
      LinearLayout llParent = (LinearLayout) rootView;

      // If a root lacks both rl and txt_cancel, the break here fires first, so the message names
      // rl only.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new FrgFoodbaseSearchBinding((LinearLayout) rootView, etContent, ivSearchClose,
          listSort, listSortIcon, llParent, rl, rlTop, txtCancel);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
