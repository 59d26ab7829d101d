/*
 * Supplies an EventLocalStore by calling DataModule.provideAnalyticsLocalStore with a Context and
 * an EventLocalMapper. get() resolves the context provider before the mapper provider, each time
 * it is called, and keeps nothing. The static provideAnalyticsLocalStore accepts both values
 * directly. A null from the module makes checkNotNullFromProvides throw NullPointerException.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAnalyticsLocalStoreFactory implements Factory<EventLocalStore> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventLocalMapper> eventLocalMapperProvider;

  public DataModule_ProvideAnalyticsLocalStoreFactory(DataModule module,
      Provider<Context> contextProvider, Provider<EventLocalMapper> eventLocalMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventLocalMapperProvider = eventLocalMapperProvider;
  }

  @Override
  public EventLocalStore get() {
    // The mapper provider fits ConfigModule-free
    // DataModule_ProvideAnalyticsEventLocalMapperFactory, whose get() returns whatever the module
    // creates on that call.
    return provideAnalyticsLocalStore(module, contextProvider.get(), eventLocalMapperProvider.get());
  }

  public static DataModule_ProvideAnalyticsLocalStoreFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<EventLocalMapper> eventLocalMapperProvider) {
    return new DataModule_ProvideAnalyticsLocalStoreFactory(module, contextProvider, eventLocalMapperProvider);
  }

  public static EventLocalStore provideAnalyticsLocalStore(DataModule instance, Context context,
      EventLocalMapper eventLocalMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLocalStore(context, eventLocalMapper));
  }
}
