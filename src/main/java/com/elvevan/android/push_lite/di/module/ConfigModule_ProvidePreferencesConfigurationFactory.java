/*
 * Supplies a PreferenceConfiguration by calling ConfigModule.providePreferencesConfiguration with
 * a Context. Both get() and the static method go through the same path. get() only adds the lookup
 * of the context provider, repeated on every call. A null from the module makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvidePreferencesConfigurationFactory implements Factory<PreferenceConfiguration> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvidePreferencesConfigurationFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceConfiguration get() {
    return providePreferencesConfiguration(module, contextProvider.get());
  }

  public static ConfigModule_ProvidePreferencesConfigurationFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvidePreferencesConfigurationFactory(module, contextProvider);
  }

  public static PreferenceConfiguration providePreferencesConfiguration(ConfigModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesConfiguration(context));
  }
}
