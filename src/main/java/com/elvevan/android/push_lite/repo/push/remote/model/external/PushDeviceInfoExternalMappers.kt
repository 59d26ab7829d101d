/*
 * Builds the external device info from PushDeviceInfo. It passes the nullable device address
 * through, renames osName to systemName and deviceUid to deviceUID, and reads timezone from
 * getTimeZone at each call.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.external

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.utils.getTimeZone

fun PushDeviceInfo.toExternal(deviceAddress: String?): PushDeviceInfoExternal = PushDeviceInfoExternal(
    deviceAddress = deviceAddress,
    deviceUID = deviceUid,
    deviceName = deviceName,
    systemName = osName,
    appPackage = appPackage,
    locale = locale,
    timezone = getTimeZone(),
    notificationAlertAllowed = areNotificationsEnabled
)
