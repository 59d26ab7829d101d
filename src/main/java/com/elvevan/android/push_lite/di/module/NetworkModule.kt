/*
 * Builds the SDK's network stack for Dagger. An OkHttp client with timeouts and interceptors feeds
 * one Retrofit instance, which uses Moshi and a result call adapter. Every API interface is
 * created from that Retrofit, and PushLiteApi in turn feeds the singleton remote data source.
 * Device info is built separately from saved preferences and configuration, and its tokens are
 * serialized to JSON for the server.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.MainErrorParser
import com.elvevan.android.push_lite.repo.push.arch.ResultCallAdapterFactory
import com.elvevan.android.push_lite.repo.push.arch.ServiceErrorInterceptor
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSourceImpl
import com.elvevan.android.push_lite.repo.push.remote.RequestRepeater
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal open class NetworkModule {

    /**
     * One data source per component, combining the generated PushLiteApi with the app context,
     * preference store and both configurations.
     */
    @Singleton
    @Provides
    fun providePushApi(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushLiteApi: PushLiteApi,
    ): LitePushRemoteDataSource {
        return LitePushRemoteDataSourceImpl(context, preferenceStore, pushLiteApi, networkConfiguration, configuration)
    }

    /**
     * Each saved token goes into the map only when it is non-null, so a missing tokensData gives
     * an empty map. The FCM token is keyed "gcm", the same value FcmPushClient reports as its pns.
     * A missing installation uid becomes a fixed placeholder string instead of null.
     */
    @Provides
    fun provideDeviceInfo(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration,
    ): PushDeviceInfo {
        // Example: fcm = "a", hcm = null, rcm = "b" gives {gcm=a, rcm=b}, and only those two keys
        // are passed to pushAddressToJson.
        val addresses = mutableMapOf<String, String>()
        val savedTokens = preferenceStore.tokensData
        savedTokens?.fcm?.let { token ->
            addresses["gcm"] = token
        }
        savedTokens?.hcm?.let { token ->
            addresses["hcm"] = token
        }
        savedTokens?.rcm?.let { token ->
            addresses["rcm"] = token
        }
        // Built anew on each request, so tokens and ids saved later show up.
        return buildPushDeviceInfo(
                context,
                configuration.appPackagePostfix,
                pushAddressToJson(addresses),
                preferenceStore.deviceUuid,
                preferenceStore.installationUid ?: "installationUidNotSaved",
                configuration.providerUid
        )
    }

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * The qualifier keeps this client apart from any other OkHttpClient in the graph. Being
     * protected open, a subclass can override it to supply a different client.
     */
    @Named(RETROFIT_CLIENT)
    @Provides
    @Singleton
    protected open fun provideOkHttpClient(): OkHttpClient {
        // OkHttp runs application interceptors in the order they were added.
        // ServiceErrorInterceptor is therefore outermost and sees the final response last, and the
        // logging interceptor added below is innermost.
        val builder = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(ServiceErrorInterceptor())
                .addInterceptor(RequestRepeater.getRetryNetworkInterceptor())
        // Bodies go to the SDK's Logger, which writes only when the host app turns its logs on.
        with(HttpLoggingInterceptor { message -> Logger.d(message) }) {
            // BODY logs the headers and full bodies of both requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(this)
        }
        return builder.build()
    }

    @Named(RETROFIT_LITE)
    @Singleton
    @Provides
    fun provideRetrofit(
        networkConfiguration: NetworkConfiguration,
        @Named(RETROFIT_CLIENT) client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        return Retrofit.Builder()
                .addCallAdapterFactory(ResultCallAdapterFactory(MainErrorParser))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .baseUrl("${networkConfiguration.primaryServerUrl}/")
                .build()
    }

    fun ret(@Named(RETROFIT_LITE) retrofit: Retrofit) {
        retrofit.newBuilder().baseUrl("").build()
    }

    /**
     * PushLiteApi and AnalyticsApi come from the same Retrofit, so both share its client,
     * timeouts, interceptors and base URL.
     */
    @Singleton
    @Provides
    fun providePushLiteApi(
        @Named(RETROFIT_LITE) retrofit: Retrofit,
    ): PushLiteApi {
        return retrofit.create(PushLiteApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAnalyticsApi(
        @Named(RETROFIT_LITE) retrofit: Retrofit,
    ): AnalyticsApi {
        return retrofit.create(AnalyticsApi::class.java)
    }

    companion object {
        const val RETROFIT_LITE = "retrofitLite"
        const val RETROFIT_CLIENT = "retrofitClient"

        /**
         * Both limits are in seconds and passed with TimeUnit.SECONDS.
         */
        const val CONNECT_TIMEOUT_IN_SECONDS = 30L
        const val READ_TIMEOUT_IN_SECONDS = 30L
    }
}
