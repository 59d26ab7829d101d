/*
 * Binds the push network layer: providePushActionApi turns the Retrofit qualified by
 * RETROFIT_LITE_QUALIFIER into a PushActionApi, and provideNetworkSender combines that API with
 * the preference store and network configuration into a PushActionRepository. Both carry
 * @ApplicationScope, so a component of that scope makes each once.
 */
package app.di

import app.scope.ApplicationScope
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_x.local.PreferenceXStore
import com.elvevan.android.push_x.network.PushActionApi
import com.elvevan.android.push_x.network.PushActionRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class PushXNetworkModule {

    companion object {
        const val RETROFIT_LITE_QUALIFIER = "retrofitLite"
    }

    /**
     * Scoped, so all senders share one PushActionRepository and its stored preferences.
     */
    @Provides
    @ApplicationScope
    fun provideNetworkSender(
        preferenceXStore: PreferenceXStore,
        pushActionApi: PushActionApi,
        networkConfiguration: NetworkConfiguration
    ): PushActionRepository {
        return PushActionRepository(
            preferenceStore = preferenceXStore,
            pushActionApi = pushActionApi,
            networkConfiguration = networkConfiguration
        )
    }

    @Provides
    @ApplicationScope
    fun providePushActionApi(
        @Named(RETROFIT_LITE_QUALIFIER) retrofit: Retrofit
    ): PushActionApi {
        return retrofit.create(PushActionApi::class.java)
    }
}
