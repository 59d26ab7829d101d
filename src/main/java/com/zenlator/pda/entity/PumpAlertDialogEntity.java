/*
 * Bundles what a pump alert dialog needs: its host Activity, the time it was shown and the alert
 * type.
 */
package com.zenlator.pda.entity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PumpAlertDialogEntity {
    /**
     * Weak, so get() may return null once the Activity is garbage collected.
     */
    public WeakReference<Activity> mContext;
    public long mShowTime;
    public AlertTypeEntity alertTypeEntity;

    public PumpAlertDialogEntity(WeakReference<Activity> mContext, long mShowTime, AlertTypeEntity alertTypeEntity) {
        this.mContext = mContext;
        this.mShowTime = mShowTime;
        this.alertTypeEntity = alertTypeEntity;
    }
}
