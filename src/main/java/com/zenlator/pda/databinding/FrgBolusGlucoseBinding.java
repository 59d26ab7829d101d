/*
 * Holds typed references to the views of the frg_bolus_glucose layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind; bind can also
 * take a tree inflated elsewhere. bind finds each required child by id, wraps the included CGMS
 * glucose layout in its own binding, and builds the object only if every child is found.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.GlucoseRulerWidget;

public final class FrgBolusGlucoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenAuto;

  @NonNull
  public final LayoutCgmsGlucoseBinding includeCgmsGlucose;

  @NonNull
  public final GlucoseRulerWidget rwNumber;

  private FrgBolusGlucoseBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpenAuto,
      @NonNull LayoutCgmsGlucoseBinding includeCgmsGlucose,
      @NonNull GlucoseRulerWidget rwNumber) {
    this.rootView = rootView;
    this.btnOpenAuto = btnOpenAuto;
    this.includeCgmsGlucose = includeCgmsGlucose;
    this.rwNumber = rwNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBolusGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBolusGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.frg_bolus_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBolusGlucoseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.btn_open_auto;
      Button btnOpenAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAuto == null) {
        break missingId;
      }

      id = R.id.include_cgms_glucose;
      View includeCgmsGlucose = ViewBindings.findChildViewById(rootView, id);
      if (includeCgmsGlucose == null) {
        break missingId;
      }
      // The included layout is bound through its own bind, so a child missing inside it throws
      // from that call rather than from the code below.
      LayoutCgmsGlucoseBinding binding_includeCgmsGlucose = LayoutCgmsGlucoseBinding.bind(includeCgmsGlucose);

      id = R.id.rw_number;
      GlucoseRulerWidget rwNumber = ViewBindings.findChildViewById(rootView, id);
      if (rwNumber == null) {
        break missingId;
      }

      return new FrgBolusGlucoseBinding((RelativeLayout) rootView, btnOpenAuto,
          binding_includeCgmsGlucose, rwNumber);
    }
    // Reached only through a break: if btn_open_auto is absent, id still holds R.id.btn_open_auto,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
