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

/**
 * A {@link ViewBinding} for the {@code item_order_footer.xml} layout file. The properties within
 * this binding reference the different {@link android.view.View}s within the layout file.
 *
 * @see ItemOrderFooterBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ItemOrderFooterBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadMoreLoadCompleteView;

  @NonNull
  public final TextView loadMoreLoadEndView;

  @NonNull
  public final TextView loadMoreLoadFailView;

  @NonNull
  public final TextView loadMoreLoadingView;

  private ItemOrderFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadMoreLoadCompleteView, @NonNull TextView loadMoreLoadEndView,
      @NonNull TextView loadMoreLoadFailView, @NonNull TextView loadMoreLoadingView) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemOrderFooterBinding} by inflating
   * <code>R.layout.item_order_footer</code> without a parent.
   *
   * @param inflater the layout inflater used to inflate the binding layout
   * @return a new instance of {@link ItemOrderFooterBinding}
   */
  @NonNull
  public static ItemOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemOrderFooterBinding} by inflating
   * <code>R.layout.item_order_footer</code>.
   *
   * @param inflater the layout inflater used to inflate the binding layout
   * @param root the parent whose layout params are used for the inflated view
   * @param attachToRoot whether to add the inflated view to {@code root}
   * @return a new instance of {@link ItemOrderFooterBinding}
   */
  @NonNull
  public static ItemOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false stops the inflater from attaching the view, while root still supplies the
    // layout params. The view is added separately, and only when attachToRoot is set. If
    // attachToRoot is true and root is null, addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.item_order_footer, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link ItemOrderFooterBinding}.
   *
   * @param rootView the view to bind.
   * @return a new instance of {@link ItemOrderFooterBinding} for the given view.
   * @throws NullPointerException if a required subview is missing.
   */
  @NonNull
  public static ItemOrderFooterBinding bind(@NonNull View rootView) {
    int id;
    // The four load-more views are looked up in declaration order, and the first null one ends the
    // block. At that point id still holds that view's id for the error message.
    missingId: {
      id = R.id.load_more_load_complete_view;
      // findChildViewById searches below rootView, so an id placed on the root itself is not found
      // here.
      TextView loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      TextView loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      TextView loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      TextView loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type fails on this cast, after all four
      // children have been found.
      return new ItemOrderFooterBinding((RelativeLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView);
    }
    // getResourceName returns the full package:type/entry form, so the message shows the entry
    // name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
