package app.di;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import crypto.Encryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Encryptor through the module's provideEncryptor. The class and method names say
 * event tracker, but the bound type is Encryptor.
 */
public final class EventTrackerFactory implements Factory<Encryptor> {
  private final AuthModule appModule;

  private final Provider<EventManager> eventManager;

  public EventTrackerFactory(AuthModule appModule, Provider<EventManager> eventManager) {
    this.appModule = appModule;
    this.eventManager = eventManager;
  }

  @Override
  public Encryptor get() {
    return provideEventTracker(appModule, eventManager.get());
  }

  public static EventTrackerFactory create(AuthModule appModule,
      Provider<EventManager> eventManager) {
    return new EventTrackerFactory(appModule, eventManager);
  }

  public static Encryptor provideEventTracker(AuthModule appModule, EventManager eventManager) {
    // The EventManager is resolved once per get(). A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(appModule.provideEncryptor(eventManager));
  }
}
