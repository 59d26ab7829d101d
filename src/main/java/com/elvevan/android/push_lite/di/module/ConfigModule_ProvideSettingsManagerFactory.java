/*
 * Supplies a PushSettingsManager by calling ConfigModule.provideSettingsManager with a Context,
 * resolving the context provider again on each get(). A null from the module throws
 * NullPointerException. PushComponentImpl's inject(PushSettingsManager) fills the manager's event
 * handler separately from this construction.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideSettingsManagerFactory implements Factory<PushSettingsManager> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvideSettingsManagerFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushSettingsManager get() {
    return provideSettingsManager(module, contextProvider.get());
  }

  public static ConfigModule_ProvideSettingsManagerFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvideSettingsManagerFactory(module, contextProvider);
  }

  public static PushSettingsManager provideSettingsManager(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager(context));
  }
}
