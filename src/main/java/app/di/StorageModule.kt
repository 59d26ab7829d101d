/*
 * Provides the storage, settings, crash-handling and configuration objects, each scoped to the
 * application component. The optional key is fixed when the module is constructed and passed only
 * into PushXConfiguration. Other providers draw on the Context, PreferenceStore and EventManager
 * bindings that the component makes available. Consumers see the CrashPreventer type, backed by
 * PushXCrashPreventer.
 */
package app.di

import android.content.Context
import app.pushx.config.PushXConfiguration
import app.inject.event.PushXSettingsManager
import app.scope.ApplicationScope
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_x.local.PreferenceXStore
import dagger.Module
import dagger.Provides
import push.crash.PushXCrashPreventer

@Module
class StorageModule(private val key: String?) {

    @Provides
    @ApplicationScope
    fun providePreferenceXStore(
        context: Context,
        preferenceStore: PreferenceStore,
        eventManager: EventManager
    ): PreferenceXStore {
        return PreferenceXStore(context, preferenceStore, eventManager)
    }

    @Provides
    @ApplicationScope
    fun provideSettingsManager(
        context: Context
    ): PushXSettingsManager {
        return PushXSettingsManager(context)
    }

    @Provides
    @ApplicationScope
    fun provideCrashPreventer(analyticsEventManager: EventManager): CrashPreventer =
        PushXCrashPreventer(analyticsEventManager)

    @Provides
    @ApplicationScope
    fun provideConfiguration(
        context: Context,
        eventManager: EventManager
    ): PushXConfiguration {
        // The key given to this module's constructor reaches configuration here, the only place it
        // is used.
        return PushXConfiguration(context, eventManager, key)
    }
}
