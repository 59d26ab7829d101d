/*
 * Small helpers for push handling: an encoded id built from a package name, a key check on a push
 * Bundle, JSON for a push address map, and device, memory and app-version values.
 */
package com.elvevan.android.push_lite.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import com.elvevan.android.push_lite.logger.Logger
import org.json.JSONObject

private val REQUIRED_PUSH_PARAMS = arrayOf("messageId", "serverMessageId", "chlSentAt")

fun generateProviderUid(packageName: String) =
    Base64.encodeToString(
        Ascii85Utils.encode(packageName.toByteArray()).toByteArray(),
        Base64.NO_WRAP
    )

/**
 * True only when every key in REQUIRED_PUSH_PARAMS is present; values are not checked, and an
 * empty Bundle gives false.
 */
fun isEdnaPush(message: Bundle) =
    message.keySet().let { messageDataKeys ->
        REQUIRED_PUSH_PARAMS.fold(true) { accumulator, param ->
            accumulator && messageDataKeys.contains(param)
        }
}

fun pushAddressToJson(pnsPushAddress: Map<String, String>): String =
    JSONObject(pnsPushAddress).toString()

fun getAvailableMemory(context: Context):Long? =
    try {
        ActivityManager.MemoryInfo()
            .apply {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .getMemoryInfo(this)
            }.let {
            // Converts bytes to whole MiB with integer division, so 1,572,864 bytes gives 1.
            it.availMem / 1048576L
        }
    } catch (ex: Throwable) {
        Logger.e("Unable to get free memory size %s", ex.message)
        null
    }

/**
 * Every double quote is removed from the result.
 */
fun getDeviceModel() = "${Build.MANUFACTURER} ${Build.MODEL}".replace("\"", "")
fun getDeviceName() = "${Build.USER}".replace("\"", "")

fun getAppVersion(context: Context, packageName: String): String =
    try {
        // Gives "versionName (versionCode)", such as "1.2 (12)", or "0" when the package manager
        // or package info is null.
        context.packageManager?.getPackageInfo(packageName, 0)?.let {
            "${it.versionName} (${it.versionCode})"
        } ?: "0"
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.e("Unable to get app version %s", e.message)
        "0"
    }
