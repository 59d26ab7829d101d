/*
 * The top-level Dagger module. It exposes the Context passed to its constructor, which
 * ConfigModule and DataModule providers take as a parameter. It also wires the push controller,
 * crash preventer and sync controller. SyncController is the widest consumer: it gathers the push
 * repository, both configurations, the push controller, both id storages and EventManager. It
 * therefore depends on bindings from all three modules.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.InnerPushControllerImpl
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.module.DataModule.Companion.PENDING_PROCESSED_PUSH_IDS_STORAGE
import com.elvevan.android.push_lite.di.module.DataModule.Companion.PENDING_PROCESSING_PUSH_IDS_STORAGE
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.preventer.CrashPreventerLite
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.sync.ISyncController
import com.elvevan.android.push_lite.sync.SyncController
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Module
internal class LibModule(private val context: Context) {

    /**
     * Every singleton that takes a Context holds this same instance for the life of the component.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun providePushController(
        context: Context,
        pushRepoImpl: PushRepo,
        crashPreventer: CrashPreventer,
        deviceInfo: Provider<PushDeviceInfo>,
    ): IPushController {
        // Device info comes through a Provider, so the controller fetches it on each get() call
        // instead of receiving one value at construction.
        return InnerPushControllerImpl(context, pushRepoImpl, crashPreventer, deviceInfo)
    }

    @Provides
    @Singleton
    fun provideCrashPreventer(analyticsEventManager: EventManager): CrashPreventer {
        return CrashPreventerLite(analyticsEventManager)
    }

    @Provides
    @Singleton
    fun provideSyncController(
        pushRepoImpl: PushRepo,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushController: IPushController,
        @Named(PENDING_PROCESSING_PUSH_IDS_STORAGE) waitingPushIdsStorage: IdsStorage,
        @Named(PENDING_PROCESSED_PUSH_IDS_STORAGE) pushProcessedIdsStorage: IdsStorage,
        analyticsEventManager: EventManager,
        context: Context
    ): ISyncController {
        // The arguments are positional, so this order must match SyncController's constructor; the
        // two IdsStorage values share a type, so swapping them would still compile.
        return SyncController(
            pushRepoImpl,
            configuration,
            networkConfiguration,
            pushController,
            waitingPushIdsStorage,
            pushProcessedIdsStorage,
            analyticsEventManager,
            context
        )
    }
}
