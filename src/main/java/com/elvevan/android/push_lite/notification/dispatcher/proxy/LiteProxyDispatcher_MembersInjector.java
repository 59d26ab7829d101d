/*
 * Fills two fields of a LiteProxyDispatcher for Dagger, the notification dispatcher and the
 * analytics event manager, from providers captured by the constructor or create(). injectMembers
 * fetches a value from each provider on every call and passes it to the matching static method.
 * Those static methods assign the fields directly, so the fields cannot be private, and a caller
 * can also use them with values it already has.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiteProxyDispatcher_MembersInjector implements MembersInjector<LiteProxyDispatcher> {
  private final Provider<NotificationDispatcher> notificationDispatcherProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  public LiteProxyDispatcher_MembersInjector(
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<EventManager> analyticsEventManagerProvider) {
    this.notificationDispatcherProvider = notificationDispatcherProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static MembersInjector<LiteProxyDispatcher> create(
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<EventManager> analyticsEventManagerProvider) {
    return new LiteProxyDispatcher_MembersInjector(
        notificationDispatcherProvider, analyticsEventManagerProvider);
  }

  @Override
  public void injectMembers(LiteProxyDispatcher instance) {
    // The dispatcher is set before the event manager, and both get() calls run on every injection.
    injectNotificationDispatcher(instance, notificationDispatcherProvider.get());
    injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
  }

  public static void injectNotificationDispatcher(
      LiteProxyDispatcher instance, NotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }

  public static void injectAnalyticsEventManager(
      LiteProxyDispatcher instance, EventManager analyticsEventManager) {
    // This is a plain assignment with no null check, so a null manager is stored as it is.
    instance.analyticsEventManager = analyticsEventManager;
  }
}
