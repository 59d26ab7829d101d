/*
 * Produces a CrashPreventer by fetching an EventManager from its provider and handing it to the
 * StorageModule. The constructor and create() only store the provider, and get() does the
 * resolving and delegating.
 */
package app.di;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.preventer.CrashPreventer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Bound from a StorageModule. One EventManager is resolved per get().
 */
public final class CrashPreventerFactory implements Factory<CrashPreventer> {
  private final StorageModule storageModule;

  private final Provider<EventManager> eventManager;

  public CrashPreventerFactory(StorageModule storageModule, Provider<EventManager> eventManager) {
    this.storageModule = storageModule;
    this.eventManager = eventManager;
  }

  @Override
  public CrashPreventer get() {
    // No instance is kept, so each call asks the module again with whatever EventManager the
    // provider yields.
    return provideCrashPreventer(storageModule, eventManager.get());
  }

  public static CrashPreventerFactory create(StorageModule storageModule,
      Provider<EventManager> eventManager) {
    return new CrashPreventerFactory(storageModule, eventManager);
  }

  public static CrashPreventer provideCrashPreventer(StorageModule storageModule,
      EventManager eventManager) {
    // A null from the module is turned into a NullPointerException here rather than returned.
    return Preconditions.checkNotNullFromProvides(storageModule.provideCrashPreventer(eventManager));
  }
}
