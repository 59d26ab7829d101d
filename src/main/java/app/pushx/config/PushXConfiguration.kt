/*
 * Subclasses the library's Configuration, passing context, event manager and optional server
 * address straight through, and overrides serverPrefix with a fixed value.
 */
package app.pushx.config

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.config.Configuration

class PushXConfiguration(context: Context, eventManager: EventManager, serverAddress: String?) :
    Configuration(context, eventManager, serverAddress) {
    override val serverPrefix: String
        get() = "pushxserver"
}
