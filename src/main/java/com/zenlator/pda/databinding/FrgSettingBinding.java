/*
 * Binds the frg_setting layout, whose root is a NestedScrollView, to fourteen typed fields: plain
 * Views, LinearLayouts, RelativeLayouts and a TextView. Callers either inflate the layout through
 * inflate or pass an existing tree to bind. bind resolves all fourteen children in a fixed order
 * and returns an instance only when every one is present. The fields are final and public, so
 * holders read the views directly, and getRoot gives the scroll container.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, like viewDebug, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View lineGlucoseUnit;

  @NonNull
  public final LinearLayout llDebugMode;

  @NonNull
  public final LinearLayout llServerConfig;

  @NonNull
  public final RelativeLayout rlGlucoseUnit;

  @NonNull
  public final RelativeLayout rlSettingDate;

  @NonNull
  public final RelativeLayout rlSettingDisplay;

  @NonNull
  public final RelativeLayout rlSettingLanguage;

  @NonNull
  public final RelativeLayout rlSettingNetwork;

  @NonNull
  public final RelativeLayout rlSettingRecover;

  @NonNull
  public final RelativeLayout rlSettingScreen;

  @NonNull
  public final RelativeLayout rlSettingSystem;

  @NonNull
  public final RelativeLayout rlSettingUser;

  @NonNull
  public final TextView txtGlucoseUnit;

  @NonNull
  public final View viewDebug;

  /**
   * Private; the fourteen child views arrive in the same order as the fields are declared and as
   * bind looks them up.
   */
  private FrgSettingBinding(@NonNull NestedScrollView rootView, @NonNull View lineGlucoseUnit,
      @NonNull LinearLayout llDebugMode, @NonNull LinearLayout llServerConfig,
      @NonNull RelativeLayout rlGlucoseUnit, @NonNull RelativeLayout rlSettingDate,
      @NonNull RelativeLayout rlSettingDisplay, @NonNull RelativeLayout rlSettingLanguage,
      @NonNull RelativeLayout rlSettingNetwork, @NonNull RelativeLayout rlSettingRecover,
      @NonNull RelativeLayout rlSettingScreen, @NonNull RelativeLayout rlSettingSystem,
      @NonNull RelativeLayout rlSettingUser, @NonNull TextView txtGlucoseUnit,
      @NonNull View viewDebug) {
    this.rootView = rootView;
    this.lineGlucoseUnit = lineGlucoseUnit;
    this.llDebugMode = llDebugMode;
    this.llServerConfig = llServerConfig;
    this.rlGlucoseUnit = rlGlucoseUnit;
    this.rlSettingDate = rlSettingDate;
    this.rlSettingDisplay = rlSettingDisplay;
    this.rlSettingLanguage = rlSettingLanguage;
    this.rlSettingNetwork = rlSettingNetwork;
    this.rlSettingRecover = rlSettingRecover;
    this.rlSettingScreen = rlSettingScreen;
    this.rlSettingSystem = rlSettingSystem;
    this.rlSettingUser = rlSettingUser;
    this.txtGlucoseUnit = txtGlucoseUnit;
    this.viewDebug = viewDebug;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the NestedScrollView root; when
    // attachToParent is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.frg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, and a null result breaks to the error path with id
    // still pointing at that view. For example, if rl_setting_network is missing, the first seven
    // lookups succeed and the eighth fails. The message then names rl_setting_network, and the
    // remaining six views are never searched.
    int id;
    missingId: {
      id = R.id.line_glucose_unit;
      // Looked up as a plain View, so any view type with this ID satisfies the check.
      View lineGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (lineGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.ll_debug_mode;
      // For typed lookups the result is assigned without checking its actual class; a view of
      // another type under this ID would fail with ClassCastException at the assignment.
      LinearLayout llDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (llDebugMode == null) {
        break missingId;
      }

      id = R.id.ll_server_config;
      LinearLayout llServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (llServerConfig == null) {
        break missingId;
      }

      id = R.id.rl_glucose_unit;
      RelativeLayout rlGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.rl_setting_date;
      RelativeLayout rlSettingDate = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingDate == null) {
        break missingId;
      }

      id = R.id.rl_setting_display;
      RelativeLayout rlSettingDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingDisplay == null) {
        break missingId;
      }

      id = R.id.rl_setting_language;
      RelativeLayout rlSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingLanguage == null) {
        break missingId;
      }

      id = R.id.rl_setting_network;
      RelativeLayout rlSettingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingNetwork == null) {
        break missingId;
      }

      id = R.id.rl_setting_recover;
      RelativeLayout rlSettingRecover = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingRecover == null) {
        break missingId;
      }

      id = R.id.rl_setting_screen;
      RelativeLayout rlSettingScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingScreen == null) {
        break missingId;
      }

      id = R.id.rl_setting_system;
      RelativeLayout rlSettingSystem = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingSystem == null) {
        break missingId;
      }

      id = R.id.rl_setting_user;
      RelativeLayout rlSettingUser = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingUser == null) {
        break missingId;
      }

      id = R.id.txt_glucose_unit;
      TextView txtGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtGlucoseUnit == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all fourteen views were found.
      id = R.id.view_debug;
      View viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      // The root cast requires frg_setting's root to be a NestedScrollView; anything else throws
      // ClassCastException.
      return new FrgSettingBinding((NestedScrollView) rootView, lineGlucoseUnit, llDebugMode,
          llServerConfig, rlGlucoseUnit, rlSettingDate, rlSettingDisplay, rlSettingLanguage,
          rlSettingNetwork, rlSettingRecover, rlSettingScreen, rlSettingSystem, rlSettingUser,
          txtGlucoseUnit, viewDebug);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
