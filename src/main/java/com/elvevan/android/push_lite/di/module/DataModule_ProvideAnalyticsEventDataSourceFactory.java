/*
 * Dagger Factory that builds an AnalyticsEventDataSource by resolving the AnalyticsApi and
 * NetworkConfiguration providers and passing them to DataModule.provideAnalyticsEventDataSource.
 * The static create and provide methods let a caller either wrap the providers once for later use
 * or call the module directly with values it already holds.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAnalyticsEventDataSourceFactory implements Factory<AnalyticsEventDataSource> {
  private final DataModule module;

  private final Provider<AnalyticsApi> apiProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public DataModule_ProvideAnalyticsEventDataSourceFactory(DataModule module,
      Provider<AnalyticsApi> apiProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public AnalyticsEventDataSource get() {
    // The factory keeps no cache: each get() resolves both providers left to right and calls the
    // module method again, so any sharing must come from outside this class.
    return provideAnalyticsEventDataSource(module, apiProvider.get(), networkConfigurationProvider.get());
  }

  public static DataModule_ProvideAnalyticsEventDataSourceFactory create(DataModule module,
      Provider<AnalyticsApi> apiProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new DataModule_ProvideAnalyticsEventDataSourceFactory(module, apiProvider, networkConfigurationProvider);
  }

  // Returns the module's value unchanged but throws if it is null.
  public static AnalyticsEventDataSource provideAnalyticsEventDataSource(DataModule instance, AnalyticsApi api,
      NetworkConfiguration networkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsEventDataSource(api, networkConfiguration));
  }
}
