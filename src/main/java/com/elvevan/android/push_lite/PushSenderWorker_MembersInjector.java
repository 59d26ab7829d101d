/*
 * Fills a PushSenderWorker with six dependencies: the analytics EventManager, a
 * NotificationDispatcher, a Configuration, a NetworkConfiguration, a PushRepo and an IdsStorage.
 * The constructor and create only store the Providers. injectMembers calls get() on each provider
 * once, in field order, and passes every result to a static setter that assigns the worker's
 * field. The EventManager goes through DefaultCoWorker_MembersInjector, because that field belongs
 * to the shared supertype.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("BooleanParameter")
public final class PushSenderWorker_MembersInjector implements MembersInjector<PushSenderWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<NotificationDispatcher> notificationDispatcherProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  /**
   * Holds the provider for the IdsStorage bound under the name on injectWaitingPushIdsStorage, not
   * the storage that MessageReceiverWorker receives.
   */
  private final Provider<IdsStorage> waitingPushIdsStorageProvider;

  public PushSenderWorker_MembersInjector(Provider<EventManager> analyticsEventManagerProvider,
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider, Provider<IdsStorage> waitingPushIdsStorageProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.notificationDispatcherProvider = notificationDispatcherProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
  }

  public static MembersInjector<PushSenderWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider, Provider<IdsStorage> waitingPushIdsStorageProvider) {
    // Returns the injector typed as MembersInjector, with the arguments kept in the constructor's
    // order.
    return new PushSenderWorker_MembersInjector(analyticsEventManagerProvider, notificationDispatcherProvider, configurationProvider, networkConfigurationProvider, pushRepoProvider, waitingPushIdsStorageProvider);
  }

  @Override
  public void injectMembers(PushSenderWorker instance) {
    // The EventManager setter lives on the supertype's injector and runs before the
    // worker-specific fields; if a provider throws at any step, injection stops there and the
    // later fields stay unset.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    injectNotificationDispatcher(instance, notificationDispatcherProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectNetworkConfiguration(instance, networkConfigurationProvider.get());
    injectPushRepo(instance, pushRepoProvider.get());
    injectWaitingPushIdsStorage(instance, waitingPushIdsStorageProvider.get());
  }

  public static void injectNotificationDispatcher(PushSenderWorker instance,
      NotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }

  public static void injectConfiguration(PushSenderWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(PushSenderWorker instance,
      NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }

  public static void injectPushRepo(PushSenderWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  /**
   * Uses the name PendingProcessingPushIdsStorage, which differs from the
   * PendingProcessedPushIdsStorage name on MessageReceiverWorker's setter, so each worker receives
   * its own IdsStorage binding.
   */
  @Named("PendingProcessingPushIdsStorage")
  public static void injectWaitingPushIdsStorage(PushSenderWorker instance,
      IdsStorage waitingPushIdsStorage) {
    // Replaces any earlier value without checks, so a null passed here is stored as it is.
    instance.waitingPushIdsStorage = waitingPushIdsStorage;
  }
}
