package app.inject.event

import android.content.Context
import com.elvevan.android.push_lite.event.SettingsManager
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import di.ComponentHolder
import javax.inject.Inject

class PushXSettingsManager(context: Context) : SettingsManager {

    @Inject
    lateinit var eventHandler: PushXEventHandler

    /**
     * Injection runs during construction, so eventHandler is set before any getLibEventHandler
     * call.
     */
    init {
        ComponentHolder.createPushComponent(context).injectPushHandler(this)
    }

    override fun getLibEventHandler(): PushXEventHandler = eventHandler

    /**
     * The given handler replaces the injected one and gets every later event.
     */
    fun addEventHandler(eventHandler: PushXEventHandler) {
        this.eventHandler = eventHandler
    }
}
