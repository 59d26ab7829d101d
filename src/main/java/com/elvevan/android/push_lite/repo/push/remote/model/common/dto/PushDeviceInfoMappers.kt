/*
 * Copies a domain PushDeviceInfo into the wire DTO property by property, with no renaming or
 * defaulting. The JvmName annotation makes Java callers see these functions in
 * PushDeviceInfoDtoKt.
 */
@file:JvmName("PushDeviceInfoDtoKt")

package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo

fun PushDeviceInfo.toDto(): PushDeviceInfoDto = PushDeviceInfoDto(

    appPackage = appPackage,
    appVersion = appVersion,
    providerUid = providerUid,
    pnsPushAddresses = pnsPushAddresses.map {
        // Each address goes through its own toDto, which builds a new list of the same length and
        // order.
        it.toDto()
    },
    deviceUid = deviceUid,
    installationUid = installationUid,
    platform =  platform,
    osName = osName,
    osVersionMajor = osVersionMajor,
    osVersionMinor = osVersionMinor,
    osVersionPatch = osVersionPatch,
    locale = locale,
    timeZoneUTCOffsetSecond = timeZoneUTCOffsetSecond,
    memorySize = memorySize,
    version = version,
    apiLevel = apiLevel,
    deviceModel = deviceModel,
    deviceName = deviceName,
    areNotificationsEnabled = areNotificationsEnabled,
    isPowerSaveModeOn = isPowerSaveModeOn,
    googlePlayVersion = googlePlayVersion,
    huaweiApiVersion = huaweiApiVersion,
    launcherVersion = launcherVersion,
    launcherName = launcherName,
    rustoreVersion = rustoreVersion
)
