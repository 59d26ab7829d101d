/*
 * Dagger module that supplies an EventHandler built from a Context alone, with no other setup.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.event.EventHandler
import dagger.Module
import dagger.Provides

/**
 * Unscoped: each injection builds a new EventHandler.
 */
@Module
class HandlerModule {

    @Provides
    fun provideEventHandler(context: Context): EventHandler {
        return EventHandler(context)
    }
}
