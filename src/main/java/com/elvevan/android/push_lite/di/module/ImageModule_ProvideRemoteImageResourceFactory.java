/*
 * Dagger Factory for RemoteImageSource that gathers its four inputs, a Context, an OkHttpClient,
 * the Configuration and the analytics EventManager, and passes them in that order to
 * ImageModule.provideRemoteImageResource. The module constructs RemoteImageSource from exactly
 * these values and marks the binding @Singleton, so the instance shared at runtime is the first
 * one this factory returns into the component's cache.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.RemoteImageSource;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageModule_ProvideRemoteImageResourceFactory implements Factory<RemoteImageSource> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  public ImageModule_ProvideRemoteImageResourceFactory(ImageModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Configuration> configurationProvider, Provider<EventManager> analyticsEventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configurationProvider = configurationProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public RemoteImageSource get() {
    // All four providers are resolved on each call in argument order; if Configuration or
    // EventManager cannot be produced, the exception propagates and no source is created.
    return provideRemoteImageResource(module, contextProvider.get(), okHttpClientProvider.get(), configurationProvider.get(), analyticsEventManagerProvider.get());
  }

  public static ImageModule_ProvideRemoteImageResourceFactory create(ImageModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Configuration> configurationProvider, Provider<EventManager> analyticsEventManagerProvider) {
    return new ImageModule_ProvideRemoteImageResourceFactory(module, contextProvider, okHttpClientProvider, configurationProvider, analyticsEventManagerProvider);
  }

  public static RemoteImageSource provideRemoteImageResource(ImageModule instance, Context context, OkHttpClient okHttpClient, Configuration configuration, EventManager analyticsEventManager) {
    // Throws NullPointerException if the module method yields null, so the singleton cache cannot
    // end up holding a null source.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteImageResource(context, okHttpClient, configuration, analyticsEventManager));
  }
}
