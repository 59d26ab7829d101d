/*
 * Assembles a NotificationDispatcher from five inputs and passes them to
 * NotificationModule.provideNotificationDispatcher: a Context, a PushSettingsManager, a bundle
 * mapper, a push-messages mapper and a Configuration. All five come through providers, so building
 * the mappers and the other inputs is deferred until get() runs. A null from the module becomes a
 * NullPointerException. Because nothing is cached, each get() produces whatever the module returns
 * on that call.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationDispatcherFactory implements Factory<NotificationDispatcher> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushSettingsManager> pushSettingsManagerProvider;

  /**
   * The two mapper providers have distinct types, so the compiler rejects any mix-up of their
   * positions in the constructor or in create.
   */
  private final Provider<BundleToNotificationMapper> bundleMapperProvider;

  private final Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider;

  private final Provider<Configuration> configurationProvider;

  public NotificationModule_ProvideNotificationDispatcherFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<PushSettingsManager> pushSettingsManagerProvider,
      Provider<BundleToNotificationMapper> bundleMapperProvider,
      Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushSettingsManagerProvider = pushSettingsManagerProvider;
    this.bundleMapperProvider = bundleMapperProvider;
    this.pushMessagesMapperProvider = pushMessagesMapperProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationDispatcher get() {
    // Five provider calls run left to right before the module method, with the context resolved
    // first and the configuration last.
    return provideNotificationDispatcher(module, contextProvider.get(), pushSettingsManagerProvider.get(), bundleMapperProvider.get(), pushMessagesMapperProvider.get(), configurationProvider.get());
  }

  /**
   * The argument order matches the constructor; the providers are stored but not called, so no
   * dependency is built here.
   */
  public static NotificationModule_ProvideNotificationDispatcherFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<PushSettingsManager> pushSettingsManagerProvider,
      Provider<BundleToNotificationMapper> bundleMapperProvider,
      Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      Provider<Configuration> configurationProvider) {
    return new NotificationModule_ProvideNotificationDispatcherFactory(module, contextProvider, pushSettingsManagerProvider, bundleMapperProvider, pushMessagesMapperProvider, configurationProvider);
  }

  public static NotificationDispatcher provideNotificationDispatcher(NotificationModule instance,
      Context context, PushSettingsManager pushSettingsManager,
      BundleToNotificationMapper bundleMapper,
      PushMessagesToNotificationMapper pushMessagesMapper, Configuration configuration) {
    // The null check applies only to the dispatcher the module returns; the five inputs are
    // forwarded as received.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDispatcher(context, pushSettingsManager, bundleMapper, pushMessagesMapper, configuration));
  }
}
