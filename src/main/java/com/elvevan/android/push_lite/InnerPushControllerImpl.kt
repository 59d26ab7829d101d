/*
 * Implements the push controller by running each call inside CrashPreventer. Calls become PushRepo
 * preference changes or WorkManager jobs. init only proceeds in the process named in
 * applicationInfo, turns on logging from manifest metadata and starts registration when a device
 * uid exists. Setting deviceUid or calling init(deviceUid) stores the uid and schedules
 * registration as well. Read receipts and update requests are handed to MessageReadWorker and
 * MessageReceiverWorker. resetCounterSync instead calls the remote API directly and turns a failed
 * Result into a PushServerErrorException.
 */
package com.elvevan.android.push_lite

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import com.elvevan.android.push_lite.repo.push.remote.model.external.toExternal
import com.elvevan.android.push_lite.utils.getMetaData
import javax.inject.Provider

open class InnerPushControllerImpl(
    context: Context,
    val pushRepo: PushRepo,
    private val crashPreventer: CrashPreventer,
    private val deviceInfo: Provider<PushDeviceInfo>
) : IPushController {

    /**
     * The application context is kept so the controller never holds on to an activity passed in as
     * context.
     */
    val appContext: Context = context.applicationContext
    override var locationProvider: LocationProvider? = null

    init {
        Logger.d("Push controller created")
    }

    override fun init() {
        crashPreventer.wrap {
            val processName = appContext.applicationInfo.processName
            // Android creates a separate Application in each process, so without this check every
            // process would schedule registration. If the lookup fails it returns "", which never
            // equals processName, so init stops.
            if (getCurrentProcessName() != processName) {
                Logger.d("Stop init. Another process is coming.")
                return@wrap
            }
            Logger.d("Call init")
            // Logging stays off unless the manifest metadata sets com.pushserver.android.logs to
            // true; a missing key gives false.
            val isLoggable = appContext.getMetaData().getBoolean("com.pushserver.android.logs", false)
            Logger.isLoggable = isLoggable
            // With no stored uid, registration is skipped; a later deviceUid set or an
            // init(deviceUid) call starts it.
            deviceInfo.get().deviceUid.let {
                if (it.isNullOrEmpty()) {
                    Logger.d("deviceUid = null, can't start registration")
                } else {
                    Logger.d("start RegistrationWorker.register")
                    RegistrationWorker.register(appContext)
                }
            }
        }
    }

    /**
     * Unlike init(), this stores the given uid first, so registration runs even if no uid was
     * saved before. An empty string is stored and registered as is.
     */
    override fun init(deviceUid: String) {
        crashPreventer.wrap {
            val processName = appContext.applicationInfo.processName
            if (getCurrentProcessName() != processName) {
                Logger.d("Stop init. Another process is coming.")
                return@wrap
            }
            Logger.d("Call init")
            val isLoggable = appContext.getMetaData().getBoolean("com.pushserver.android.logs", false)
            Logger.isLoggable = isLoggable
            Logger.d("SetDeviceUid: %s", deviceUid)
            pushRepo.getLocalPreferences().deviceUuid = deviceUid
            Logger.d("start RegistrationWorker.register")
            RegistrationWorker.register(appContext)
        }
    }

    override var deviceUid: String
        get() {
            return crashPreventer.wrap("") {
                Logger.d("Call getDeviceUid")
                pushRepo.getLocalPreferences().deviceUuid
            }
        }
        set(value) {
            // Every set, even of an unchanged value, stores it and schedules registration again.
            crashPreventer.wrap {
                Logger.d("Call setDeviceUid: %s", value)
                pushRepo.getLocalPreferences().deviceUuid = value
                Logger.d("start RegistrationWorker.register")
                RegistrationWorker.register(appContext)
            }
        }

    // Name of the process this code runs in, or "" if it can't be found
    private fun getCurrentProcessName(): String {
        return crashPreventer.wrap("") {
            val pid = Process.myPid()
            val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If runningAppProcesses is null the loop is skipped, and the block falls through to
            // return "".
            manager.runningAppProcesses?.let { infoList ->
                infoList.forEach {
                    if (it.pid == pid) {
                        // return@wrap leaves only the wrap lambda, making the matching name the
                        // value wrap returns.
                        return@wrap it.processName
                    }
                }
            }
            return@wrap ""
        }
    }

    @Throws(PushServerErrorException::class, InterruptedException::class)
    override fun resetCounterSync() {
        Logger.d("Call resetCounterSync")
        crashPreventer.wrapCoBlockingThrow(PushServerErrorException::class) {
            val result = pushRepo.getRemoteApi().resetCounterSync(
                pushRepo.getLocalPreferences().deviceAddress
            )
            // The exception carries the cause's message, or its stack trace when the message is
            // null, so the caller always gets some text about the failure.
            if (result is Result.Fail) {
                throw PushServerErrorException(result.cause.message ?: result.cause.stackTraceToString())
            }
        }
    }

    override fun notifyMessageUpdateNeeded() {
        Logger.d("Call notifyMessageUpdateNeeded")
        crashPreventer.wrap {
            // Only a null address skips the sync; an empty string still schedules the forced sync.
            if (pushRepo.getLocalPreferences().deviceAddress == null) {
                Logger.d("Can`t perform notifyMessageUpdateNeeded due empty deviceAddress")
            } else {
                Logger.d("Send message received force = true, serverId = null ")
                MessageReceiverWorker.sendForceSync(appContext)
            }
        }
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        Logger.d("Call notifyMessageRead: %s", messageIdList)
        crashPreventer.wrap {
            // The lambda that adds the ids to the stored unread set is passed to sendMessageRead
            // rather than run here; whether and when it runs is up to that method.
            MessageReadWorker.sendMessageRead(appContext, messageIdList) {
                pushRepo.getLocalPreferences().addUnreadMessageIds(messageIdList.toSet())
            }
        }
    }

    override fun notifyMessageRead(messageId: String) {
        Logger.d("Call notifyMessageRead: %s", messageId)
        crashPreventer.wrap {
            // Same as the list form, using a one-item list and set.
            MessageReadWorker.sendMessageRead(appContext, listOf(messageId)) {
                pushRepo.getLocalPreferences().addUnreadMessageIds(setOf(messageId))
            }
        }
    }

    override fun getDeviceInfo(): PushDeviceInfoExternal {
        // Combines the provided device info with the stored address through toExternal.
        return deviceInfo.get().toExternal(getDeviceAddress())
    }

    override fun getDeviceAddress(): String? {
        Logger.d("Call getDeviceAddress")
        return crashPreventer.wrap("") {
            pushRepo.getLocalPreferences().deviceAddress
        }
    }

    override fun getVersion(): String {
        // A fixed string, not read from build metadata.
        return "3.12.1"
    }

    override fun setLogPrefix(logPrefix: String) {
        // Writes a static on Logger, so the prefix applies to every log line, not only to this
        // instance.
        Logger.TAG_PREFIX = logPrefix
    }
}
