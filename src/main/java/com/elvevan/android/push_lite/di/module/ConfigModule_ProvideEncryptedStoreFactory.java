/*
 * Supplies an IEncryptedStore by calling ConfigModule.provideEncryptedStore with a Context. get()
 * asks the context provider again on each call and never keeps the store. The module must not
 * return null, or checkNotNullFromProvides throws NullPointerException.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideEncryptedStoreFactory implements Factory<IEncryptedStore> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvideEncryptedStoreFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IEncryptedStore get() {
    return provideEncryptedStore(module, contextProvider.get());
  }

  public static ConfigModule_ProvideEncryptedStoreFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvideEncryptedStoreFactory(module, contextProvider);
  }

  public static IEncryptedStore provideEncryptedStore(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStore(context));
  }
}
