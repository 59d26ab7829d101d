/*
 * Exposes the library's push API through a public class that forwards each call to an injected
 * IPushController implementation. Construction injects both fields from the shared library
 * component, so they are set before any method runs. Both init overloads first turn on the
 * library's uncaught-exception handler and then forward the call. Every other member simply passes
 * its arguments and results through.
 */
package com.elvevan.android.push_lite

import android.content.Context

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * This class is a facade for [IPushController]
 */
class PushController private constructor(context: Context) : IPushController {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): PushController {
            // A new PushController is built on every call, and each one runs injection again.
            return PushController(context)
        }
    }

    /**
     * This is the object that does the work, and it is distinct from this facade even though it
     * shares the interface.
     */
    @Inject
    lateinit var pushController: IPushController

    @Inject
    lateinit var crashPreventer: CrashPreventer

    init {
        // Injection happens in the constructor because the lateinit fields would throw if a
        // delegating method ran before they were set.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override fun init() {
        crashPreventer.enablePushLiteUncaughtExceptionHandler()
        pushController.init()
    }

    override fun init(deviceUid: String) {
        crashPreventer.enablePushLiteUncaughtExceptionHandler()
        pushController.init(deviceUid)
    }

    /**
     * Runs synchronously and passes on any server error or thread interruption from the delegate.
     */
    @Throws(PushServerErrorException::class, InterruptedException::class)
    override fun resetCounterSync() {
        pushController.resetCounterSync()
    }

    override fun notifyMessageUpdateNeeded() {
        pushController.notifyMessageUpdateNeeded()
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        pushController.notifyMessageRead(messageIdList)
    }

    override fun notifyMessageRead(messageId: String) {
        pushController.notifyMessageRead(messageId)
    }

    override fun getDeviceAddress(): String? {
        return pushController.getDeviceAddress()
    }

    override fun getVersion(): String {
        return pushController.getVersion()
    }

    /**
     * Nothing is stored here, so reads always reflect the delegate's current value.
     */
    override var locationProvider: LocationProvider?
        get() = pushController.locationProvider
        set(locationProvider) {
            pushController.locationProvider = locationProvider
        }

    override fun setLogPrefix(logPrefix: String) {
        pushController.setLogPrefix(logPrefix)
    }

    override fun getDeviceInfo(): PushDeviceInfoExternal {
        return pushController.getDeviceInfo()
    }

    override var deviceUid: String
        get() = pushController.deviceUid
        set(deviceUuid) {
            pushController.deviceUid = deviceUuid
        }
}
