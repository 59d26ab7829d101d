/*
 * Dagger Factory for LocalImageSource: each get() resolves the Context and the analytics
 * EventManager and passes both to ImageModule.provideLocalImageResource, which constructs
 * LocalImageSource directly from them. The module marks this binding @Singleton, so the single
 * shared instance comes from the component's caching around this factory, not from the factory.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.LocalImageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageModule_ProvideLocalImageResourceFactory implements Factory<LocalImageSource> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  public ImageModule_ProvideLocalImageResourceFactory(ImageModule module, Provider<Context> contextProvider, Provider<EventManager> analyticsEventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public LocalImageSource get() {
    return provideLocalImageResource(module, contextProvider.get(), analyticsEventManagerProvider.get());
  }

  public static ImageModule_ProvideLocalImageResourceFactory create(ImageModule module, Provider<Context> contextProvider, Provider<EventManager> analyticsEventManagerProvider) {
    return new ImageModule_ProvideLocalImageResourceFactory(module, contextProvider, analyticsEventManagerProvider);
  }

  /**
   * Static form for callers that already hold a Context and an EventManager; it makes the same
   * module call and null check as get().
   */
  public static LocalImageSource provideLocalImageResource(ImageModule instance, Context context, EventManager analyticsEventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalImageResource(context, analyticsEventManager));
  }
}
