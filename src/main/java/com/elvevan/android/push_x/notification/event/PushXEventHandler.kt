/*
 * Passes a changed device address from the push library's event callback on to a registration
 * channel taken from the push component; the deviceUid argument is not forwarded.
 */
package com.elvevan.android.push_x.notification.event

import android.content.Context
import com.elvevan.android.push_lite.event.EventHandler
import di.ComponentHolder
import push.registration.RegistrationChannel

open class PushXEventHandler(context: Context) : EventHandler(context) {

    private val addressChangedNotifier: RegistrationChannel =
        ComponentHolder.createPushComponent(context).notifier()

    override fun onDeviceAddressChanged(newDeviceAddress: String, deviceUid: String) {
        addressChangedNotifier.onDeviceAddressChanged(newDeviceAddress)
    }

}
