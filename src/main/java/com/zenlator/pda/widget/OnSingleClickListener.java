/*
 * Forwards clicks to onSingleClick only when more than 600 ms have passed since the last forwarded
 * one on this listener instance.
 */
package com.zenlator.pda.widget;

import android.view.View;

import com.zenlator.pda.utils.LogUtils;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks keep lastClickTime, so taps at 0, 400 and 800 ms forward the first and
        // last.
        if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
        LogUtils.debug("时间 ："+(currentTime-lastClickTime));
    }

    protected abstract void onSingleClick(View v);
}
