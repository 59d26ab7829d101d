/*
 * Top-level helpers for time zone data, string resources looked up by name and the application's
 * manifest meta-data. The meta-data lookup turns both a missing package entry and a null meta-data
 * bundle into MetaConfigurationException.
 */
@file:JvmName("ExtensionsKt")

package com.elvevan.android.push_lite.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import java.util.TimeZone

/**
 * Get TimeZone Offset
 */
fun getTimeZoneOffset() = TimeZone.getDefault().rawOffset
/**
* Get TimeZone
*/
fun getTimeZone(): String = TimeZone.getDefault().id
/**
 * Get Context String by String Resource Name
 */
fun Context.getStringResourceByName(resName: String?): String {
    // getIdentifier returns 0 for an unknown or null name, and getString(0) then throws
    // Resources.NotFoundException.
    val resId = resources.getIdentifier(resName, "string", packageName)
    return getString(resId)
}
/**
 * Get Metadata from Application Info
 */
fun Context.getMetaData() : Bundle {
    val ai : ApplicationInfo = try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        throw MetaConfigurationException("Meta data not found in manifest ${e.localizedMessage}")
    }

    // metaData is null when the manifest declares no meta-data entries for the application.
    return ai.metaData ?: throw MetaConfigurationException("Meta data not found in manifest")
}
