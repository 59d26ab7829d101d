/*
 * Dagger module that wires image loading: one OkHttpClient with default settings feeds the remote
 * source, the local source draws on the Context and the EventManager, and both sources are
 * combined into a single ImageDownloaderRepo. Every provider here is @Singleton, so within one
 * component each of these objects is created once and shared by all its consumers.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.image.ImageDownloaderRepoImpl
import com.elvevan.android.push_lite.image.LocalImageSource
import com.elvevan.android.push_lite.image.RemoteImageSource
import com.elvevan.android.push_lite.repo.config.Configuration
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Loading of the images a push names: drawables of the app, or URLs fetched with a client of
 * their own.
 */
@Module
internal class ImageModule {

    /**
     * The client carries no interceptors or custom timeouts; changes here reach RemoteImageSource,
     * which receives this client in provideRemoteImageResource.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    @Provides
    @Singleton
    fun provideLocalImageResource(
        context: Context,
        analyticsEventManager: EventManager
    ): LocalImageSource {
        return LocalImageSource(context, analyticsEventManager)
    }

    @Provides
    @Singleton
    fun provideRemoteImageResource(
        context: Context,
        okHttpClient: OkHttpClient,
        configuration: Configuration,
        analyticsEventManager: EventManager
    ): RemoteImageSource {
        return RemoteImageSource(context, okHttpClient, configuration, analyticsEventManager)
    }

    @Provides
    @Singleton
    fun provideImageDownloader(
        context: Context,
        localImageSource: LocalImageSource,
        remoteImageSource: RemoteImageSource
    ): ImageDownloaderRepo {
        return ImageDownloaderRepoImpl(context, localImageSource, remoteImageSource)
    }
}
