/*
 * Sends device settings and analytics events to the primary server through AnalyticsApi. Each call
 * builds its URL from networkConfiguration.primaryServerUrl plus a fixed path, maps the models
 * into a request body, and converts the api's Result.Fail or Result.Success into a kotlin.Result.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result

class AnalyticsEventDataSourceDefault(
    val api: AnalyticsApi,
    val networkConfiguration: NetworkConfiguration,
) : AnalyticsEventDataSource {

    override suspend fun manageSettings(deviceInfo: PushDeviceInfoModel): kotlin.Result<DeviceSettingsModel> {
        // The base URL is read on every call, not stored.
        val url = networkConfiguration.primaryServerUrl + "/device-analytic/manageSettings"
        val body = deviceInfo.toManageSettingRequest()
        // Only sendRemoteEvents is kept from the response's deviceSettings, and a Fail becomes a
        // failure carrying its cause.
        return when (val result = api.manageSettings(url, body)) {
            is Result.Fail -> kotlin.Result.failure(result.cause)
            is Result.Success -> kotlin.Result.success(
                DeviceSettingsModel(
                    sendRemoteEvents = result.value.deviceSettings.sendRemoteEvents
                )
            )
        }
    }

    override suspend fun sentEvent(event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel): kotlin.Result<Ok> {
        val url = networkConfiguration.primaryServerUrl + "/device-analytic/acceptEvent"
        // mapToEventDto is an extension declared inside the EventMapper object, so it can only be
        // called within with(EventMapper).
        val body = AcceptEventRequest(with(EventMapper) { event.mapToEventDto() }, deviceInfo.toPushDeviceInfo())
        // The success payload is discarded, and callers get only an Ok marker.
        return when (val result = api.acceptEvent(url, body)) {
            is Result.Fail -> kotlin.Result.failure(result.cause)
            is Result.Success -> kotlin.Result.success(Ok())
        }
    }
    companion object {
        const val TAG = "push_lite.analytics"
    }
}
