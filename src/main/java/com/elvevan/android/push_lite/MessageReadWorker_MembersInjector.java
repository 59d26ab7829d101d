/*
 * Fills the four dependency fields of a MessageReadWorker: the inherited analytics EventManager, a
 * PushRepo, a Configuration and a NetworkConfiguration. The constructor and create only keep the
 * four Providers, and nothing is fetched until injectMembers runs. injectMembers calls get() on
 * each provider once and hands the value to a static setter. The static setters write the fields
 * directly, so they can also be called alone with a ready value.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("BooleanParameter")
public final class MessageReadWorker_MembersInjector implements MembersInjector<MessageReadWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<PushRepo> pushRepoProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public MessageReadWorker_MembersInjector(Provider<EventManager> analyticsEventManagerProvider,
      Provider<PushRepo> pushRepoProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as MembersInjector.
   */
  public static MembersInjector<MessageReadWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<PushRepo> pushRepoProvider, Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new MessageReadWorker_MembersInjector(analyticsEventManagerProvider, pushRepoProvider,
        configurationProvider, networkConfigurationProvider);
  }

  @Override
  public void injectMembers(MessageReadWorker instance) {
    // The EventManager field belongs to the DefaultCoWorker supertype, so its setter is reused
    // rather than repeated here, and it runs before the fields of this worker.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    injectPushRepo(instance, pushRepoProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectNetworkConfiguration(instance, networkConfigurationProvider.get());
  }

  /**
   * Overwrites any earlier value and does no null check.
   */
  public static void injectPushRepo(MessageReadWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  public static void injectConfiguration(MessageReadWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(MessageReadWorker instance,
      NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }
}
