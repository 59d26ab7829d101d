/*
 * Dagger Factory that produces an IdsStorage from DataModule.provideProcessedStore, needing only a
 * Context, which it resolves anew on each get().
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideProcessedStoreFactory implements Factory<IdsStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideProcessedStoreFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdsStorage get() {
    return provideProcessedStore(module, contextProvider.get());
  }

  public static DataModule_ProvideProcessedStoreFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideProcessedStoreFactory(module, contextProvider);
  }

  public static IdsStorage provideProcessedStore(DataModule instance, Context context) {
    // A null IdsStorage from the module throws NullPointerException here, so a value returned
    // through this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessedStore(context));
  }
}
