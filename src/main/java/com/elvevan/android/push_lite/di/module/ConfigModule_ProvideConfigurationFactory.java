/*
 * Supplies a Configuration by calling ConfigModule.provideConfiguration with a Context and an
 * EventManager. get() resolves both providers on every call, so no earlier result is reused. The
 * static provideConfiguration lets a caller pass ready values directly. A null returned by the
 * module becomes a NullPointerException from checkNotNullFromProvides.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventManager> eventManagerProvider;

  public ConfigModule_ProvideConfigurationFactory(ConfigModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public Configuration get() {
    // The context is fetched before the event manager, so if the context provider throws, the
    // event manager provider is never called.
    return provideConfiguration(module, contextProvider.get(), eventManagerProvider.get());
  }

  public static ConfigModule_ProvideConfigurationFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider) {
    return new ConfigModule_ProvideConfigurationFactory(module, contextProvider, eventManagerProvider);
  }

  public static Configuration provideConfiguration(ConfigModule instance, Context context,
      EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(context, eventManager));
  }
}
