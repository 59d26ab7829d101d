package com.elvevan.android.push_lite.event

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import javax.inject.Inject

class PushSettingsManager(context: Context) : SettingsManager {

    @Inject
    lateinit var eventHandler: EventHandler

    /**
     * Injection runs during construction, so eventHandler is set before any getLibEventHandler
     * call.
     */
    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    override fun getLibEventHandler(): EventHandler = eventHandler
}
