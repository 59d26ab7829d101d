/*
 * Dagger members injector that fills the authController and preferenceXStore fields of a
 * PeriodicLoginWorker. injectMembers pulls one value from each stored provider and assigns the
 * fields in that order. The static inject methods let callers set either field on its own with a
 * value they already hold.
 */
package app.inject.worker;

import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.PreferenceXStore;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodicLoginWorkerInjector implements MembersInjector<PeriodicLoginWorker> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<PreferenceXStore> preferenceXStoreProvider;

  public PeriodicLoginWorkerInjector(
      Provider<AuthController> authControllerProvider,
      Provider<PreferenceXStore> preferenceXStoreProvider) {
    this.authControllerProvider = authControllerProvider;
    this.preferenceXStoreProvider = preferenceXStoreProvider;
  }

  public static MembersInjector<PeriodicLoginWorker> create(
      Provider<AuthController> authControllerProvider,
      Provider<PreferenceXStore> preferenceXStoreProvider) {
    return new PeriodicLoginWorkerInjector(authControllerProvider, preferenceXStoreProvider);
  }

  @Override
  public void injectMembers(PeriodicLoginWorker instance) {
    // Writes the field directly, not through injectAuthController, but both paths set the same
    // field.
    instance.authController = authControllerProvider.get();
    // Each call fetches fresh values from both providers, so injecting again may replace the
    // earlier objects, depending on provider scoping.
    injectPreferenceXStore(instance, preferenceXStoreProvider.get());
  }

  public static void injectAuthController(
      PeriodicLoginWorker instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectPreferenceXStore(
      PeriodicLoginWorker instance, PreferenceXStore preferenceXStore) {
    instance.preferenceXStore = preferenceXStore;
  }
}
