/*
 * Supplies a PushXEventHandler built from the Context; it has no scope, so each injection gets a
 * new handler.
 */
package app.di

import android.content.Context
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import dagger.Module
import dagger.Provides

@Module
class EventHandlerModule {

    @Provides
    fun provideEventHandler(
        context: Context
    ): PushXEventHandler {
        return PushXEventHandler(context)
    }
}
