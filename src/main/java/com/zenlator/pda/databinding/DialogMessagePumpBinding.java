/*
 * Gives typed access to the dialog_message_pump layout: a LinearLayout root with eleven named
 * descendants. These are five TextViews, two ImageViews, two plain Views, one ConstraintLayout and
 * one AppCompatTextView. The inflate overloads build the tree and delegate to bind, which resolves
 * every child in a fixed order before calling the private constructor. Callers then work through
 * the public final fields. A missing child stops binding with a NullPointerException naming the
 * first absent id.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class DialogMessagePumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView btnMusicPause;

  @NonNull
  public final ConstraintLayout clMusicPause;

  @NonNull
  public final ImageView imageAlert;

  /**
   * Declared as a plain View, so only View methods are available on this field without a cast,
   * whatever the layout places under iv_alert_clear.
   */
  @NonNull
  public final View ivAlertClear;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtAlertTime;

  /**
   * Typed as AppCompatTextView, so AppCompat text methods are reachable directly on this field.
   */
  @NonNull
  public final AppCompatTextView txtPauseTime2;

  @NonNull
  public final View viewMusicPause;

  /**
   * Private; bind calls it only after all eleven lookups returned non-null, so no field of a bound
   * instance is null.
   */
  private DialogMessagePumpBinding(@NonNull LinearLayout rootView, @NonNull TextView btOk,
      @NonNull TextView btnMusicPause, @NonNull ConstraintLayout clMusicPause,
      @NonNull ImageView imageAlert, @NonNull View ivAlertClear, @NonNull ImageView ivMusic,
      @NonNull TextView tvContent, @NonNull TextView txt1, @NonNull TextView txtAlertTime,
      @NonNull AppCompatTextView txtPauseTime2, @NonNull View viewMusicPause) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.btnMusicPause = btnMusicPause;
    this.clMusicPause = clMusicPause;
    this.imageAlert = imageAlert;
    this.ivAlertClear = ivAlertClear;
    this.ivMusic = ivMusic;
    this.tvContent = tvContent;
    this.txt1 = txt1;
    this.txtAlertTime = txtAlertTime;
    this.txtPauseTime2 = txtPauseTime2;
    this.viewMusicPause = viewMusicPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessagePumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagePumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout parameters from it
    // without attaching. Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagePumpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The eleven lookups run in field order from bt_ok to view_music_pause. If, say, iv_music and
    // txt_1 are both absent, the break at iv_music fires first and id keeps that value, so only
    // iv_music is reported.
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.btn_music_pause;
      TextView btnMusicPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicPause == null) {
        break missingId;
      }

      id = R.id.cl_music_pause;
      // The generic lookup casts to ConstraintLayout on assignment, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      ConstraintLayout clMusicPause = ViewBindings.findChildViewById(rootView, id);
      if (clMusicPause == null) {
        break missingId;
      }

      id = R.id.image_alert;
      ImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageAlert == null) {
        break missingId;
      }

      id = R.id.iv_alert_clear;
      View ivAlertClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertClear == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_alert_time;
      TextView txtAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertTime == null) {
        break missingId;
      }

      id = R.id.txt_pause_time2;
      AppCompatTextView txtPauseTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseTime2 == null) {
        break missingId;
      }

      id = R.id.view_music_pause;
      View viewMusicPause = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicPause == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogMessagePumpBinding((LinearLayout) rootView, btOk, btnMusicPause,
          clMusicPause, imageAlert, ivAlertClear, ivMusic, tvContent, txt1, txtAlertTime,
          txtPauseTime2, viewMusicPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
