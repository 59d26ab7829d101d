/*
 * Binds the frg_select_date layout, a ConstraintLayout root with one CalendarView, to typed
 * fields; both inflate overloads end in bind, which throws if the CalendarView is absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgSelectDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView2;

  private FrgSelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView2) {
    this.rootView = rootView;
    this.calendarView2 = calendarView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the returned binding
    // always wraps the layout root, never the parent.
    View root = inflater.inflate(R.layout.frg_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelectDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, a missing calendarView2 is the only way to reach the exception,
      // which then names that ID.
      id = R.id.calendarView2;
      CalendarView calendarView2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarView2 == null) {
        break missingId;
      }

      return new FrgSelectDateBinding((ConstraintLayout) rootView, calendarView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
