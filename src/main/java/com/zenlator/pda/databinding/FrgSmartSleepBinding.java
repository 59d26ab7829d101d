/*
 * Binds the frg_smart_sleep layout: a LinearLayout root and three TextViews found under
 * iv_exit_sport, txt_remain_sum and txt_remain_time. The root is stored twice, as rootView and as
 * ivClose. Both inflate methods pass the inflated root to bind, which throws if any of the three
 * TextViews is absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgSmartSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from a lookup, so anything set
   * on it, such as visibility, applies to the whole layout.
   */
  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final TextView ivExitSport;

  @NonNull
  public final TextView txtRemainSum;

  @NonNull
  public final TextView txtRemainTime;

  private FrgSmartSleepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivClose,
      @NonNull TextView ivExitSport, @NonNull TextView txtRemainSum,
      @NonNull TextView txtRemainTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExitSport = ivExitSport;
    this.txtRemainSum = txtRemainSum;
    this.txtRemainTime = txtRemainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSmartSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSmartSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_smart_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSmartSleepBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      // This cast is the first step, before any lookup. A root that is not a LinearLayout throws
      // ClassCastException at once, and id is not needed here because this step cannot break out.
      LinearLayout ivClose = (LinearLayout) rootView;

      id = R.id.iv_exit_sport;
      TextView ivExitSport = ViewBindings.findChildViewById(rootView, id);
      if (ivExitSport == null) {
        break missingId;
      }

      id = R.id.txt_remain_sum;
      TextView txtRemainSum = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainSum == null) {
        break missingId;
      }

      id = R.id.txt_remain_time;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      // Only the three looked-up ids can ever be reported by the exception below; the root-derived
      // ivClose never can.
      return new FrgSmartSleepBinding((LinearLayout) rootView, ivClose, ivExitSport, txtRemainSum,
          txtRemainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
