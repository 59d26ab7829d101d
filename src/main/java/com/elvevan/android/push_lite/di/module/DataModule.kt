/*
 * Binds the data layer: the push repository and its preference store, two id storages for pushes
 * awaiting and finishing processing, the analytics pipeline and the token controller. Analytics
 * flows from AnalyticsApi through AnalyticsEventDataSource and EventRepo into EventManager.
 * EventManager also takes the local event store, so events can be held on the device. Dagger
 * builds each piece once per component, in dependency order. The two IdsStorage bindings share a
 * type and are told apart only by their @Named qualifiers.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSourceDefault
import com.elvevan.android.push_lite.analytics.EventLocalMapperDefault
import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.EventRepoDefault
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.analytics.local.EventLocalStoreDefault
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.analytics.manager.EventManagerDefault
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.LitePushRepoImpl
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.LitePreferenceStore
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorageDefault
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorageProcessed
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.tokens.TokenController
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class DataModule {

    companion object {

        /**
         * Type strings passed into each id storage together with its preferences file.
         */
        const val TYPE_PENDING_PROCESSING = "typePendingProcessing"
        const val TYPE_PENDING_PROCESSED = "typePendingProcessed"
        /**
         * The AUTHORITY values name the SharedPreferences files; renaming one leaves the ids
         * stored earlier behind in the old file.
         */
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY = "pendingProcessingPushIdsStorageAuthority"
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE = "PendingProcessingPushIdsStorage"
        const val PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY = "pendingProcessedPushIdsStorageAuthority"
        const val PENDING_PROCESSED_PUSH_IDS_STORAGE = "PendingProcessedPushIdsStorage"
    }

    @Provides
    @Singleton
    fun providePreferenceStore(
        context: Context,
        configuration: PreferenceConfiguration
    ): PreferenceStore {
        return LitePreferenceStore(context, configuration)
    }

    /**
     * Without the qualifier, this binding and the processed-store binding would both provide
     * IdsStorage, and Dagger would reject the graph.
     */
    @Provides
    @Named(PENDING_PROCESSING_PUSH_IDS_STORAGE)
    @Singleton
    fun providePendingProcessingStore(context: Context): IdsStorage {
        val sharedPreferences =
            context.getSharedPreferences(
                PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY,
                Context.MODE_PRIVATE
            )
        // The anonymous subclass only overrides tag; everything else comes from IdsStorageDefault.
        return object : IdsStorageDefault(sharedPreferences, TYPE_PENDING_PROCESSING) {
            override val tag = "PushCashStorage"
        }
    }

    /**
     * Processed ids use a separate file and their own IdsStorageProcessed implementation.
     */
    @Provides
    @Singleton
    @Named(PENDING_PROCESSED_PUSH_IDS_STORAGE)
    fun provideProcessedStore(context: Context): IdsStorage {
        val sharedPreferences =
            context.getSharedPreferences(
                PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY,
                Context.MODE_PRIVATE
            )
        return IdsStorageProcessed(sharedPreferences, TYPE_PENDING_PROCESSED)
    }

    @Provides
    @Singleton
    fun providePushRepo(
        pushApi: LitePushRemoteDataSource,
        preferenceStore: PreferenceStore
    ): PushRepo {
        return LitePushRepoImpl(pushApi, preferenceStore)
    }

    @Provides
    @Singleton
    fun provideAnalyticsEventDataSource(
        api: AnalyticsApi,
        networkConfiguration: NetworkConfiguration
    ): AnalyticsEventDataSource {
        // NetworkConfiguration is bound in ConfigModule, not here.
        return AnalyticsEventDataSourceDefault(api, networkConfiguration)
    }

    @Provides
    @Singleton
    fun provideAnalyticsRepo(dataSource: AnalyticsEventDataSource): EventRepo {
        return EventRepoDefault(dataSource)
    }

    @Provides
    @Singleton
    fun provideAnalyticsEventLocalMapper(): EventLocalMapper {
        // A single mapper instance is shared by the local store and every other consumer of
        // EventLocalMapper.
        return EventLocalMapperDefault()
    }

    @Provides
    @Singleton
    fun provideAnalyticsLocalStore(
        context: Context,
        eventLocalMapper: EventLocalMapper
    ): EventLocalStore {
        // The store writes and reads with the same mapper, so a change to the serialized format
        // must still read events that were already saved.
        return EventLocalStoreDefault(context, eventLocalMapper)
    }

    @Provides
    @Singleton
    fun provideAnalytics(
        eventRepo: EventRepo,
        eventLocalStore: EventLocalStore
    ): EventManager {
        // EventManager is also injected into LiteConfiguration, TokenController and
        // CrashPreventerLite, and all of them share this one instance.
        return EventManagerDefault(eventRepo, eventLocalStore)
    }

    @Provides
    @Singleton
    fun provideTokenController(
        context: Context,
        configuration: Configuration,
        pushRepo: PushRepo,
        eventManager: EventManager,
    ): TokenController {
        // The Configuration here is the LiteConfiguration from ConfigModule.
        return TokenController(context, configuration, pushRepo, eventManager)
    }

}
