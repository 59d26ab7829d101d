/*
 * Reacts to screen on and screen off broadcasts using two static flags on PdaApplication. When the
 * screen turns on and mHasRunApp is false, it starts the package's launch activity. When the
 * screen turns off, the app is running and hasPumpShowScreen is still false, it opens
 * ScreenActivity and sets that flag, so later screen-offs skip it while the flag stays true.
 */
package com.zenlator.pda.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlator.pda.PdaApplication;
import com.zenlator.pda.activity.ScreenActivity;
import com.zenlator.pda.utils.LogUtils;

public class ScreenStatusReceiver extends BroadcastReceiver {
    /**
     * These match the platform's screen on and off actions, which reach only receivers registered
     * in code.
     */
    private static final String SCREEN_ON = "android.intent.action.SCREEN_ON";
    private static final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
@Override
    public void onReceive(Context context, Intent intent) {
        if (SCREEN_ON.equals(intent.getAction())) {
            LogUtils.debug("屏幕打开");
            if(!PdaApplication.mHasRunApp) {
                LogUtils.debug("打开app");
                // Null when the package has no launcher activity, hence the check below.
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.zenlator.pda");
                LogUtils.debug("intent1");
                if (intent1 != null) {
                    // A receiver's context has no activity task, so NEW_TASK is needed to start an
                    // activity from it.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtils.debug("intent2");
                    context.startActivity(intent1);
                    LogUtils.debug("intent3");
                }
            }
        } else if (SCREEN_OFF.equals(intent.getAction())) {
            // The running app is covered by its lock screen, once.
            if (PdaApplication.mHasRunApp && !PdaApplication.hasPumpShowScreen) {
                PdaApplication.hasPumpShowScreen = true;
                context.startActivity(new Intent(context, ScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
