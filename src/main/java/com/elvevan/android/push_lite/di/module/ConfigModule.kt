/*
 * Supplies the shared configuration objects, one instance per Dagger component. The app id given
 * to the module's constructor reaches only LiteConfiguration, which also needs the EventManager
 * bound in DataModule. The network configuration is built after, and on top of, an encrypted store
 * backed by its own preferences file.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.LiteConfiguration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.config.crypto.EncryptedStore
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class ConfigModule(private val ednaAppId: String?) {

    companion object {
        /**
         * Name of the SharedPreferences file behind the encrypted store; changing it points the
         * store at a new, empty file.
         */
        const val ENCRYPTED_URL_STORE = "EncryptedUrlStore"
    }

    @Provides
    @Singleton
    fun provideSettingsManager(context: Context): PushSettingsManager {
        return PushSettingsManager(context)
    }

    @Provides
    @Singleton
    fun provideConfiguration(
        context: Context,
        eventManager: EventManager,
    ): Configuration {
        // ednaAppId may be null and is passed on unchanged.
        return LiteConfiguration(context, eventManager, ednaAppId)
    }

    @Provides
    @Singleton
    fun providePreferencesConfiguration(context: Context): PreferenceConfiguration {
        return PreferenceConfiguration(context)
    }

    @Provides
    @Singleton
    fun provideEncryptedStore(context: Context): IEncryptedStore {
        val sharedPreferences =
            context.getSharedPreferences(ENCRYPTED_URL_STORE, Context.MODE_PRIVATE)
        return EncryptedStore(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideNetworkConfiguration(context: Context, encryptedStore: IEncryptedStore): NetworkConfiguration {
        return NetworkConfiguration(context, encryptedStore)
    }
}
