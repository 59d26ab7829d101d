package com.zenlator.pda.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Restarts the app after a crash or ANR (PdaApplication's xCrash callbacks): the given activity
 * opens as the root of a fresh task, then this process ends so the app starts clean.
 */
object RestartAppUtil {

    fun restartByCompatApi(context: Context, activity: Class<*>) {
        val intent = Intent.makeRestartActivityTask(ComponentName(context, activity))
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
