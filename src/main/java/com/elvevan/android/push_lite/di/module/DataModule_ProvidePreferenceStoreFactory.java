/*
 * Dagger Factory for PreferenceStore: each get() resolves a Context and a PreferenceConfiguration
 * and hands them to DataModule.providePreferenceStore, rejecting a null result. create wraps
 * providers for later use, while the static providePreferenceStore takes values a caller already
 * holds.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferenceStoreFactory implements Factory<PreferenceStore> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceConfiguration> configurationProvider;

  public DataModule_ProvidePreferenceStoreFactory(DataModule module, Provider<Context> contextProvider, Provider<PreferenceConfiguration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PreferenceStore get() {
    return providePreferenceStore(module, contextProvider.get(), configurationProvider.get());
  }

  public static DataModule_ProvidePreferenceStoreFactory create(DataModule module, Provider<Context> contextProvider, Provider<PreferenceConfiguration> configurationProvider) {
    return new DataModule_ProvidePreferenceStoreFactory(module, contextProvider, configurationProvider);
  }

  public static PreferenceStore providePreferenceStore(DataModule instance, Context context, PreferenceConfiguration configuration) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing store fails at injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceStore(context, configuration));
  }
}
