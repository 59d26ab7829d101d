/*
 * Supplies an EventRepo by calling DataModule.provideAnalyticsRepo with an
 * AnalyticsEventDataSource. get() asks the data-source provider on every call, and the factory
 * stores only the module and that provider. The static provideAnalyticsRepo takes a ready data
 * source. A null result from the module throws NullPointerException through
 * checkNotNullFromProvides.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.analytics.EventRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAnalyticsRepoFactory implements Factory<EventRepo> {
  private final DataModule module;

  private final Provider<AnalyticsEventDataSource> dataSourceProvider;

  public DataModule_ProvideAnalyticsRepoFactory(DataModule module,
      Provider<AnalyticsEventDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EventRepo get() {
    return provideAnalyticsRepo(module, dataSourceProvider.get());
  }

  public static DataModule_ProvideAnalyticsRepoFactory create(DataModule module,
      Provider<AnalyticsEventDataSource> dataSourceProvider) {
    return new DataModule_ProvideAnalyticsRepoFactory(module, dataSourceProvider);
  }

  public static EventRepo provideAnalyticsRepo(DataModule instance,
      AnalyticsEventDataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRepo(dataSource));
  }
}
