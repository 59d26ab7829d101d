/*
 * Reads and changes the system do-not-disturb state through NotificationManager and AudioManager.
 * Reading or changing the filter is gated on the app holding notification policy access, which
 * isAppInDoNotDisturbList reports. enableDisturb keeps the filter it replaced in a static field,
 * so a call with false must come before a call with true for the restore to put back a value read
 * from the system.
 */
package com.zenlator.pda.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

public class DoNotDisturbChecker {
    private static int mLastInterruptionFilter;

    /**
     * Only total silence counts; priority-only and alarms-only modes return false.
     */
    public static boolean isDoNotDisturbEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
    }

    public static boolean isAppInDoNotDisturbList(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            return notificationManager.isNotificationPolicyAccessGranted();
        }
        return false;
    }

    public static void enableDisturb(Context context, boolean enable) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (isAppInDoNotDisturbList(context)) {
                if (enable) {
                    LogUtils.debug("上一次的filter :" + mLastInterruptionFilter);
                    notificationManager.setInterruptionFilter(mLastInterruptionFilter);
                } else {
                    // Saved before switching to letting all notifications through, so a later
                    // enable can restore it.
                    mLastInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                    LogUtils.debug("当前的filter :" + mLastInterruptionFilter);
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                }
            }
        }
    }

    public static int getCurrentInterruptionFilter(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (isAppInDoNotDisturbList(context)) {
                return notificationManager.getCurrentInterruptionFilter();
            }
        }
        // -1 matches none of the NotificationManager filter constants, so callers can tell that no
        // filter could be read.
        return -1;
    }

    public static boolean isAlarmSoundEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentFilter = notificationManager.getCurrentInterruptionFilter();
        // Alarms-only mode still lets alarms sound, so it wins before the volume check; otherwise
        // the alarm stream needs a nonzero volume.
        if (currentFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
            return true;
        }
        int alarmStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int alarmStreamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        return alarmStreamVolume > 0 && alarmStreamMaxVolume > 0;

    }
}
