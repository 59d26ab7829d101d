/*
 * Wraps the screen layout, whose root is a LinearLayout holding mode and pump-status containers,
 * status rows, lock controls, time and date texts, and a ViewStub. inflate builds the tree
 * unattached and passes it to bind. bind looks up each child by ID in a fixed order and throws on
 * the first required one that is missing. Two children are included layouts wrapped in their own
 * bindings: the white navigation bar is optional and may be null, while the first status row is
 * required.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.SlideLockView;
import com.zenlator.pda.widget.slidetoggleview.SlideToggleView;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragMode;

  @NonNull
  public final FrameLayout frgPumpStatus;

  /**
   * Null when layout_pda_nav_white is absent from the tree, so callers must check it before use.
   */
  @Nullable
  public final LayoutPdaNavWhiteBinding layoutPdaNavWhite;

  @NonNull
  public final LinearLayout llScreen;

  /**
   * Required, unlike layoutPdaNavWhite; bind throws if ll_status_1 is missing.
   */
  @NonNull
  public final LayoutScreenDateBinding llStatus1;

  @NonNull
  public final LinearLayout llStatus2;

  @NonNull
  public final ImageView lockBtn;

  @NonNull
  public final SlideLockView slideRail;

  @NonNull
  public final SlideToggleView slideToggleView;

  @NonNull
  public final TextView txtScreenDate3;

  @NonNull
  public final TextView txtScreenTime2;

  @NonNull
  public final ViewStub vsPassword;

  private ActivityScreenBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragMode,
      @NonNull FrameLayout frgPumpStatus, @Nullable LayoutPdaNavWhiteBinding layoutPdaNavWhite,
      @NonNull LinearLayout llScreen, @NonNull LayoutScreenDateBinding llStatus1,
      @NonNull LinearLayout llStatus2, @NonNull ImageView lockBtn,
      @NonNull SlideLockView slideRail, @NonNull SlideToggleView slideToggleView,
      @NonNull TextView txtScreenDate3, @NonNull TextView txtScreenTime2,
      @NonNull ViewStub vsPassword) {
    this.rootView = rootView;
    this.fragMode = fragMode;
    this.frgPumpStatus = frgPumpStatus;
    this.layoutPdaNavWhite = layoutPdaNavWhite;
    this.llScreen = llScreen;
    this.llStatus1 = llStatus1;
    this.llStatus2 = llStatus2;
    this.lockBtn = lockBtn;
    this.slideRail = slideRail;
    this.slideToggleView = slideToggleView;
    this.txtScreenDate3 = txtScreenDate3;
    this.txtScreenTime2 = txtScreenTime2;
    this.vsPassword = vsPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    // The lookup order decides which ID is reported: if both lock_btn and slide_rail are missing,
    // lock_btn is found absent first and named in the exception.
    missingId: {
      id = R.id.frag_mode;
      FrameLayout fragMode = ViewBindings.findChildViewById(rootView, id);
      if (fragMode == null) {
        break missingId;
      }

      id = R.id.frg_pump_status;
      FrameLayout frgPumpStatus = ViewBindings.findChildViewById(rootView, id);
      if (frgPumpStatus == null) {
        break missingId;
      }

      // id moves to this ID, but a missing view here does not break out, and ll_screen reassigns
      // id before the next possible break, so this ID is never reported.
      id = R.id.layout_pda_nav_white;
      View layoutPdaNavWhite = ViewBindings.findChildViewById(rootView, id);
      LayoutPdaNavWhiteBinding binding_layoutPdaNavWhite;
      if (layoutPdaNavWhite != null) {
        // The nested binding is built only when the included view exists; otherwise the field is
        // null.
        binding_layoutPdaNavWhite = LayoutPdaNavWhiteBinding.bind(layoutPdaNavWhite);
      } else {
        binding_layoutPdaNavWhite = null;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_status_1;
      View llStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (llStatus1 == null) {
        break missingId;
      }
      // The included row is bound right after its null check, before ll_status_2 and the later
      // views are looked up.
      LayoutScreenDateBinding binding_llStatus1 = LayoutScreenDateBinding.bind(llStatus1);

      id = R.id.ll_status_2;
      LinearLayout llStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (llStatus2 == null) {
        break missingId;
      }

      id = R.id.lock_btn;
      ImageView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.slide_rail;
      SlideLockView slideRail = ViewBindings.findChildViewById(rootView, id);
      if (slideRail == null) {
        break missingId;
      }

      id = R.id.slideToggleView;
      SlideToggleView slideToggleView = ViewBindings.findChildViewById(rootView, id);
      if (slideToggleView == null) {
        break missingId;
      }

      id = R.id.txt_screen_date3;
      TextView txtScreenDate3 = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenDate3 == null) {
        break missingId;
      }

      id = R.id.txt_screen_time2;
      TextView txtScreenTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenTime2 == null) {
        break missingId;
      }

      id = R.id.vs_password;
      ViewStub vsPassword = ViewBindings.findChildViewById(rootView, id);
      if (vsPassword == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityScreenBinding((LinearLayout) rootView, fragMode, frgPumpStatus,
          binding_layoutPdaNavWhite, llScreen, binding_llStatus1, llStatus2, lockBtn, slideRail,
          slideToggleView, txtScreenDate3, txtScreenTime2, vsPassword);
    }
    // getResourceName turns the numeric ID of the missing view into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
