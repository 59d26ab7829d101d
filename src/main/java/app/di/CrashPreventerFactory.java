package app.di;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.preventer.CrashPreventer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Bound from a StorageModule held in a field named pushModule. One EventManager is resolved per
 * get().
 */
public final class CrashPreventerFactory implements Factory<CrashPreventer> {
  private final StorageModule pushModule;

  private final Provider<EventManager> eventManager;

  public CrashPreventerFactory(StorageModule pushModule, Provider<EventManager> eventManager) {
    this.pushModule = pushModule;
    this.eventManager = eventManager;
  }

  @Override
  public CrashPreventer get() {
    return provideCrashPreventer(pushModule, eventManager.get());
  }

  public static CrashPreventerFactory create(StorageModule pushModule,
      Provider<EventManager> eventManager) {
    return new CrashPreventerFactory(pushModule, eventManager);
  }

  public static CrashPreventer provideCrashPreventer(StorageModule pushModule,
      EventManager eventManager) {
    // A null from provideCrashPreventer surfaces as a NullPointerException at provision time, not
    // later at use.
    return Preconditions.checkNotNullFromProvides(pushModule.provideCrashPreventer(eventManager));
  }
}
