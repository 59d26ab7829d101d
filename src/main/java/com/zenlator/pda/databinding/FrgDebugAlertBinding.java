/*
 * Binds the frg_debug_alert layout, a LinearLayout root holding eight controls whose ids all start
 * with btn_: four Buttons and four TextViews. bind looks up all eight in declaration order, stops
 * at the first absent one and throws with its resource name, so an instance always has every field
 * set. The field types decide which API a caller gets: btnAlertHigh, btnAlertLow, btnAlertMiddle
 * and btnAlertRemain are declared as TextView, so the binding exposes them only through that type.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgDebugAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertAll;

  /**
   * Declared as TextView although its id starts with btn_. The layout view may be any TextView
   * subclass, since the lookup assigns it to a TextView.
   */
  @NonNull
  public final TextView btnAlertHigh;

  @NonNull
  public final TextView btnAlertLow;

  @NonNull
  public final TextView btnAlertMiddle;

  @NonNull
  public final Button btnAlertPda;

  @NonNull
  public final TextView btnAlertRemain;

  @NonNull
  public final Button btnCloseMusic;

  @NonNull
  public final Button btnOpenMusic;

  private FrgDebugAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertAll,
      @NonNull TextView btnAlertHigh, @NonNull TextView btnAlertLow,
      @NonNull TextView btnAlertMiddle, @NonNull Button btnAlertPda,
      @NonNull TextView btnAlertRemain, @NonNull Button btnCloseMusic,
      @NonNull Button btnOpenMusic) {
    this.rootView = rootView;
    this.btnAlertAll = btnAlertAll;
    this.btnAlertHigh = btnAlertHigh;
    this.btnAlertLow = btnAlertLow;
    this.btnAlertMiddle = btnAlertMiddle;
    this.btnAlertPda = btnAlertPda;
    this.btnAlertRemain = btnAlertRemain;
    this.btnCloseMusic = btnCloseMusic;
    this.btnOpenMusic = btnOpenMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDebugAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDebugAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding's root is the inflated view returned here, not the parent, because attachment is
    // deferred to addView.
    View root = inflater.inflate(R.layout.frg_debug_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDebugAlertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest
    // one. For example, with btn_alert_low and btn_open_music both gone, the message names
    // btn_alert_low.
    missingId: {
      id = R.id.btn_alert_all;
      Button btnAlertAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertAll == null) {
        break missingId;
      }

      id = R.id.btn_alert_high;
      TextView btnAlertHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertHigh == null) {
        break missingId;
      }

      id = R.id.btn_alert_low;
      TextView btnAlertLow = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertLow == null) {
        break missingId;
      }

      id = R.id.btn_alert_middle;
      TextView btnAlertMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertMiddle == null) {
        break missingId;
      }

      id = R.id.btn_alert_pda;
      Button btnAlertPda = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertPda == null) {
        break missingId;
      }

      id = R.id.btn_alert_remain;
      TextView btnAlertRemain = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertRemain == null) {
        break missingId;
      }

      id = R.id.btn_close_music;
      Button btnCloseMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMusic == null) {
        break missingId;
      }

      id = R.id.btn_open_music;
      Button btnOpenMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMusic == null) {
        break missingId;
      }

      // Takes nine arguments: the root first, then the eight controls in the constructor's
      // parameter order. The cast requires the layout root to be a LinearLayout.
      return new FrgDebugAlertBinding((LinearLayout) rootView, btnAlertAll, btnAlertHigh,
          btnAlertLow, btnAlertMiddle, btnAlertPda, btnAlertRemain, btnCloseMusic, btnOpenMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
