/*
 * Supplies a PushMessagesToNotificationMapper by passing an EventManager, taken from its provider
 * when get() runs, to NotificationModule.providePushMessagesMapper. It has the same shape as the
 * bundle-mapper factory but calls a different module method. Like that factory, it rejects a null
 * result with a NullPointerException.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidePushMessagesMapperFactory implements Factory<PushMessagesToNotificationMapper> {
  private final NotificationModule module;

  private final Provider<EventManager> eventManagerProvider;

  public NotificationModule_ProvidePushMessagesMapperFactory(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public PushMessagesToNotificationMapper get() {
    return providePushMessagesMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvidePushMessagesMapperFactory create(
      NotificationModule module, Provider<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvidePushMessagesMapperFactory(module, eventManagerProvider);
  }

  public static PushMessagesToNotificationMapper providePushMessagesMapper(
      NotificationModule instance, EventManager eventManager) {
    // The static form lets a caller that already holds an EventManager reach the module without
    // going through eventManagerProvider.
    return Preconditions.checkNotNullFromProvides(instance.providePushMessagesMapper(eventManager));
  }
}
