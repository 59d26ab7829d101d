/*
 * Supplies an EventManager by calling DataModule.provideAnalytics with an EventRepo and an
 * EventLocalStore. get() resolves the repo provider first and the local-store provider second, on
 * every call, so building either dependency is repeated each time unless the providers themselves
 * cache. The static provideAnalytics takes ready values instead. A null from the module throws
 * NullPointerException.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.EventRepo;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAnalyticsFactory implements Factory<EventManager> {
  private final DataModule module;

  private final Provider<EventRepo> eventRepoProvider;

  private final Provider<EventLocalStore> eventLocalStoreProvider;

  public DataModule_ProvideAnalyticsFactory(DataModule module,
      Provider<EventRepo> eventRepoProvider, Provider<EventLocalStore> eventLocalStoreProvider) {
    this.module = module;
    this.eventRepoProvider = eventRepoProvider;
    this.eventLocalStoreProvider = eventLocalStoreProvider;
  }

  @Override
  public EventManager get() {
    // When the providers are the repo and local-store factories in this package, one get() here
    // also triggers a data-source lookup, a context lookup and a mapper lookup.
    return provideAnalytics(module, eventRepoProvider.get(), eventLocalStoreProvider.get());
  }

  public static DataModule_ProvideAnalyticsFactory create(DataModule module,
      Provider<EventRepo> eventRepoProvider, Provider<EventLocalStore> eventLocalStoreProvider) {
    return new DataModule_ProvideAnalyticsFactory(module, eventRepoProvider, eventLocalStoreProvider);
  }

  public static EventManager provideAnalytics(DataModule instance, EventRepo eventRepo,
      EventLocalStore eventLocalStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(eventRepo, eventLocalStore));
  }
}
