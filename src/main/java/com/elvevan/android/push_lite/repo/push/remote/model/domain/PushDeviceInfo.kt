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
 * Builds the device and installation description from the given identifiers plus values read from
 * the running system. Push token parsing failures do not abort the build.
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
    // The postfix is appended with no separator: package "a.b" with postfix ".dev" gives bundleId
    // "a.b.dev".
    val appPackageName = "$packageName$appPackagePostfix"
    val osSemver = CommonSystemInfo.getOsVersion()
    val currentLocale = CommonUtils.getCurrentLocale(context)
    // Only a JSONException is caught. The token is then logged and treated as having no addresses,
    // so pushProp becomes an empty list rather than failing the build.
    val pushProp = try {
        CommonUtils.pushAddressToMap(pushToken)
    } catch (e: JSONException) {
        Log.d("buildPushDeviceInfo", "pushAddressToMap exception: ", e)
        null
    }
    val pushPropMap = mutableListOf<PnsPushAddress>()
    // A null or empty map leaves the list empty. Otherwise each map entry becomes one
    // PnsPushAddress.
    if (!pushProp.isNullOrEmpty()) {
        pushProp.forEach { (k, v) -> pushPropMap.add(PnsPushAddress(k, v)) }
    }
    val availableMemory = context.getAvailableMemory()
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context)
    val systemServiceInfo = CommonSystemInfo.getSystemServiceInfo(context)
    // appVersion is looked up with the base package name, not the postfixed bundleId.
    // timeZoneOffsetSec uses integer division by 1000, so 19800000 becomes 19800 and any remainder
    // is dropped.
    return PushDeviceInfo(
        bundleId = appPackageName,
        appVersion = context.getAppVersion(packageName),
        providerUid = providerUid,
        deviceUid = deviceUid,
        installationUid = installationUid,
        osName = "Android ${Build.BOARD}",
        country = currentLocale?.country ?: "",
        manufacture = getDeviceModel(),
        model = getDeviceName(),
        sdkVer = "3.12.1",
        availableMemory = "$availableMemory",
        appOs = Build.VERSION.SDK_INT,
        timeZoneOffsetSec = getTimeZoneOffset() / 1000,
        osMajor = osSemver.first,
        osMinor = osSemver.second,
        osMaint = osSemver.third,
        isNotify = NotificationManagerCompat.from(context).areNotificationsEnabled(),
        isPowerMode = context.checkPowerSaveMode(),
        pushProp = pushPropMap,
        platform = Platform.ANDROID.int,
        appStore = launcherInfo.name,
        appStoreVer = launcherInfo.version,
        playServiceVer = systemServiceInfo.googlePlayVersion,
        hmsServiceVer = systemServiceInfo.huaweiApiVersion,
        rustoreServiceVer = systemServiceInfo.rustoreVersion
    )
}
