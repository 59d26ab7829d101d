/*
 * Routes analytics events either to a remote repository or into local storage, depending on a
 * remote setting that stays unknown until device settings are registered. Settings calls run on an
 * IO scope under settingsMutex: they build a PushDeviceInfoModel, ask the repo for settings and
 * record sendRemoteEvents. While that flag is null, events are stored locally; once it becomes
 * true, stored events are flushed. After each successful send the stored backlog is flushed, and
 * each failed send is saved again. lastDeviceInfo and systemInfo are shared across coroutines and
 * are stamped onto each event as extra and tags just before sending.
 */
package com.elvevan.android.push_lite.analytics.manager

import android.util.Log

import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.User
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EventManagerDefault(
    private val repo: EventRepo,
    private val eventLocalStore: EventLocalStore,
) : EventManager {

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the others on this
     * scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var lastDeviceInfo: PushDeviceInfoModel = PushDeviceInfoModel.empty()
    /**
     * Holds null until a settings call succeeds, then true or false; when it is false, both
     * sendEvent and the under-registration path neither send nor store the event.
     */
    @Volatile
    private var sendRemoteEvents: Boolean? = null
    @Volatile
    private var systemInfo = SystemInfo.empty()
    /**
     * Held only while taking the stored batch, so concurrent flushes take turns reading the store;
     * the sends themselves run outside the lock.
     */
    private val mutex = Mutex()
    /**
     * Serialises manageSettingsInternal so that comparing and replacing lastDeviceInfo and the
     * repo call do not interleave between concurrent callers.
     */
    private val settingsMutex = Mutex()

    override fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo
    ) {
        ioScope.launch {
            settingsMutex.withLock {
                manageSettingsInternal(providerUid, deviceUid, deviceAddress, packageName, systemInfo)
            }
        }
    }

    override fun transferEvent(event: AnalyticsEvent) {
        sendEvent(event)
    }

    override fun transferMessageEvent(event: MessageEvent) {
        sendEvent(event)
    }

    override fun transferExceptionEvent(event: ExceptionEvent) {
        sendEvent(event)
    }

    // Until the remote settings are known (null), events are kept in local storage
    private fun sendEvent(event: AnalyticsEvent) {
        // Reads the volatile flag once so both branches act on the same value.
        val isCanSend = sendRemoteEvents
        if (isCanSend == true) {
            ioScope.launch {
                // Events get extra and tags only when they are sent; locally saved events are
                // filled in later by sendSavedEvents.
                event.addBaseExtra(lastDeviceInfo)
                event.addDefaultTags()
                attemptToSend(event)
            }
        } else if (isCanSend == null) {
            Log.d("EMD", "Save event: ${event.eventId}. Reason: isCanSend == null (reg success)")
            saveEventToLocal(event)
        }
    }

    private fun saveEventToLocal(event: AnalyticsEvent) {
        eventLocalStore.saveEvent(event)
    }

    override fun transferExceptionEventUnderRegistration(
        event: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo
    ) {
        ioScope.launch {
            settingsMutex.withLock {
                // The empty deviceAddress makes manageSettingsInternal return early once device
                // info is already known, so this call only registers when nothing is recorded yet.
                manageSettingsInternal(providerUid, deviceUid, "", packageName, systemInfo)
            }

            // The flag is read after the settings call above, which may just have set it.
            if (sendRemoteEvents == null) {
                Log.d("EMD", "Save event: ${event.eventId}. Reason: sendRemoteEvents == null (underReg)")
                saveEventToLocal(event)
            } else if (sendRemoteEvents == true) {
                Log.d("EMD", "Sending event: ${event.eventId}. Reason: sendRemoteEvents == null (underReg)")
                event.addBaseExtra(lastDeviceInfo)
                event.addDefaultTags()
                attemptToSend(event)
            }
        }
    }

    private suspend fun attemptToSend(event: AnalyticsEvent) {
        Log.d("EMD", "Sending event: ${event.eventId}. attemptToSend")
        val result = repo.sentEvent(event, lastDeviceInfo)

        if (result.isSuccess) {
            Log.d("EMD", "Send event: ${event.eventId}. attemptToSend")
            // A successful send is taken as the moment to push out the stored backlog.
            sendSavedEvents()
        } else if (result.isFailure) {
            Log.d("EMD", "Save event: ${event.eventId}. Reason: result.isFailure")
            saveEventToLocal(event)
        }
    }

    private suspend fun sendSavedEvents() {
        mutex.lock()
        val events = eventLocalStore.getAndRemoveSavedEvents()
        mutex.unlock()

        events?.forEach { event ->
            Log.d("EMD", "Sending event: ${event.eventId}. sendSavedEvents")

            // Events stored before enrichment have empty extra; events that were enriched and then
            // failed already carry it and are not tagged again.
            if (event.extra.isEmpty()) {
                event.addBaseExtra(lastDeviceInfo)
                event.addDefaultTags()
            }

            val result = repo.sentEvent(event, lastDeviceInfo)

            // A failed event is saved back and the loop goes on with the rest of the batch.
            if (result.isFailure) {
                Log.d("EMD", "Save event: ${event.eventId}. Reason: result.isFailure (from storage)")
                saveEventToLocal(event)
            }
        }
    }

    private suspend fun manageSettingsInternal(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo
    ) {
        // Once device info is recorded, calls without an address do not overwrite it.
        if (lastDeviceInfo != PushDeviceInfoModel.empty() && deviceAddress.isEmpty()) {
            return
        }

        // systemInfo is updated even when the device info below turns out unchanged.
        this.systemInfo = systemInfo

        val pushDeviceInfo = PushDeviceInfoModel(packageName, providerUid, deviceUid, deviceAddress, Platform.ANDROID.int)

        if (lastDeviceInfo == pushDeviceInfo) {
            return
        }

        // Set before the repo call, so a failed call is not repeated for the same info, and
        // sendRemoteEvents keeps its previous value.
        lastDeviceInfo = pushDeviceInfo

        val result = repo.manageSettings(pushDeviceInfo)

        if (result.isSuccess) {
            // A success without a body counts as false.
            sendRemoteEvents = result.getOrNull()?.sendRemoteEvents ?: false

            if (sendRemoteEvents == true) {
                sendSavedEvents()
            }
        }
    }

    private fun AnalyticsEvent.addDefaultTags() {
        tags["osName"] = systemInfo.osName
        tags["osVersionMajor"] = systemInfo.osVersionMajor.toString()
        tags["osVersionMinor"] = systemInfo.osVersionMinor.toString()
        tags["osVersionPatch"] = systemInfo.osVersionPatch.toString()
        tags["deviceName"] = systemInfo.deviceName
        tags["isDebuggable"] = systemInfo.isDebuggable.toString()
        tags["deviceModel"] = systemInfo.deviceModel
        tags["launcherBundle"] = systemInfo.launcherName
        tags["launcherVersion"] = systemInfo.launcherVersion
        tags["libVersion"] = systemInfo.libVersion
        systemInfo.libRustoreVersion?.let {
            tags["libRustoreVersion"] = it
        }
        systemInfo.libHuaweiVersion?.let {
            tags["libHuaweiVersion"] = it
        }
        systemInfo.networkType?.let {
            tags["networkType"] = it
        }
        systemInfo.signalStrength?.let {
            tags["signalStrength"] = it
        }

        // Each push-service entry becomes a tag under its own key and replaces any earlier tag
        // with that key.
        systemInfo.pushServices.forEach { serviceName ->
            tags[serviceName.key] = serviceName.value
        }
    }

    /**
     * The user is identified by deviceUid.
     */
    private fun AnalyticsEvent.addBaseExtra(pushDeviceInfoModel: PushDeviceInfoModel) {
        extra["deviceUid"] = pushDeviceInfoModel.deviceUid
        extra["deviceAddress"] = pushDeviceInfoModel.deviceAddress
        extra["appPackage"] = pushDeviceInfoModel.appPackage
        user = User(pushDeviceInfoModel.deviceUid)
    }
}
