/*
 * Sets up the PushX SDK and signs the current account in to it. initPushX initializes the SDK,
 * registers a NewPushMessageHandler and records success in a flag; initPushSdk runs only for a
 * logged-in account, retries that setup once if the flag is false, then logs in and requests the
 * FCM token. logout acts only once setup has succeeded.
 */
package com.zenlator.pda.push.edna

import android.content.Context
import com.elvevan.android.push_x.PushX
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.push.edna.service.push.PushMethod
import com.zenlator.pda.utils.LogUtils
import java.security.InvalidKeyException

object PushMethodImpl : PushMethod {
    /**
     * Volatile so a result set on one thread is seen by calls from another; any failed setup
     * resets it to false.
     */
    @Volatile
    private var isPushInitialized = false
    private var hasNoSendDeepLink: String? = null

    override fun initPushX(context: Context) {
        try {
            PushX.initialize(context)
            val pushMessageHandler = NewPushMessageHandler(context)
            pushMessageHandler.onHidePushMessageListener =
                {
                    if (it.deeplinkAction != null){

                    }
                }
            PushX.addEventHandler(pushMessageHandler)
            isPushInitialized = true
            LogUtils.debug("edna init success")
        } catch (e: InvalidKeyException) {
            LogUtils.error("edna init failed: InvalidKeyException - ${e.message}")
            isPushInitialized = false
            e.printStackTrace()
        } catch (e: Exception) {
            LogUtils.error("edna init failed: ${e.javaClass.simpleName} - ${e.message}")
            isPushInitialized = false
            e.printStackTrace()
        }
    }

    override fun initPushSdk(context: Context) {
        // Without a logged-in account the method returns before any setup.
        if (!AppPumpManager.getInstance().hasLogin()) return
        if (!isPushInitialized) {
            LogUtils.debug("edna push not initialized, retrying...")
            initPushX(context)
        }
        if (!isPushInitialized) {
            LogUtils.error("edna push initialization failed, skip login")
            return
        }
        try {
            val userid = AppPumpManager.getInstance().email
            // The account email is passed as the subscriber id, typed as
            // SubscriberIdType.PHONE_NUMBER.
            PushX.login(userid,SubscriberIdType.PHONE_NUMBER)
            // The token arrives asynchronously and is only logged; a failed task logs its
            // exception instead.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        LogUtils.debug("FCM", "获取token失败${task.exception}")
                        return@OnCompleteListener
                    }
                    val token = task.result
                    LogUtils.debug("FCM", "Token: $token")
                })
            LogUtils.debug("edna login with phone: $userid")

            val deepLink = hasNoSendDeepLink
            // A non-blank pending deep link is only logged here and then cleared to null.
            if (!deepLink.isNullOrBlank()){
                LogUtils.debug("edna send deeplink after hasMainActivity: $hasNoSendDeepLink}")
                hasNoSendDeepLink = null
            }
        } catch (e: Exception) {
            LogUtils.error("start main service error:${e.message}")
        }
    }

    override fun logout() {
        // Skips logout when setup never succeeded; SDK errors are logged, not thrown.
        if (!isPushInitialized) return
        try {
            PushX.logout()
            LogUtils.debug("edna logout")
        } catch (e: Exception) {
            LogUtils.error("edna logout error: ${e.message}")
        }
    }
}
