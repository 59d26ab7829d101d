package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

/**
 * A {@link ViewBinding} for the {@code item_rate_bar.xml} layout file. The properties within
 * this binding reference the different {@link View}s within the layout file.
 *
 * @see ItemRateBarBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ItemRateBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRate;

  /**
   * This field is the root view itself, not a child looked up by id, so it is non-null whenever
   * bind succeeds.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final View viewLine2;

  private ItemRateBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRate,
      @NonNull RelativeLayout parent, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llRate = llRate;
    this.parent = parent;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemRateBarBinding} by inflating
   * <code>R.layout.item_rate_bar</code> without a parent.
   *
   * @param inflater the layout inflater used to inflate the binding layout
   * @return a new instance of {@link ItemRateBarBinding}
   */
  @NonNull
  public static ItemRateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemRateBarBinding} by inflating
   * <code>R.layout.item_rate_bar</code>.
   *
   * @param inflater the layout inflater used to inflate the binding layout
   * @param root the parent whose layout params are used for the inflated view
   * @param attachToRoot whether to add the inflated view to {@code root}
   * @return a new instance of {@link ItemRateBarBinding}
   */
  @NonNull
  public static ItemRateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.item_rate_bar, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link ItemRateBarBinding}.
   *
   * @param rootView the view to bind.
   * @return a new instance of {@link ItemRateBarBinding} for given {@code
   *     rootView}.
   * @throws NullPointerException if a required subview is missing.
   */
  @NonNull
  public static ItemRateBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById only searches below the root. This
      // runs after ll_rate is found, so when ll_rate is missing and the root is the wrong type,
      // the missing id is reported first.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // parent and rootView are the same object here, so either reference reaches the same
      // RelativeLayout.
      return new ItemRateBarBinding((RelativeLayout) rootView, llRate, parent, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
