/*
 * Sets the analytics EventManager field of a DefaultCoWorker from a Provider, through Dagger's
 * MembersInjector interface. The static injectAnalyticsEventManager is also called by the worker
 * injectors shown in this package, which pass their own workers as a DefaultCoWorker, so this one
 * assignment serves all of them.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("BooleanParameter")
public final class DefaultCoWorker_MembersInjector implements MembersInjector<DefaultCoWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  public DefaultCoWorker_MembersInjector(Provider<EventManager> analyticsEventManagerProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static MembersInjector<DefaultCoWorker> create(
      Provider<EventManager> analyticsEventManagerProvider) {
    return new DefaultCoWorker_MembersInjector(analyticsEventManagerProvider);
  }

  @Override
  public void injectMembers(DefaultCoWorker instance) {
    // The provider is asked for a value on every call, and the result is stored without a null
    // check.
    injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
  }

  public static void injectAnalyticsEventManager(DefaultCoWorker instance,
      EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }
}
