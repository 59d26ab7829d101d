/*
 * Dagger Factory for CrashPreventer: each get() resolves the analytics EventManager and passes it
 * to LibModule.provideCrashPreventer, returning the non-null result.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.preventer.CrashPreventer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideCrashPreventerFactory implements Factory<CrashPreventer> {
  private final LibModule module;

  /**
   * Held as a Provider, so the EventManager is looked up at each get() and not when the factory is
   * created.
   */
  private final Provider<EventManager> analyticsEventManagerProvider;

  public LibModule_ProvideCrashPreventerFactory(LibModule module, Provider<EventManager> analyticsEventManagerProvider) {
    this.module = module;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public CrashPreventer get() {
    // If resolving the EventManager throws, this call throws too and no CrashPreventer is created.
    return provideCrashPreventer(module, analyticsEventManagerProvider.get());
  }

  public static LibModule_ProvideCrashPreventerFactory create(LibModule module, Provider<EventManager> analyticsEventManagerProvider) {
    return new LibModule_ProvideCrashPreventerFactory(module, analyticsEventManagerProvider);
  }

  public static CrashPreventer provideCrashPreventer(LibModule instance, EventManager analyticsEventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashPreventer(analyticsEventManager));
  }
}
