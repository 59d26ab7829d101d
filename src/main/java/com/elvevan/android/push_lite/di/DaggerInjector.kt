package com.elvevan.android.push_lite.di

import android.content.Context
import com.elvevan.android.push_lite.di.component.DaggerLibComponent
import com.elvevan.android.push_lite.di.component.DaggerPushComponent
import com.elvevan.android.push_lite.di.component.LibComponent
import com.elvevan.android.push_lite.di.component.PushComponent
import com.elvevan.android.push_lite.di.module.ConfigModule
import com.elvevan.android.push_lite.di.module.LibModule

/**
 * Holds one component of each kind for the process; each is built on first request and then
 * reused, so apiKey only counts on the first call.
 */
object DaggerInjector {

    private var libComponent: LibComponent? = null
    private var pushComponent: PushComponent? = null

    @Synchronized
    fun getOrCreateLibComponent(context: Context, apiKey: String? = null): LibComponent {
        return libComponent ?: DaggerLibComponent.builder()
            .libModule(LibModule(context.applicationContext))
            .configModule(ConfigModule(apiKey))
            .build()
            .also { libComponent = it }
    }

    @Synchronized
    fun getOrCreatePushComponent(context: Context): PushComponent {
        return pushComponent ?: DaggerPushComponent.builder()
            .libComponent(getOrCreateLibComponent(context))
            .build()
            .also { pushComponent = it }
    }
}
