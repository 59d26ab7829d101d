/*
 * Lets AndroidX App Startup run PushX.initialize; dependencies makes WorkManagerInitializer run
 * before create, which returns a fresh PushX.
 */
package com.elvevan.android.push_x

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer

internal class PushXInitializer : Initializer<PushX> {

    override fun create(context: Context): PushX {
        PushX.initialize(context)
        return PushX.getNewInstance()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(WorkManagerInitializer::class.java)
}
