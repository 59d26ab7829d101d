package app.inject.event

import android.content.Context
import com.elvevan.android.push_lite.event.SettingsManager
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import di.ComponentHolder
import javax.inject.Inject

class PushXSettingsManager(context: Context) : SettingsManager {

    @Inject
    lateinit var eventXHandler: PushXEventHandler

    /**
     * Injection runs during construction, so eventXHandler is set before any getLibEventHandler
     * call.
     */
    init {
        ComponentHolder.createPushComponent(context).inject(this)
    }

    override fun getLibEventHandler(): PushXEventHandler = eventXHandler
}
