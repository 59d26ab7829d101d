/*
 * Supplies a BundleToNotificationMapper by taking an EventManager from its provider and passing it
 * to NotificationModule.provideBundleMapper. A null from the module ends in a
 * NullPointerException. Because no mapper is stored, each get() asks the module for a new one.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideBundleMapperFactory implements Factory<BundleToNotificationMapper> {
  private final NotificationModule module;

  private final Provider<EventManager> eventManagerProvider;

  public NotificationModule_ProvideBundleMapperFactory(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public BundleToNotificationMapper get() {
    // The EventManager is fetched on every call, so the new mapper receives whatever that provider
    // returns at this moment.
    return provideBundleMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvideBundleMapperFactory create(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvideBundleMapperFactory(module, eventManagerProvider);
  }

  public static BundleToNotificationMapper provideBundleMapper(NotificationModule instance,
      EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBundleMapper(eventManager));
  }
}
