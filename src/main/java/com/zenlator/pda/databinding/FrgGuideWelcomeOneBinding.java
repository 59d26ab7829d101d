/*
 * Binds layout frg_guide_welcome_one, which has a ConstraintLayout root, to a Button and two
 * TextViews. Both inflate overloads pass the inflated root to bind. bind looks up btn_next, logo1
 * and logo2 in that order and throws a NullPointerException with the resource name of the first
 * missing id. getRoot returns the ConstraintLayout type, so callers get that type without casting.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgGuideWelcomeOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btn_next is also an id in frg_guide_welcome. Ids are shared across layouts, but each binding
     * resolves the id only inside the root it is given.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView logo1;

    @NonNull
    public final TextView logo2;

    private FrgGuideWelcomeOneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
            @NonNull TextView logo1, @NonNull TextView logo2) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.logo1 = logo1;
        this.logo2 = logo2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgGuideWelcomeOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgGuideWelcomeOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_guide_welcome_one, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgGuideWelcomeOneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.logo1;
            TextView logo1 = ViewBindings.findChildViewById(rootView, id);
            if (logo1 == null) {
                break missingId;
            }

            id = R.id.logo2;
            TextView logo2 = ViewBindings.findChildViewById(rootView, id);
            if (logo2 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Binding a root from another layout whose
            // root is a LinearLayout fails here with a ClassCastException.
            return new FrgGuideWelcomeOneBinding((ConstraintLayout) rootView, btnNext, logo1,
                    logo2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
