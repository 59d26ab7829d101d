/*
 * Produces a Retrofit from a NetworkConfiguration, an OkHttpClient and a Moshi. Each comes from
 * its own provider when get() runs and is handed in that order to NetworkModule.provideRetrofit.
 * The static provideRetrofit method is the single path to the module, and it turns a null return
 * into a NullPointerException. Each get() yields whatever the module returns on that call, since
 * no result is stored here.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are called left to right, so the network configuration is resolved
    // before the client and the Moshi instance.
    return provideRetrofit(module, networkConfigurationProvider.get(), clientProvider.get(), moshiProvider.get());
  }

  /**
   * create only wraps the constructor; it stores the providers without calling them.
   */
  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, networkConfigurationProvider, clientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      NetworkConfiguration networkConfiguration, OkHttpClient client, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(networkConfiguration, client, moshi));
  }
}
