/*
 * Public entry point of the library, exposed as static methods for Java callers. initialize builds
 * the dependency component, registers the device again when a login model is already stored, then
 * sets the log prefix and starts PushController. login, logout and addEventHandler act through
 * ComponentHolder.libComponent and do nothing while it is null, so a component must exist before
 * they take effect. Read receipts and device info go straight to PushController.
 */
package com.elvevan.android.push_x

import android.accounts.AuthenticatorException
import android.content.Context
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import com.elvevan.android.push_x.auth.LoginDataModel
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import di.ComponentHolder
import kotlin.jvm.JvmStatic

/**
 * Instances come only from getNewInstance; all of the working API sits in the companion object.
 */
class PushX private constructor(){
    companion object {
        private const val LOG_PREFIX = "EDNA_PUSH_X"

        @JvmStatic
        fun initialize(context: Context) {
            val component = ComponentHolder.createLibComponent(context)
            with(component) {
                // Only when localRepository already holds a login model is registerDevice called,
                // with no arguments.
                if(localRepository().loginDataModel != null){
                    authRepository().registerDevice()
                }
            }

            PushController.getInstance(context).let {
                it.setLogPrefix(LOG_PREFIX)
                it.init()
            }
        }

        @JvmStatic
        fun initialize(context: Context, ednaAppId: String) {
            val component = ComponentHolder.createLibComponent(context, ednaAppId)
            with(component) {
                if(localRepository().loginDataModel != null){
                    authRepository().registerDevice()
                }
            }

            PushController.getInstance(context).let {
                it.setLogPrefix(LOG_PREFIX)
                it.init()
            }
        }

        @Throws(AuthenticatorException::class)
        @JvmStatic
        fun logout() {
            ComponentHolder.libComponent?.let {
                with(it) {
                    authRepository().logout()
                }
            }
        }

        @JvmStatic
        fun login(subscriberId: String, subscriberIdType: SubscriberIdType) {
            ComponentHolder.libComponent?.let {
                // Registers the device with a new LoginDataModel made from the given subscriber id
                // and type.
                it.authRepository().registerDevice(
                    LoginDataModel(
                        subscriberId = subscriberId,
                        subscriberIdType = subscriberIdType
                    )
                )
            }
        }

        @JvmStatic
        fun getNewInstance(): PushX {
            return PushX()
        }

        @JvmStatic
        fun getDetDeviceInfo(context: Context): PushDeviceInfoExternal{
            // Reads device info from PushController's inner pushController rather than through the
            // component.
            return PushController.getInstance(context).pushController.getDeviceInfo()
        }

        @JvmStatic
        fun notifyMessageRead(messageId: String, context: Context) {
            PushController.getInstance(context).run {
                notifyMessageRead(messageId)
            }
        }
        @JvmStatic
        fun notifyMessageRead(messageIdList: List<String>, context: Context) {
            PushController.getInstance(context).run {
                notifyMessageRead(messageIdList)
            }
        }

        @JvmStatic
        fun addEventHandler(eventHandler: PushXEventHandler){
            ComponentHolder.libComponent?.pushHandler()?.addEventHandler(eventHandler)
        }


    }

}
