/*
 * Decides whether a battery-saving state is active that still restricts this app.
 * checkPowerSaveMode pairs a saver check with the battery-optimization exemption; isPowerSaveMode
 * picks a reader by Build.MANUFACTURER, and each vendor reader reads a Settings.System key and
 * falls back to PowerManager.isPowerSaveMode when that key can't be read.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * True only when saver mode is on and the app is not exempt from battery optimizations, so an
 * exempt app gets false even while saver mode is on.
 */
fun checkPowerSaveMode(context: Context): Boolean {
    return isPowerSaveMode(context) && !isIgnoringBatteryOptimize(context)
}

private fun isIgnoringBatteryOptimize(context: Context): Boolean {
    // A missing PowerManager counts as not exempt, so the result then rests on the saver check
    // alone.
    return (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isIgnoringBatteryOptimizations(context.packageName) ?: false
}

private fun isPowerSaveMode(context: Context): Boolean {
    val commonPowerSaveMode = isPowerSaveModeAndroid(context)
    // The manufacturer match ignores case, and any manufacturer not listed uses the platform flag.
    return when {
        Build.MANUFACTURER.equals("Huawei", ignoreCase = true) -> {
            isPowerSaveModeHuawei(context)
        }
        Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) -> {
            isPowerSaveModeXiaomi(context)
        }
        Build.MANUFACTURER.equals("Samsung", ignoreCase = true) -> {
            isPowerSaveModeSamsung(context)
        }
        Build.MANUFACTURER.equals("HTC", ignoreCase = true) -> {
            isPowerSaveModeHTC(context)
        }
        else -> {
            commonPowerSaveMode
        }
    }
}

private fun isPowerSaveModeAndroid(context: Context): Boolean {
    return (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false
}

private fun isPowerSaveModeHuawei(context: Context): Boolean {
    return try {
        // getInt without a default value throws when the key is absent, so the catch covers
        // devices that lack this setting.
        Settings.System.getInt(
            context.contentResolver,
            "SmartModeStatus"
        ) == 4 // Power Saver Mode
    } catch (e: Exception) {
        isPowerSaveModeAndroid(context)
    }
}

private fun isPowerSaveModeXiaomi(context: Context): Boolean {
    return try {
        val status = Settings.System.getInt(
            context.contentResolver,
            "POWER_SAVE_MODE_OPEN"
        )
        status == 1 // Power Saver Mode
    } catch (e: Exception) {
        isPowerSaveModeAndroid(context)
    }
}

private fun isPowerSaveModeSamsung(context: Context): Boolean {
    val statusPsm = try {
        Settings.System.getInt(
            context.contentResolver,
            "psm_switch"
        )
    } catch (e: Exception) {
        0
    }
    val statusSwitch = try {
        Settings.System.getInt(
            context.contentResolver,
            "powersaving_switch"
        )
    } catch (e: Exception) {
        0
    }
    // A failed read counts as 0, so the platform flag decides only when both keys are 0 or
    // unreadable; otherwise either key equal to 1 means on, e.g. psm_switch 2 with
    // powersaving_switch 0 gives false.
    return if (statusPsm == 0 && statusSwitch == 0) {
        isPowerSaveModeAndroid(context)
    } else {
        statusPsm == 1 || statusSwitch == 1 // Power Saver Mode
    }
}

private fun isPowerSaveModeHTC(context: Context): Boolean {
    return try {
        val status = Settings.System.getInt(
            context.contentResolver,
            "user_powersaver_enable"
        )
        status == 1 // Power Saver Mode
    } catch (e: Exception) {
        isPowerSaveModeAndroid(context)
    }
}
