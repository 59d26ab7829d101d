/*
 * Builds a PushXConfiguration on demand by resolving a Context and an EventManager from their
 * providers and passing them, with the held StorageModule, to the module's configuration method.
 * The static provideConfiguration skips the providers when a caller already holds the arguments.
 */
package app.di;

import android.content.Context;

import app.pushx.config.PushXConfiguration;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PushXConfiguration through provideConfiguration.
 */
public final class ConfigurationFactory implements Factory<PushXConfiguration> {
  private final StorageModule storageModule;

  private final Provider<Context> context;

  private final Provider<EventManager> eventManager;

  public ConfigurationFactory(StorageModule storageModule, Provider<Context> context,
      Provider<EventManager> eventManager) {
    this.storageModule = storageModule;
    this.context = context;
    this.eventManager = eventManager;
  }

  @Override
  public PushXConfiguration get() {
    // Context is resolved before EventManager, and both are fetched again on every call, so this
    // factory caches nothing.
    return provideConfiguration(storageModule, context.get(), eventManager.get());
  }

  public static ConfigurationFactory create(StorageModule storageModule,
      Provider<Context> context, Provider<EventManager> eventManager) {
    return new ConfigurationFactory(storageModule, context, eventManager);
  }

  public static PushXConfiguration provideConfiguration(StorageModule storageModule,
      Context context, EventManager eventManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(storageModule.provideConfiguration(context, eventManager));
  }
}
