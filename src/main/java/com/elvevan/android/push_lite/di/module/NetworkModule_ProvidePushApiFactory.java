/*
 * Builds a LitePushRemoteDataSource by resolving five dependencies and handing them to
 * NetworkModule.providePushApi: a context, a preference store, a configuration, a network
 * configuration and a PushLiteApi. Every input arrives through a Provider, so whatever builds the
 * API and the other inputs runs when get() asks for it, not when this factory is created. No
 * instance is stored, so each get() runs the module method again.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePushApiFactory implements Factory<LitePushRemoteDataSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  /**
   * Holding providers rather than values keeps construction cheap, because nothing is resolved
   * until get() runs.
   */
  private final Provider<PushLiteApi> pushApiProvider;

  public NetworkModule_ProvidePushApiFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushLiteApi> pushApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushApiProvider = pushApiProvider;
  }

  @Override
  public LitePushRemoteDataSource get() {
    // Each of the five providers is asked once per get(), left to right, before the module is
    // called. A failure in any of them stops the call before providePushApi runs.
    return providePushApi(module, contextProvider.get(), preferenceStoreProvider.get(), configurationProvider.get(), networkConfigurationProvider.get(), pushApiProvider.get());
  }

  public static NetworkModule_ProvidePushApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushLiteApi> pushApiProvider) {
    return new NetworkModule_ProvidePushApiFactory(module, contextProvider, preferenceStoreProvider, configurationProvider, networkConfigurationProvider, pushApiProvider);
  }

  public static LitePushRemoteDataSource providePushApi(NetworkModule instance, Context context,
      PreferenceStore preferenceStore, Configuration configuration,
      NetworkConfiguration networkConfiguration, PushLiteApi pushApi) {
    // A null from the module becomes a NullPointerException here instead of reaching whatever
    // injects the data source.
    return Preconditions.checkNotNullFromProvides(instance.providePushApi(context, preferenceStore, configuration, networkConfiguration, pushApi));
  }
}
