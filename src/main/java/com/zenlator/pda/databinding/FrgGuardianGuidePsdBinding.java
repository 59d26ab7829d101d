/*
 * Binds the frg_guardian_guide_psd layout, whose ConstraintLayout root holds one required
 * PasswordLayoutV2 under psd_layout. Both inflate overloads lead into bind, which throws a
 * NullPointerException naming psd_layout if that child is absent.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.PasswordLayoutV2;

public final class FrgGuardianGuidePsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordLayoutV2 psdLayout;

  private FrgGuardianGuidePsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordLayoutV2 psdLayout) {
    this.rootView = rootView;
    this.psdLayout = psdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuardianGuidePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuardianGuidePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching; the addView below attaches only
    // on request and fails if the parent is null.
    View root = inflater.inflate(R.layout.frg_guardian_guide_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuardianGuidePsdBinding bind(@NonNull View rootView) {
    int id = R.id.psd_layout;
    PasswordLayoutV2 psdLayout = ViewBindings.findChildViewById(rootView, id);
    if (psdLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only once psd_layout is found; the root must be a ConstraintLayout or this cast
    // throws ClassCastException.
    return new FrgGuardianGuidePsdBinding((ConstraintLayout) rootView, psdLayout);
  }
}
