/*
 * Builds the description of this app installation and device that push registration sends, by
 * reading values from the Android context, Build constants and helper utilities and packing them
 * into an immutable PushDeviceInfo. buildPushDeviceInfo calls each reader once and passes most
 * results straight through. The exceptions are the postfixed package name, the push token turned
 * into address pairs, the locale reduced to its country, and the time zone offset divided down to
 * seconds. PushDeviceInfo adds no behaviour beyond what a Kotlin data class gives.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.domain

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.getAppVersion
import com.elvevan.android.push_lite.utils.getAvailableMemory
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName
import com.elvevan.android.push_lite.utils.getTimeZoneOffset
import com.elvevan.android.push_lite.utils.checkPowerSaveMode
import org.json.JSONException

/**
 * Every argument is required except deviceUid, which may be null and is stored as given. The push
 * token is only parsed, never stored whole.
 */
fun buildPushDeviceInfo(
    context: Context,
    appPackagePostfix: String,
    pushToken: String,
    deviceUid: String?,
    installationUid: String,
    providerUid: String
): PushDeviceInfo {
    val packageName = CommonUtils.getPackageName(context)
    // The postfix is appended with no separator, so a base of "a.b" with postfix ".dev" gives
    // "a.b.dev", and an empty postfix leaves the base name unchanged.
    val appPackageName = "$packageName$appPackagePostfix"
    // The first, second and third parts of this value become osVersionMajor, osVersionMinor and
    // osVersionPatch, in that order.
    val osSemver = CommonSystemInfo.getOsVersion()
    // A null locale becomes an empty locale string, and a non-null one contributes only its
    // country, so language is dropped.
    val currentLocale = CommonUtils.getCurrentLocale(context)
    // Only a JSONException is caught. The token is then logged and treated as having no addresses,
    // so pnsPushAddresses stays an empty list rather than failing the build.
    val pushAddressMap = try {
        CommonUtils.pushAddressToMap(pushToken)
    } catch (e: JSONException) {
        Log.d("buildPushDeviceInfo", "pushAddressToMap exception: ", e)
        null
    }
    // Each map entry becomes one PnsPushAddress built from its key and then its value, in the
    // map's iteration order.
    val pnsPushAddresses = mutableListOf<PnsPushAddress>()
    if (!pushAddressMap.isNullOrEmpty()) {
        pushAddressMap.forEach { (k, v) -> pnsPushAddresses.add(PnsPushAddress(k, v)) }
    }
    // The memory figure is stored as its string form through the template in memorySize.
    val availableMemory = getAvailableMemory(context)
    // Launcher and system-service data are read once here, and their fields pass into the result
    // unchanged, including nulls.
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context)
    val systemServiceInfo = CommonSystemInfo.getSystemServiceInfo(context)
    // appVersion is looked up with the base package name, not the postfixed appPackage.
    // timeZoneUTCOffsetSecond uses integer division by 1000, so 19800000 becomes 19800 and any remainder
    // is dropped.
    return PushDeviceInfo(
        appPackage = appPackageName,
        appVersion = getAppVersion(context, packageName),
        providerUid = providerUid,
        deviceUid = deviceUid,
        installationUid = installationUid,
        osName = "Android ${Build.VERSION.RELEASE}",
        locale = currentLocale?.country ?: "",
        deviceModel = getDeviceModel(),
        deviceName = getDeviceName(),
        version = "3.12.1",
        memorySize = "$availableMemory",
        apiLevel = Build.VERSION.SDK_INT,
        timeZoneUTCOffsetSecond = getTimeZoneOffset() / 1000,
        osVersionMajor = osSemver.first,
        osVersionMinor = osSemver.second,
        osVersionPatch = osSemver.third,
        areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
        isPowerSaveModeOn = checkPowerSaveMode(context),
        pnsPushAddresses = pnsPushAddresses,
        platform = Platform.ANDROID.int,
        launcherName = launcherInfo.name,
        launcherVersion = launcherInfo.version,
        googlePlayVersion = systemServiceInfo.googlePlayVersion,
        huaweiApiVersion = systemServiceInfo.huaweiApiVersion,
        rustoreVersion = systemServiceInfo.rustoreVersion
    )
}

/**
 * The device and installation as registration describes them to the push server.
 */
data class PushDeviceInfo(
    val appPackage: String,
    val appVersion: String,
    val providerUid: String,
    val deviceUid: String?,
    val installationUid: String,
    val osName: String,
    val locale: String,
    val deviceModel: String,
    val deviceName: String,
    val version: String,
    val memorySize: String,
    val apiLevel: Int,
    val timeZoneUTCOffsetSecond: Int,
    val osVersionMajor: Int,
    val osVersionMinor: Int,
    val osVersionPatch: Int,
    val areNotificationsEnabled: Boolean,
    val isPowerSaveModeOn: Boolean,
    val pnsPushAddresses: List<PnsPushAddress>,
    val platform: Int,
    val launcherName: String?,
    val launcherVersion: String?,
    val googlePlayVersion: String?,
    val huaweiApiVersion: String?,
    val rustoreVersion: String?
)
