/*
 * Fills a MessageReceiverWorker with its analytics EventManager, a Configuration, an IdsStorage
 * and an ISyncController. The Providers are held from construction and queried only inside
 * injectMembers, with one get() per field per call. Calling injectMembers twice therefore fetches
 * each dependency again and overwrites the fields. The static setters assign directly and can be
 * used on their own.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("BooleanParameter")
public final class MessageReceiverWorker_MembersInjector implements MembersInjector<MessageReceiverWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the IdsStorage that is bound under the name shown on injectPushProcessedIdsStorage.
   */
  private final Provider<IdsStorage> pushProcessedIdsStorageProvider;

  private final Provider<ISyncController> syncControllerProvider;

  public MessageReceiverWorker_MembersInjector(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<IdsStorage> pushProcessedIdsStorageProvider,
      Provider<ISyncController> syncControllerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.configurationProvider = configurationProvider;
    this.pushProcessedIdsStorageProvider = pushProcessedIdsStorageProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  public static MembersInjector<MessageReceiverWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<IdsStorage> pushProcessedIdsStorageProvider,
      Provider<ISyncController> syncControllerProvider) {
    return new MessageReceiverWorker_MembersInjector(analyticsEventManagerProvider, configurationProvider, pushProcessedIdsStorageProvider, syncControllerProvider);
  }

  @Override
  public void injectMembers(MessageReceiverWorker instance) {
    // Reuses the DefaultCoWorker setter, which compiles because this worker is passed where a
    // DefaultCoWorker is expected; the inherited field is set before the worker's own fields.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectPushProcessedIdsStorage(instance, pushProcessedIdsStorageProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
  }

  public static void injectConfiguration(MessageReceiverWorker instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }

  @Named("PendingProcessedPushIdsStorage")
  public static void injectPushProcessedIdsStorage(MessageReceiverWorker instance,
      IdsStorage pushProcessedIdsStorage) {
    instance.pushProcessedIdsStorage = pushProcessedIdsStorage;
  }

  public static void injectSyncController(MessageReceiverWorker instance,
      ISyncController syncController) {
    instance.syncController = syncController;
  }
}
