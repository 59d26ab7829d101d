/*
 * Assembles a PushXNotificationDispatcher from a Context, a PushXSettingsManager, a
 * PushActionRepository, a BundleToNotificationMapper and an EventManager, which are fetched from
 * providers and forwarded to PushXNotificationModule.provideDispatcher. The constructor and
 * create() only store the providers, so no dependency is built until get() runs. The static
 * provideNotificationDispatcher takes already resolved values and is where the module is called
 * and its result null-checked.
 */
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

public final class NotificationDispatcherFactory implements Factory<PushXNotificationDispatcher> {
  /**
   * Module that receives all five resolved values; this factory adds only provider resolution and
   * the null check.
   */
  private final PushXNotificationModule notificationModule;

  private final Provider<Context> context;

  private final Provider<PushXSettingsManager> settingsManager;

  private final Provider<PushActionRepository> pushActionRepository;

  private final Provider<BundleToNotificationMapper> bundleMapper;

  private final Provider<EventManager> eventManager;

  public NotificationDispatcherFactory(PushXNotificationModule notificationModule,
      Provider<Context> context, Provider<PushXSettingsManager> settingsManager,
      Provider<PushActionRepository> pushActionRepository,
      Provider<BundleToNotificationMapper> bundleMapper, Provider<EventManager> eventManager) {
    this.notificationModule = notificationModule;
    this.context = context;
    this.settingsManager = settingsManager;
    this.pushActionRepository = pushActionRepository;
    this.bundleMapper = bundleMapper;
    this.eventManager = eventManager;
  }

  @Override
  public PushXNotificationDispatcher get() {
    // The five providers resolve left to right, and each get() resolves them all again. This means
    // pushActionRepository can yield a new PushActionRepository per dispatcher unless its binding is
    // scoped.
    return provideNotificationDispatcher(notificationModule, context.get(), settingsManager.get(), pushActionRepository.get(), bundleMapper.get(), eventManager.get());
  }

  /**
   * Equivalent to the constructor; it calls none of the providers.
   */
  public static NotificationDispatcherFactory create(PushXNotificationModule notificationModule,
      Provider<Context> context, Provider<PushXSettingsManager> settingsManager,
      Provider<PushActionRepository> pushActionRepository,
      Provider<BundleToNotificationMapper> bundleMapper, Provider<EventManager> eventManager) {
    return new NotificationDispatcherFactory(notificationModule, context, settingsManager, pushActionRepository, bundleMapper, eventManager);
  }

  public static PushXNotificationDispatcher provideNotificationDispatcher(
      PushXNotificationModule notificationModule, Context context, PushXSettingsManager settingsManager,
      PushActionRepository pushActionRepository, BundleToNotificationMapper bundleMapper,
      EventManager eventManager) {
    // Argument order must match provideDispatcher's parameters. A null return throws a
    // NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(notificationModule.provideDispatcher(context, settingsManager, pushActionRepository, bundleMapper, eventManager));
  }
}
