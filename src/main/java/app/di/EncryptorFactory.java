/*
 * Supplies the Encryptor binding: get() resolves the EventManager provider and passes it with the
 * module to the static provideEncryptor, which calls AuthModule.provideEncryptor and rejects a
 * null result; create builds the factory from the same two inputs.
 */
package app.di;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import crypto.Encryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Encryptor through the module's provideEncryptor.
 */
public final class EncryptorFactory implements Factory<Encryptor> {
  private final AuthModule authModule;

  private final Provider<EventManager> eventManager;

  public EncryptorFactory(AuthModule authModule, Provider<EventManager> eventManager) {
    this.authModule = authModule;
    this.eventManager = eventManager;
  }

  @Override
  public Encryptor get() {
    // Nothing is kept between calls, so every get() asks the provider and calls the module again.
    return provideEncryptor(authModule, eventManager.get());
  }

  public static EncryptorFactory create(AuthModule authModule,
      Provider<EventManager> eventManager) {
    return new EncryptorFactory(authModule, eventManager);
  }

  public static Encryptor provideEncryptor(AuthModule authModule, EventManager eventManager) {
    // The EventManager is resolved once per get(). A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(authModule.provideEncryptor(eventManager));
  }
}
