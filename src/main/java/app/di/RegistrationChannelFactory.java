/*
 * Supplies RegistrationChannel instances: get() resolves the Context and NotificationGenerator
 * providers and passes them with the module to the static provideRegistrationChannel, which calls
 * PushXNotificationModule.provideRegistrationChannel and rejects a null result. The factory keeps
 * no instance, and the module method constructs a RegistrationChannel on every call, so each get()
 * yields a new channel.
 */
package app.di;

import android.content.Context;

import com.elvevan.android.push_lite.notification.NotificationGenerator;
import push.registration.RegistrationChannel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds RegistrationChannel. It is built by provideRegistrationChannel from a Context and a
 * NotificationGenerator.
 */
public final class RegistrationChannelFactory implements Factory<RegistrationChannel> {
  /**
   * The module that builds the channel; the same instance is used on every get().
   */
  private final PushXNotificationModule notificationModule;

  private final Provider<Context> context;

  private final Provider<NotificationGenerator> notificationGenerator;

  /**
   * Only stores the providers; nothing is resolved until get(), so a failing provider shows up
   * there and not at construction.
   */
  public RegistrationChannelFactory(PushXNotificationModule notificationModule,
      Provider<Context> context, Provider<NotificationGenerator> notificationGenerator) {
    this.notificationModule = notificationModule;
    this.context = context;
    this.notificationGenerator = notificationGenerator;
  }

  @Override
  public RegistrationChannel get() {
    // Context is resolved before the NotificationGenerator. Each call builds through the module
    // again.
    return provideRegistrationChannel(notificationModule, context.get(), notificationGenerator.get());
  }

  /**
   * Static counterpart of the constructor, for code that builds the factory by method call.
   */
  public static RegistrationChannelFactory create(PushXNotificationModule notificationModule,
      Provider<Context> context, Provider<NotificationGenerator> notificationGenerator) {
    return new RegistrationChannelFactory(notificationModule, context, notificationGenerator);
  }

  public static RegistrationChannel provideRegistrationChannel(
      PushXNotificationModule notificationModule, Context context,
      NotificationGenerator notificationGenerator) {
    // A null from provideRegistrationChannel throws here.
    return Preconditions.checkNotNullFromProvides(notificationModule.provideRegistrationChannel(context, notificationGenerator));
  }
}
