/*
 * Supplies an IdsStorage by calling DataModule.providePendingProcessingStore with a Context. get()
 * resolves the context provider again on each call, and the factory keeps no storage instance. The
 * static method lets callers pass a context directly. A null from the module throws
 * NullPointerException through checkNotNullFromProvides.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvidePendingProcessingStoreFactory implements Factory<IdsStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePendingProcessingStoreFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdsStorage get() {
    return providePendingProcessingStore(module, contextProvider.get());
  }

  public static DataModule_ProvidePendingProcessingStoreFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePendingProcessingStoreFactory(module, contextProvider);
  }

  public static IdsStorage providePendingProcessingStore(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePendingProcessingStore(context));
  }
}
