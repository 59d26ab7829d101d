package app.di;

import android.content.Context;

import com.elvevan.android.push_lite.notification.NotificationGenerator;
import push.registration.RegistrationChannel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite the class name, the bound type is RegistrationChannel. It is built by
 * provideNotificationHandler from a Context and a NotificationGenerator.
 */
public final class NotificationHelperFactory implements Factory<RegistrationChannel> {
  private final NotificationModule2 notificationModule;

  private final Provider<Context> context;

  private final Provider<NotificationGenerator> notificationGenerator;

  public NotificationHelperFactory(NotificationModule2 notificationModule,
      Provider<Context> context, Provider<NotificationGenerator> notificationGenerator) {
    this.notificationModule = notificationModule;
    this.context = context;
    this.notificationGenerator = notificationGenerator;
  }

  @Override
  public RegistrationChannel get() {
    // Context is resolved before the NotificationGenerator. Each call builds through the module
    // again.
    return provideNotificationHelper(notificationModule, context.get(), notificationGenerator.get());
  }

  public static NotificationHelperFactory create(NotificationModule2 notificationModule,
      Provider<Context> context, Provider<NotificationGenerator> notificationGenerator) {
    return new NotificationHelperFactory(notificationModule, context, notificationGenerator);
  }

  public static RegistrationChannel provideNotificationHelper(
      NotificationModule2 notificationModule, Context context,
      NotificationGenerator notificationGenerator) {
    // A null from provideNotificationHandler throws here.
    return Preconditions.checkNotNullFromProvides(notificationModule.provideNotificationHandler(context, notificationGenerator));
  }
}
