/*
 * Registers this device with the push backend for a subscriber and logs out earlier subscribers,
 * running network calls on a background IO scope. registerDevice honours a manifest opt-out flag
 * and rejects blank ids. It then encrypts the id and type with the stored public key, sends the
 * login, and saves the subscriber as the current login data. On failure it schedules a periodic
 * retry worker. Failed logouts park their subscriber in the previous-login slot, which a later
 * registerDevice logs out. Every failure is logged and sent to the event manager tagged with the
 * function name.
 */
package com.elvevan.android.push_x.auth

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.pushx.config.PushXConfiguration
import app.pushx.event.PushXExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_x.auth.dto.LoginDto
import com.elvevan.android.push_x.auth.dto.LogoutDto
import com.elvevan.android.push_x.local.PreferenceXStore
import com.elvevan.android.push_x.worker.PeriodicLoginWorker
import crypto.Encryptor
import java.io.IOException
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException

class AuthController(
    private val context: Context,
    private val preferenceXStore: PreferenceXStore,
    private val registrationApi: RegistrationApi,
    private val tokenXBuilder: DeviceInfo,
    private val encryptor: Encryptor,
    private val configuration: PushXConfiguration,
    private val eventManager: EventManager,
    private val crashPreventer: CrashPreventer
) {

    companion object {
        private const val MANUAL_REGISTRATION_KEY = "com.pushserver.android.manual_registration"
    }
    /**
     * SupervisorJob keeps one failed login or logout coroutine from cancelling the others launched
     * on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Used after a successful logout: stops the retry worker and wipes both the current and the
     * previous login records.
     */
    private fun clearSession() {
        PeriodicLoginWorker.cancel(context)
        preferenceXStore.loginDataModel = null
        clearLoginData()
    }

    private fun clearLoginData() {
        preferenceXStore.prevLoginDataModel = null
    }

    /**
     * Moves the given subscriber into the previous-login slot and empties the current one, so a
     * later registerDevice finds it and retries the logout.
     */
    private fun storeLoginData(loginData: LoginDataModel?) {
        preferenceXStore.prevLoginDataModel = loginData
        preferenceXStore.loginDataModel = null
    }

    private fun storeSubscriber(subscriberId: String?, subscriberIdType: SubscriberIdType?) {
        preferenceXStore.loginDataModel = LoginDataModel(subscriberId, subscriberIdType)
    }

    /**
     * Wraps the exception in a PushXExceptionEvent whose mechanism records this class and the
     * calling function, so reports can be traced to their origin.
     */
    private fun reportException(e: Exception, functionName: String) {
        val event: ExceptionEvent = PushXExceptionEvent(e)
        event.mechanism = 
            Mechanism(
                true,
                type = functionName,
                data =
                    mapOf(
                        "class" to "AuthController",
                        "function" to functionName
                    )
            )
        eventManager.transferExceptionEvent(event)
    }

    /**
     * Returns false without any request when no device address is stored. Otherwise it sends the
     * encrypted id and type with the entity id (package name plus configured postfix), locale
     * country, default time zone id and whether notifications are enabled.
     */
    private suspend fun makeLoginRequest(subscriberId: String? = null, subscriberIdType: String? = null): Boolean {
        try {
            val deviceAddress = preferenceXStore.deviceAddress ?: return false
            val deviceUuid = preferenceXStore.deviceUuid
            val registerDto = LoginDto(
                subscriberId,
                subscriberIdType,
                CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
                deviceAddress,
                deviceUuid,
                tokenXBuilder.requireDeviceName(),
                tokenXBuilder.requireDeviceModel(),
                CommonUtils.getCurrentLocale(context)?.country,
                TimeZone.getDefault().id,
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            )

            // Make login request
            return when (val result = registrationApi.login(registerDto)) {
                is Result.Success -> true
                is Result.Fail -> {
                    Logger.e("Push login failed: ${result.cause.message}")
                    val cause = result.cause
                    // A Fail cause may be a Throwable that is not an Exception, so it is wrapped
                    // before reporting.
                    reportException(if (cause is Exception) cause else Exception(cause), "makeLoginRequest")
                    false
                }
            }
        } catch (e: Exception) {
            // This catch also covers errors thrown while building the DTO, such as the device name
            // or model lookups.
            reportException(e, "makeLoginRequest")
            val message: String =
                when (e) {
                    is IOException -> "Unsuccessful login response: ${e.message}"
                    is JSONException -> "Wrong login response data: ${e.message}"
                    else -> "Login failed: ${e.message}"
                }
            Logger.e(message)
            return false
        }
    }

    /**
     * A missing device address returns false before the try block. Null subscriber values are sent
     * as empty strings.
     */
    private suspend fun makeLogoutRequest(subscriberId: String? = null, subscriberIdType: String? = null, entityId: String): Boolean {
        val logoutDto =
            LogoutDto(
                entityId,
                preferenceXStore.deviceAddress ?: return false,
                preferenceXStore.deviceUuid,
                subscriberId ?: "",
                subscriberIdType ?: ""
            )
        try {
            return when (val result = registrationApi.logout(logoutDto)) {
                is Result.Success -> true
                is Result.Fail -> {
                    Logger.e("Push logout failed: ${result.cause.message}")
                    val exception = result.cause
                    reportException(if (exception is Exception) exception else Exception(exception), "makeLogoutRequest")
                    false
                }
            }
        } catch (e: Exception) {
            reportException(e, "makeLogoutRequest")
            val message: String =
                when (e) {
                    is IOException -> "Unsuccessful logout response: ${e.message}"
                    is JSONException -> "Wrong logout response data: ${e.message}"
                    else -> "Logout failed: ${e.message}"
                }
            Logger.e(message)
            return false
        }
    }

    /**
     * By default this reads the current login data, falling back to null if the read throws. It
     * does nothing unless both the id and its type are present.
     */
    internal fun logout(loginData: LoginDataModel? = crashPreventer.wrap(null) { preferenceXStore.loginDataModel }) = crashPreventer.wrap {
        val subscriberId = loginData?.subscriberId
        val subscriberIdType = loginData?.subscriberIdType
        if (subscriberId != null && subscriberIdType != null) {
            val encryptedId = encryptor.encrypt(subscriberId, preferenceXStore.publicKey)
            val encryptedType = encryptor.encrypt(subscriberIdType.name, preferenceXStore.publicKey)
            val entityId = context.packageName + configuration.appPackagePostfix
            scope.launch {
                // Success clears the whole session, including the current login. Failure moves the
                // subscriber to the previous slot, which also empties the current one.
                if (makeLogoutRequest(encryptedId, encryptedType, entityId)) {
                    Logger.d("Push logout response success")
                    clearSession()
                } else {
                    // Try to logout with given parameters next time
                    storeLoginData(loginData)
                }
            }
        }
    }

    /**
     * The default argument reads the stored login data, so calling this with no argument
     * re-registers the last saved subscriber.
     */
    fun registerDevice(loginData: LoginDataModel? = crashPreventer.wrap(null) { preferenceXStore.loginDataModel }) = crashPreventer.wrap {
        val subscriberId = loginData?.subscriberId
        val subscriberIdType = loginData?.subscriberIdType

        val packageManager = context.packageManager
        val applicationInfo =
            try {
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.d("AuthController", "Meta data not found in manifest", e)
                null
            }
        val bundle = applicationInfo?.metaData
        // If the manifest meta-data sets the manual-registration flag to true, this call returns
        // without contacting the server.
        if (bundle?.containsKey(MANUAL_REGISTRATION_KEY) == true && bundle.getBoolean(MANUAL_REGISTRATION_KEY)) {
            return@wrap
        }

        // A blank id such as "  " is rejected and reported. A null id passes this check and a
        // login is still sent.
        if (subscriberId?.isBlank() == true || subscriberId?.isEmpty() == true) {
            Logger.e("Login failed: subscriberId is blank or empty")
            reportException(IllegalArgumentException("Login failed: subscriberId is blank or empty"), "registerDevice")
            return@wrap
        }

        val encryptedId = encryptor.encrypt(subscriberId, preferenceXStore.publicKey)
        val encryptedType = encryptor.encrypt(subscriberIdType?.name, preferenceXStore.publicKey)
        scope.launch {
            val success = makeLoginRequest(encryptedId, encryptedType)
            // The subscriber is saved as current whether or not the login succeeded.
            storeSubscriber(subscriberId, subscriberIdType)
            if (success) {
                Logger.d("Push login response success")
                // Cancel periodic registration task
                PeriodicLoginWorker.cancel(context)
                // On success the previous record is cleared here, so the logout below only runs
                // when the login failed.
                clearLoginData()
            } else {
                PeriodicLoginWorker.schedule(context)
            }
            // A previous subscriber left by a failed logout is logged out again now, in a new
            // coroutine on the same scope.
            val prevLoginDataModel = preferenceXStore.prevLoginDataModel
            // Logout previous subscriber session
            prevLoginDataModel?.let { logout(it) }
        }
    }
}
