/*
 * Lets code outside the library component look up a push client by push service name.
 * configuration is injected from the lib component, not the push component, during construction,
 * and each lookup goes straight to it.
 */
package com.elvevan.android.push_lite.repo.config.proxy

import android.content.Context
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.repo.config.Configuration
import javax.inject.Inject

class LiteProxyConfiguration(context: Context) : ProxyConfiguration {

    @Inject
    lateinit var configuration: Configuration

    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override fun getPushClient(pns: String): PushClient? = configuration.getPushClient(pns)
}
