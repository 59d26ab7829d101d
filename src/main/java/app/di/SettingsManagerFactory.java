/*
 * Supplies PushXSettingsManager: get() resolves the Context provider and calls
 * StorageModule.provideSettingsManager through the static provideSettingsManager, which rejects a
 * null result. Nothing is kept between calls, so whether callers share one manager depends on the
 * module and on how the component holds this factory.
 */
package app.di;

import android.content.Context;

import app.inject.event.PushXSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PushXSettingsManager. Only a Context is needed.
 */
public final class SettingsManagerFactory implements Factory<PushXSettingsManager> {
  private final StorageModule storageModule;

  private final Provider<Context> context;

  public SettingsManagerFactory(StorageModule storageModule, Provider<Context> context) {
    this.storageModule = storageModule;
    this.context = context;
  }

  @Override
  public PushXSettingsManager get() {
    // The Context is requested from its provider again on each call.
    return provideSettingsManager(storageModule, context.get());
  }

  public static SettingsManagerFactory create(StorageModule storageModule, Provider<Context> context) {
    return new SettingsManagerFactory(storageModule, context);
  }

  public static PushXSettingsManager provideSettingsManager(StorageModule storageModule, Context context) {
    // A null from provideSettingsManager throws a NullPointerException here rather than at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(storageModule.provideSettingsManager(context));
  }
}
