/*
 * Registers the device's push token with the remote push API as a WorkManager coroutine job and
 * spreads the result to local preferences, broadcasts and analytics. doWorkLite merges saved
 * tokens with any token passed in the input data and picks the token to send. A success stores the
 * returned device address, public key and token. A failure reports an analytics event, broadcasts
 * the error, can reset the device UUID and re-enqueue itself with an attempt counter, and can
 * start a force sync. The companion functions enqueue the job under one unique work name.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result.Fail
import com.elvevan.android.push_lite.repo.push.arch.Result.Success
import com.elvevan.android.push_lite.repo.push.arch.ServerError.ServiceError
import com.elvevan.android.push_lite.repo.push.arch.ServerError.SystemError
import com.elvevan.android.push_lite.tokens.TokenController
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.pushAddressToJson
import javax.inject.Inject

internal class RegistrationWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : DefaultCoWorker(context, workerParameters) {

    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var tokenController: TokenController

    init {
        // Injection runs in the constructor, so the lateinit fields are set before WorkManager
        // calls doWorkLite.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        Logger.d("Start RegistrationWorker...")
        val tokens = tokenController.loadSavedTokens()

        val incomeTokensList = setOf(FCM_KEY, HCM_KEY, RCM_KEY)
        // True only when the input data holds one of the three token keys. A pair passed to
        // register with any other key still counts as an internal run.
        val isExternalInvoked = inputData.keyValueMap.keys.any { it in incomeTokensList }
        // Incoming tokens overwrite saved tokens under the same key, and saved tokens for the
        // other keys are kept.
        inputData.getString(FCM_KEY)?.let { token -> tokens[FCM_KEY] = token }
        inputData.getString(HCM_KEY)?.let { token -> tokens[HCM_KEY] = token }
        inputData.getString(RCM_KEY)?.let { token -> tokens[RCM_KEY] = token }

        // An external run persists the merged map and sends its JSON form. Otherwise the token
        // controller supplies the current token.
        val newPushToken = if (isExternalInvoked) {
            tokenController.saveTokens(tokens)
            pushAddressToJson(tokens)
        } else tokenController.getPushToken(applicationContext)

        // Without a token the API is never called and the run ends as failure after an analytics
        // report.
        if (null == newPushToken) {
            transferExceptionEventUnderRegistration(
                NullPointerException("newPushToken == null"),
                "doWork()"
            )
            Logger.d("Cancel registration")
            return ListenableWorker.Result.failure()
        } else {
            Logger.d("Current push token: $newPushToken")
        }

        return when (val result = pushRepo.remoteApi.register(applicationContext, newPushToken)) {
            is Success -> {
                val deviceAddress = result.value.deviceAddressWrapper.deviceAddress
                analyticsManageSettings(deviceAddress)
                // The broadcast fires only on a change, so repeated successful runs that return
                // the same address send nothing.
                if (deviceAddress != pushRepo.localPreferences.deviceAddress) {
                    Logger.d("Send device address updated deviceAddress: $deviceAddress")
                    pushRepo.localPreferences.deviceAddress = deviceAddress
                    PushBroadcastReceiver.sendDeviceAddressUpdated(
                        context = context,
                        permissionsPrefix = configuration.permissionsPrefix,
                        deviceAddress = deviceAddress
                    )
                }
                // A null key from the server leaves the previously stored key untouched.
                result.value.devicePubKey?.let { publicKey ->
                    pushRepo.localPreferences.publicKey = publicKey
                }
                // The token and version are stored before the broadcast. A later run with the same
                // token therefore skips this block, and verifyToSendMessageReceived can match it.
                if (pushRepo.localPreferences.localPushToken != newPushToken) {
                    saveRegisterData(newPushToken)
                    Logger.d("Send new receiver id")
                    PushBroadcastReceiver.sendNewReceiverId(
                        context = context,
                        permissionsPrefix = configuration.permissionsPrefix,
                        pushReceiver = newPushToken
                    )
                }
                ListenableWorker.Result.success()
            }
            is Fail -> {
                // Wrapping puts the server error in throwable.cause, which both the when below and
                // transferExceptionEventUnderRegistration inspect.
                val throwable = Exception(result.cause)
                transferExceptionEventUnderRegistration(throwable, "doWork()")
                Logger.e("Failed to complete token refresh: ${throwable.message}")
                // The broadcast error text is the service error code, the system error
                // description, or for other causes the first non-null message.
                val error = when (val cause = throwable.cause) {
                    is ServiceError -> {
                        if (cause.errorCode == NEED_NEW_DEVICE_UID) {
                            Logger.d("$NEED_NEW_DEVICE_UID code received")
                            Logger.d("Generate new Uuid")
                            pushRepo.localPreferences.generateNewUuid()
                            Logger.d("Register with replace policy")
                            // A run started by register has no ATTEMPT value and counts as 1. It
                            // enqueues attempt 2, and so on, until a run with attempt 5 stops
                            // re-enqueueing, which gives at most four follow-up runs.
                            val attempt = inputData.getInt(ATTEMPT_NAME, 1)
                            if (attempt < MAX_ATTEMPT) {
                                registerPolicyReplace(context, attempt + 1)
                            }
                        }
                        cause.errorCode
                    }
                    is SystemError -> cause.errorDescription
                    else -> {
                        throwable.message ?: cause?.message ?: "$throwable"
                    }
                }
                PushBroadcastReceiver.sendDeviceAddressUpdateFailed(
                    context = context,
                    permissionsPrefix = configuration.permissionsPrefix,
                    errorStr = error
                )
                // The force sync runs only if an earlier success left an address, this same token
                // and the current version string stored.
                if (verifyToSendMessageReceived(newPushToken)) {
                    Logger.d("Start force sync")
                    MessageReceiverWorker.sendForceSync(context)
                }
                // The job reports failure rather than retry, so the only re-run comes from
                // registerPolicyReplace above.
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * The version string written here must match the one checked in verifyToSendMessageReceived,
     * or the force sync never starts.
     */
    private fun saveRegisterData(newPushToken: String) {
        pushRepo.localPreferences.localPushToken = newPushToken
        pushRepo.localPreferences.libVersion = "3.12.1"
    }

    private fun verifyToSendMessageReceived(newPushToken: String): Boolean {
        return pushRepo.localPreferences.deviceAddress != null
            && pushRepo.localPreferences.localPushToken == newPushToken
            && pushRepo.localPreferences.libVersion == "3.12.1"
    }

    /**
     * The package name sent to analytics is the app package joined with the configured postfix.
     * The same composition is used in transferExceptionEventUnderRegistration.
     */
    private fun analyticsManageSettings(deviceAddress: String) {
        analyticsEventManager.manageSettings(
            providerUid = configuration.providerUid,
            deviceUid = pushRepo.localPreferences.deviceUuid,
            deviceAddress = deviceAddress,
            packageName = CommonUtils.getPackageName(context) +
                configuration.appPackagePostfix,
            systemInfo = context.getSystemInfo(configuration = configuration)
        )
    }

    private fun transferExceptionEventUnderRegistration(
        throwable: Exception,
        function: String,
        mechanismType: String = "PushServerErrorException",
        eventLevel: EventLevel = EventLevel.Error,
    ) {
        // A ServiceError becomes an event carrying its code. A SystemError carries its code as
        // type and its description as value. Any other cause gives a plain event.
        val exception = when (val error = throwable.cause) {
            is ServiceError -> ExceptionEvent(throwable, error.errorCode)

            is SystemError -> ExceptionEvent(
                exception = throwable,
                type = error.errorCode,
                value = error.errorDescription
            )

            else -> ExceptionEvent(throwable)
        }
        exception.level = eventLevel
        // The mechanism always marks the exception as handled and records this class and the
        // calling function name.
        exception.mechanism = Mechanism(
            handled = true,
            type = "doWork()",
            description = mechanismType,
            data = mapOf("class" to "RegistrationWorker", "function" to function)
        )
        analyticsEventManager.transferExceptionEventUnderRegistration(
            exception = exception,
            providerUid = configuration.providerUid,
            deviceUid = pushRepo.localPreferences.deviceUuid,
            packageName = CommonUtils.getPackageName(context) +
                configuration.appPackagePostfix,
            systemInfo = context.getSystemInfo(configuration = configuration)
        )
    }

    companion object {

        /**
         * Input data key for the attempt counter that registerPolicyReplace writes and doWorkLite
         * reads.
         */
        private const val ATTEMPT_NAME = "ATTEMPT"
        private const val MAX_ATTEMPT = 5

        const val NEED_NEW_DEVICE_UID = "NEED_NEW_DEVICE_UID"
        /**
         * These values are both input data keys and keys in the token map, so a passed token lands
         * in the matching map slot.
         */
        const val FCM_KEY = "gcm"
        const val HCM_KEY = "hcm"
        const val RCM_KEY = "rcm"
        /**
         * Both enqueue functions share this name, so at most one registration request is pending
         * or running at a time.
         */
        private const val WORKER_NAME = "com.elvevan.android.push_lite.RegistrationWorker"

        /**
         * KEEP drops this request, including its token, when work with the same name is already
         * enqueued or running.
         */
        fun register(context: Context, token: Pair<String, String>? = null) {
            Logger.d("Start registration")
            val data = Data.Builder().apply {
                token?.let {
                    putString(it.first, it.second)
                }
            }
            val registrationWorker =
                OneTimeWorkRequest.Builder(RegistrationWorker::class.java).setInputData(data.build())
                    .build()
            WorkManager.getInstance(context).apply {
                enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.KEEP, registrationWorker)
            }
        }

        /**
         * REPLACE cancels any pending or running work with the same name and enqueues this request
         * carrying the given attempt number.
         */
        fun registerPolicyReplace(context: Context, attempt: Int, token: Pair<String, String>? = null) {
            Logger.d("Start registration")
            val data = Data.Builder().apply {
                putInt(ATTEMPT_NAME, attempt)
                token?.let {
                    putString(it.first, it.second)
                }
            }
            val registrationWorker =
                OneTimeWorkRequest.Builder(RegistrationWorker::class.java).setInputData(data.build())
                    .build()
            WorkManager.getInstance(context).apply {
                enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, registrationWorker)
            }
        }
    }
}
