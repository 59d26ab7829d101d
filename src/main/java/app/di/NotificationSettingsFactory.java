package app.di;

import android.content.Context;

import app.pushx.config.PushXConfiguration;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PushXConfiguration through provideConfiguration. Fields named notificationSettings in
 * other factories hold this type.
 */
public final class NotificationSettingsFactory implements Factory<PushXConfiguration> {
  private final StorageModule pushModule;

  private final Provider<Context> context;

  private final Provider<EventManager> eventManager;

  public NotificationSettingsFactory(StorageModule pushModule, Provider<Context> context,
      Provider<EventManager> eventManager) {
    this.pushModule = pushModule;
    this.context = context;
    this.eventManager = eventManager;
  }

  @Override
  public PushXConfiguration get() {
    // Each call resolves Context, then EventManager, and calls the module again. Any caching has
    // to come from the providers' scoping.
    return provideNotificationSettings(pushModule, context.get(), eventManager.get());
  }

  public static NotificationSettingsFactory create(StorageModule pushModule,
      Provider<Context> context, Provider<EventManager> eventManager) {
    return new NotificationSettingsFactory(pushModule, context, eventManager);
  }

  public static PushXConfiguration provideNotificationSettings(StorageModule pushModule,
      Context context, EventManager eventManager) {
    // A null configuration throws here.
    return Preconditions.checkNotNullFromProvides(pushModule.provideConfiguration(context, eventManager));
  }
}
