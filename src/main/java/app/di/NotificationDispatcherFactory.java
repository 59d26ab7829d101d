package app.di;

import android.content.Context;

import app.inject.event.PushXSettingsManager;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_x.network.PushActionRepository;
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The dispatcher has five dependencies, including the settings manager, the PushActionRepository
 * and the bundle mapper.
 */
public final class NotificationDispatcherFactory implements Factory<PushXNotificationDispatcher> {
  private final NotificationModule2 notificationModule;

  private final Provider<Context> context;

  private final Provider<PushXSettingsManager> configStore;

  private final Provider<PushActionRepository> networkClient;

  private final Provider<BundleToNotificationMapper> bundleMapper;

  private final Provider<EventManager> eventManager;

  public NotificationDispatcherFactory(NotificationModule2 notificationModule,
      Provider<Context> context, Provider<PushXSettingsManager> configStore,
      Provider<PushActionRepository> networkClient,
      Provider<BundleToNotificationMapper> bundleMapper, Provider<EventManager> eventManager) {
    this.notificationModule = notificationModule;
    this.context = context;
    this.configStore = configStore;
    this.networkClient = networkClient;
    this.bundleMapper = bundleMapper;
    this.eventManager = eventManager;
  }

  @Override
  public PushXNotificationDispatcher get() {
    // The five providers resolve left to right, and each get() resolves them all again. This means
    // networkClient can yield a new PushActionRepository per dispatcher unless its binding is
    // scoped.
    return provideNotificationDispatcher(notificationModule, context.get(), configStore.get(), networkClient.get(), bundleMapper.get(), eventManager.get());
  }

  public static NotificationDispatcherFactory create(NotificationModule2 notificationModule,
      Provider<Context> context, Provider<PushXSettingsManager> configStore,
      Provider<PushActionRepository> networkClient,
      Provider<BundleToNotificationMapper> bundleMapper, Provider<EventManager> eventManager) {
    return new NotificationDispatcherFactory(notificationModule, context, configStore, networkClient, bundleMapper, eventManager);
  }

  public static PushXNotificationDispatcher provideNotificationDispatcher(
      NotificationModule2 notificationModule, Context context, PushXSettingsManager configStore,
      PushActionRepository networkClient, BundleToNotificationMapper bundleMapper,
      EventManager eventManager) {
    // A null from provideDispatcher throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(notificationModule.provideDispatcher(context, configStore, networkClient, bundleMapper, eventManager));
  }
}
