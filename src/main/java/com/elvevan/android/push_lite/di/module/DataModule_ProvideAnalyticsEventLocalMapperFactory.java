/*
 * Supplies an EventLocalMapper from DataModule.provideAnalyticsEventLocalMapper, which takes no
 * arguments. The factory holds only the module, and get() calls it afresh each time. A null result
 * throws NullPointerException through checkNotNullFromProvides.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideAnalyticsEventLocalMapperFactory implements Factory<EventLocalMapper> {
  private final DataModule module;

  public DataModule_ProvideAnalyticsEventLocalMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EventLocalMapper get() {
    return provideAnalyticsEventLocalMapper(module);
  }

  public static DataModule_ProvideAnalyticsEventLocalMapperFactory create(DataModule module) {
    return new DataModule_ProvideAnalyticsEventLocalMapperFactory(module);
  }

  public static EventLocalMapper provideAnalyticsEventLocalMapper(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsEventLocalMapper());
  }
}
