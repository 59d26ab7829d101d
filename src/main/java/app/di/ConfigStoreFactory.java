package app.di;

import android.content.Context;

import app.inject.event.PushXSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PushXSettingsManager, though the class is named for a config store. Only a Context is
 * needed.
 */
public final class ConfigStoreFactory implements Factory<PushXSettingsManager> {
  private final StorageModule pushModule;

  private final Provider<Context> context;

  public ConfigStoreFactory(StorageModule pushModule, Provider<Context> context) {
    this.pushModule = pushModule;
    this.context = context;
  }

  @Override
  public PushXSettingsManager get() {
    return provideConfigStore(pushModule, context.get());
  }

  public static ConfigStoreFactory create(StorageModule pushModule, Provider<Context> context) {
    return new ConfigStoreFactory(pushModule, context);
  }

  public static PushXSettingsManager provideConfigStore(StorageModule pushModule, Context context) {
    // A null from provideSettingsManager throws a NullPointerException here rather than at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(pushModule.provideSettingsManager(context));
  }
}
