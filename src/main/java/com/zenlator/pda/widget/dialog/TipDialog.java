/*
 * A tip dialog the user cannot cancel. It closes itself once the inherited postAtTime runs its
 * task, scheduled with 1200.
 */
package com.zenlator.pda.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TipDialog extends BaseFragDialog implements View.OnClickListener {

    private TextView tv1;
    private ImageView tv2;

    public TipDialog(Object layout, float size, boolean isDialog, boolean Touch, int style, int locationStyle) {
        super(layout, size, isDialog, Touch, style, locationStyle);
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        postAtTime(1200, new Runnable() {
            @Override
            public void run() {
                // Skips the dismissal if the fragment is no longer attached.
                if(!isAdded())return;
                // Allows state loss so that a dismissal landing after the host has saved its state
                // does not throw.
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public static DialogBuilder<TipDialog> DateBuilder() {
        return new DialogBuilder<>(TipDialog.class);
    }

}
