/*
 * Fills a RegistrationWorker with the analytics EventManager, a Configuration, a PushRepo and a
 * TokenController. The Providers are stored at construction, and each is asked for a value only
 * when injectMembers runs, once per field per call. The EventManager goes through the shared
 * DefaultCoWorker setter first. This class's three static setters then write the remaining fields
 * in declaration order.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("BooleanParameter")
public final class RegistrationWorker_MembersInjector implements MembersInjector<RegistrationWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  private final Provider<TokenController> tokenControllerProvider;

  public RegistrationWorker_MembersInjector(Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider, Provider<PushRepo> pushRepoProvider,
      Provider<TokenController> tokenControllerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.configurationProvider = configurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.tokenControllerProvider = tokenControllerProvider;
  }

  public static MembersInjector<RegistrationWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider, Provider<PushRepo> pushRepoProvider,
      Provider<TokenController> tokenControllerProvider) {
    return new RegistrationWorker_MembersInjector(analyticsEventManagerProvider, configurationProvider, pushRepoProvider, tokenControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationWorker instance) {
    // If any provider throws, injection stops at that point and the later fields, such as the
    // TokenController, remain unset, so a worker whose injection failed should not be used.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectPushRepo(instance, pushRepoProvider.get());
    injectTokenController(instance, tokenControllerProvider.get());
  }

  public static void injectConfiguration(RegistrationWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectPushRepo(RegistrationWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  /**
   * Public and static, so the TokenController can be assigned without a Provider, for example with
   * a known instance; it overwrites whatever the field held before.
   */
  public static void injectTokenController(RegistrationWorker instance,
      TokenController tokenController) {
    instance.tokenController = tokenController;
  }
}
