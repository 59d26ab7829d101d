/*
 * Dagger Factory for ISyncController, the widest binding in this set: each get() resolves eight
 * dependencies, among them the PushRepo, both configurations, the IPushController and two separate
 * IdsStorage instances, and passes them by position to LibModule.provideSyncController. Because
 * the IPushController is resolved within this call, building a sync controller first builds or
 * fetches a push controller. The result is null-checked before return.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideSyncControllerFactory implements Factory<ISyncController> {
  private final LibModule module;

  private final Provider<PushRepo> pushRepoImplProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<IPushController> pushControllerProvider;

  /**
   * Both IdsStorage providers share one type, so type checking cannot catch a swap; the waiting
   * store must stay fifth and the processed store sixth in the constructor, in create and in the
   * module call.
   */
  private final Provider<IdsStorage> waitingPushIdsStorageProvider;

  private final Provider<IdsStorage> pushProcessedIdsStorageProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameter order mirrors provideSyncController exactly, with Context last; keep the two lists
   * aligned when adding a dependency.
   */
  public LibModule_ProvideSyncControllerFactory(LibModule module, Provider<PushRepo> pushRepoImplProvider, Provider<Configuration> configurationProvider, Provider<NetworkConfiguration> networkConfigurationProvider, Provider<IPushController> pushControllerProvider, Provider<IdsStorage> waitingPushIdsStorageProvider, Provider<IdsStorage> pushProcessedIdsStorageProvider, Provider<EventManager> analyticsEventManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushControllerProvider = pushControllerProvider;
    this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
    this.pushProcessedIdsStorageProvider = pushProcessedIdsStorageProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISyncController get() {
    // Providers are called left to right, so if, for example, the NetworkConfiguration provider
    // throws, PushRepo and Configuration have already been resolved while the push controller,
    // both stores, EventManager and Context have not.
    return provideSyncController(module, pushRepoImplProvider.get(), configurationProvider.get(), networkConfigurationProvider.get(), pushControllerProvider.get(), waitingPushIdsStorageProvider.get(), pushProcessedIdsStorageProvider.get(), analyticsEventManagerProvider.get(), contextProvider.get());
  }

  public static LibModule_ProvideSyncControllerFactory create(LibModule module, Provider<PushRepo> pushRepoImplProvider, Provider<Configuration> configurationProvider, Provider<NetworkConfiguration> networkConfigurationProvider, Provider<IPushController> pushControllerProvider, Provider<IdsStorage> waitingPushIdsStorageProvider, Provider<IdsStorage> pushProcessedIdsStorageProvider, Provider<EventManager> analyticsEventManagerProvider, Provider<Context> contextProvider) {
    return new LibModule_ProvideSyncControllerFactory(module, pushRepoImplProvider, configurationProvider, networkConfigurationProvider, pushControllerProvider, waitingPushIdsStorageProvider, pushProcessedIdsStorageProvider, analyticsEventManagerProvider, contextProvider);
  }

  public static ISyncController provideSyncController(LibModule instance, PushRepo pushRepoImpl, Configuration configuration, NetworkConfiguration networkConfiguration, IPushController pushController, IdsStorage waitingPushIdsStorage, IdsStorage pushProcessedIdsStorage, EventManager analyticsEventManager, Context context) {
    // Static path for callers that already hold the eight values; it makes the same module call
    // and rejects a null controller with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncController(pushRepoImpl, configuration, networkConfiguration, pushController, waitingPushIdsStorage, pushProcessedIdsStorage, analyticsEventManager, context));
  }
}
