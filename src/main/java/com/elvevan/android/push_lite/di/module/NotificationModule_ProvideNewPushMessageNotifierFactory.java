/*
 * Creates a NewPushMessageNotifier from a Context, a NotificationGenerator and an
 * ImageDownloaderRepo by way of NotificationModule.provideNewPushMessageNotifier. get() resolves
 * the three dependencies from their providers and forwards them to the static method, which
 * callers that already hold the values can also use directly. Building each dependency is deferred
 * until get() asks for it. No notifier is kept between calls.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNewPushMessageNotifierFactory implements Factory<NewPushMessageNotifier> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  /**
   * The generator is resolved lazily and is not built until get() is called.
   */
  private final Provider<NotificationGenerator> notificationGeneratorProvider;

  private final Provider<ImageDownloaderRepo> imageDownloaderRepoProvider;

  public NotificationModule_ProvideNewPushMessageNotifierFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationGenerator> notificationGeneratorProvider,
      Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
    this.imageDownloaderRepoProvider = imageDownloaderRepoProvider;
  }

  @Override
  public NewPushMessageNotifier get() {
    // Arguments are fetched in parameter order: context, then generator, then image repository. If
    // an earlier provider fails, the later ones are never asked.
    return provideNewPushMessageNotifier(module, contextProvider.get(), notificationGeneratorProvider.get(), imageDownloaderRepoProvider.get());
  }

  public static NotificationModule_ProvideNewPushMessageNotifierFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<NotificationGenerator> notificationGeneratorProvider,
      Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    return new NotificationModule_ProvideNewPushMessageNotifierFactory(module, contextProvider, notificationGeneratorProvider, imageDownloaderRepoProvider);
  }

  public static NewPushMessageNotifier provideNewPushMessageNotifier(NotificationModule instance,
      Context context, NotificationGenerator notificationGenerator,
      ImageDownloaderRepo imageDownloaderRepo) {
    // checkNotNullFromProvides ensures the returned notifier is non-null and throws a
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideNewPushMessageNotifier(context, notificationGenerator, imageDownloaderRepo));
  }
}
