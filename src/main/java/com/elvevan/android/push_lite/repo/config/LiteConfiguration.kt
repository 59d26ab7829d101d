package com.elvevan.android.push_lite.repo.config

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager

internal class LiteConfiguration(context: Context, eventManager: EventManager, ednaAppId: String?) :
    Configuration(context, eventManager, ednaAppId) {
    /**
     * A getter, not a stored value: the base constructor reads it before this class is set up.
     */
    override val serverPrefix: String
        get() = "pushserver"
}
