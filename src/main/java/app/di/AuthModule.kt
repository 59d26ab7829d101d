/*
 * Wires the authentication side of the library for Dagger. It builds a Retrofit instance for the
 * SaaS endpoint, turns it into a RegistrationApi, and hands that to one AuthController along with
 * storage, device info, the encryptor, configuration, analytics and the crash preventer. Every
 * provider here is @ApplicationScope, so each object is built once per component and shared. The
 * Retrofit binding and its consumer are linked only by the SAAS_QUALIFIER name, and the
 * OkHttpClient comes from whichever binding is registered under CLIENT_QUALIFIER.
 */
package app.di

import android.content.Context
import app.scope.ApplicationScope
import app.pushx.config.PushXConfiguration
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.push.arch.MainErrorParser
import com.elvevan.android.push_lite.repo.push.arch.ResultCallAdapterFactory
import com.elvevan.android.push_lite.utils.getMetaData
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.auth.DeviceInfo
import com.elvevan.android.push_x.auth.RegistrationApi
import com.elvevan.android.push_x.local.PreferenceXStore
import com.squareup.moshi.Moshi
import crypto.Encryptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class AuthModule {
    companion object {
        const val CLIENT_QUALIFIER = "retrofitClient"
        const val SAAS_QUALIFIER = "retrofitSaas"
        /**
         * Manifest meta-data key that is read before falling back to SAAS_URL.
         */
        private const val META_SAAS_URL = "com.pushserver.android.saasUrl"
        private const val SAAS_URL = "https://api.example/api/push/"
    }

    @Provides
    @ApplicationScope
    fun provideAuthManager(
        context: Context,
        preferenceXStore: PreferenceXStore,
        tokenXBuilder: DeviceInfo,
        encryptor: Encryptor,
        configuration: PushXConfiguration,
        eventManager: EventManager,
        registrationApi: RegistrationApi,
        crashPreventer: CrashPreventer
    ): AuthController {
        // Named arguments keep the wiring correct even though the DeviceInfo parameter is called
        // tokenXBuilder here and in the controller.
        return AuthController(
            context = context,
            preferenceXStore = preferenceXStore,
            registrationApi = registrationApi,
            tokenXBuilder = tokenXBuilder,
            encryptor = encryptor,
            configuration = configuration,
            eventManager = eventManager,
            crashPreventer = crashPreventer
        )
    }

    @Provides
    @ApplicationScope
    fun provideEncryptor(
        eventManager: EventManager
    ): Encryptor {
        return Encryptor(eventManager)
    }

    /**
     * Asks for the Retrofit under SAAS_QUALIFIER, so RegistrationApi calls use the SaaS base URL,
     * the Moshi converter and the Result call adapter.
     */
    @Provides
    @ApplicationScope
    fun provideRegistrationApi(
        @Named(SAAS_QUALIFIER) retrofit: Retrofit
    ): RegistrationApi {
        return retrofit.create(RegistrationApi::class.java)
    }

    /**
     * No inputs are needed; the scope makes the single DeviceInfo instance shared by every
     * consumer.
     */
    @Provides
    @ApplicationScope
    fun provideTokenBuilder(): DeviceInfo {
        return DeviceInfo()
    }

    @Provides
    @ApplicationScope
    @Named(SAAS_QUALIFIER)
    fun provideSaasRetrofit(
        context: Context,
        @Named(CLIENT_QUALIFIER) client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // Retrofit requires the base URL to end in "/"; endpoint paths in RegistrationApi resolve
        // relative to it. The manifest meta-data com.pushserver.android.saasUrl replaces it.
        return Retrofit.Builder()
            .addCallAdapterFactory(ResultCallAdapterFactory(MainErrorParser))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(context.getMetaData().getString(META_SAAS_URL, SAAS_URL))
            .build()
    }
}
