/*
 * Builds a titleless dialog in the dialog style and uses the view the subclass returns as its
 * content.
 */
package com.zenlator.pda.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlator.pda.R;

/**
 * Dialog fragment whose content is the view the subclass builds in onCreateDialogView.
 */
public abstract class AbstractCustomDialogFragment extends DialogFragment {

    public abstract View onCreateDialogView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called each time the dialog is created, so each dialog gets the view built at that
        // point.
        dialog.setContentView(onCreateDialogView());
        return dialog;
    }
}
