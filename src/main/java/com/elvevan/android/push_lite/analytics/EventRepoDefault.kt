/*
 * Forwards both calls unchanged to the injected data source, passing its kotlin.Result values and
 * failures straight through.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

class EventRepoDefault(
    private val dataSource: AnalyticsEventDataSource
) : EventRepo {

    override suspend fun manageSettings(deviceInfo: PushDeviceInfoModel): Result<DeviceSettingsModel> {
        return dataSource.manageSettings(deviceInfo)
    }
    /**
     * No caching or retry happens here.
     */
    override suspend fun sentEvent(event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel): Result<Ok> {
        return dataSource.sentEvent(event, deviceInfo)
    }
}
