/*
 * Gives code that Dagger does not build access to the push component's dispatcher and analytics
 * event manager. Both lateinit fields are injected in the constructor, so they are ready once it
 * returns.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import javax.inject.Inject

class LiteProxyDispatcher(context: Context) {

    @Inject
    lateinit var notificationDispatcher: NotificationDispatcher

    @Inject
    lateinit var analyticsEventManager: EventManager

    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }
}
