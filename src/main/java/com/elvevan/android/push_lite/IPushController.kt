/*
 * Public API of the push controller. The host app calls init, optionally with a device uid, to
 * start registration. It can then read device info and the device address, report read messages,
 * request a message sync and configure logging.
 */
package com.elvevan.android.push_lite

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal

interface IPushController {

    var locationProvider: LocationProvider?

    var deviceUid: String

    fun getDeviceInfo(): PushDeviceInfoExternal

    fun notifyMessageRead(messageIdList: List<String>)

    fun notifyMessageRead(messageId: String)

    fun notifyMessageUpdateNeeded()

    /**
     * The only member that declares checked exceptions, so callers must handle a server error
     * here.
     */
    @Throws(PushServerErrorException::class, InterruptedException::class)
    fun resetCounterSync()

    fun getDeviceAddress(): String?

    fun init()

    fun init(deviceUid: String)

    fun setLogPrefix(logPrefix: String)

    fun getVersion(): String
}
