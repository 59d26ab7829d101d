/*
 * Supplies a NetworkConfiguration by calling ConfigModule.provideNetworkConfiguration with a
 * Context and an IEncryptedStore. get() resolves the context provider first and the
 * encrypted-store provider second, on every call, without caching. The static form lets a caller
 * hand in both values directly. A null result from the module raises NullPointerException through
 * checkNotNullFromProvides.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideNetworkConfigurationFactory implements Factory<NetworkConfiguration> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IEncryptedStore> encryptedStoreProvider;

  public ConfigModule_ProvideNetworkConfigurationFactory(ConfigModule module,
      Provider<Context> contextProvider, Provider<IEncryptedStore> encryptedStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public NetworkConfiguration get() {
    // If the encrypted-store provider is backed by ConfigModule_ProvideEncryptedStoreFactory, each
    // call here also asks that module for a store.
    return provideNetworkConfiguration(module, contextProvider.get(), encryptedStoreProvider.get());
  }

  public static ConfigModule_ProvideNetworkConfigurationFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<IEncryptedStore> encryptedStoreProvider) {
    return new ConfigModule_ProvideNetworkConfigurationFactory(module, contextProvider, encryptedStoreProvider);
  }

  public static NetworkConfiguration provideNetworkConfiguration(ConfigModule instance,
      Context context, IEncryptedStore encryptedStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConfiguration(context, encryptedStore));
  }
}
