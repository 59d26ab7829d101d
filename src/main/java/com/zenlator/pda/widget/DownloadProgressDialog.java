/*
 * Inflates its layout through view binding in the CustomDialog style and shows a progress bar with
 * a percent label. Back presses and outside touches don't close it, so the caller has to dismiss
 * it.
 */
package com.zenlator.pda.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.zenlator.pda.R;
import com.zenlator.pda.databinding.DialogDownloadProgressBinding;

/**
 * Non-cancelable dialog with a progress bar and its percentage (log upload).
 */
public class DownloadProgressDialog extends Dialog {
    private final DialogDownloadProgressBinding binding;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        binding = DialogDownloadProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(false);
        // A maximum of 100 makes the bar's position equal the percent shown. Starting at 0 sets
        // the label and bar before the first update.
        binding.progressBar.setMax(100);
        updateProgress(0);
    }

    /**
     * progress runs from 0 to 100.
     */
    public void updateProgress(int progress) {
        binding.progressBar.setProgress(progress);
        binding.progressText.setText(progress + "%");
    }
}
