/*
 * Builds AuthController objects for Dagger. The factory holds the module and one provider per
 * dependency. Each get() call asks every provider for its value and passes the results to the
 * module's provideAuthManager. The static provideAuthManager lets generated code call the module
 * directly with values it has already resolved. The factory stores no AuthController, so whether
 * callers share one instance is decided by scoping outside this class.
 */
package app.di;

import android.content.Context;

import app.pushx.config.PushXConfiguration;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.auth.DeviceInfo;
import com.elvevan.android.push_x.auth.RegistrationApi;
import com.elvevan.android.push_x.local.PreferenceXStore;
import crypto.Encryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthControllerFactory implements Factory<AuthController> {
  private final AuthModule authModule;

  private final Provider<Context> context;

  private final Provider<PreferenceXStore> localStore;

  private final Provider<DeviceInfo> deviceInfo;

  private final Provider<Encryptor> encryptor;

  private final Provider<PushXConfiguration> configuration;

  private final Provider<EventManager> eventManager;

  private final Provider<RegistrationApi> registrationApi;

  private final Provider<CrashPreventer> crashPreventer;

  public AuthControllerFactory(AuthModule authModule, Provider<Context> context,
      Provider<PreferenceXStore> localStore, Provider<DeviceInfo> deviceInfo,
      Provider<Encryptor> encryptor, Provider<PushXConfiguration> configuration,
      Provider<EventManager> eventManager, Provider<RegistrationApi> registrationApi,
      Provider<CrashPreventer> crashPreventer) {
    this.authModule = authModule;
    this.context = context;
    this.localStore = localStore;
    this.deviceInfo = deviceInfo;
    this.encryptor = encryptor;
    this.configuration = configuration;
    this.eventManager = eventManager;
    this.registrationApi = registrationApi;
    this.crashPreventer = crashPreventer;
  }

  @Override
  public AuthController get() {
    // Providers are resolved on every call, left to right in the argument order. Any provider that
    // builds a new object each time therefore gives each AuthController its own copy.
    return provideAuthManager(authModule, context.get(), localStore.get(), deviceInfo.get(), encryptor.get(), configuration.get(), eventManager.get(), registrationApi.get(), crashPreventer.get());
  }

  public static AuthControllerFactory create(AuthModule authModule, Provider<Context> context,
      Provider<PreferenceXStore> localStore, Provider<DeviceInfo> deviceInfo,
      Provider<Encryptor> encryptor, Provider<PushXConfiguration> configuration,
      Provider<EventManager> eventManager, Provider<RegistrationApi> registrationApi,
      Provider<CrashPreventer> crashPreventer) {
    // Only wraps the providers: none of them is called until get() runs.
    return new AuthControllerFactory(authModule, context, localStore, deviceInfo, encryptor, configuration, eventManager, registrationApi, crashPreventer);
  }

  public static AuthController provideAuthManager(AuthModule authModule, Context context,
      PreferenceXStore localStore, DeviceInfo deviceInfo, Encryptor encryptor,
      PushXConfiguration configuration, EventManager eventManager,
      RegistrationApi registrationApi, CrashPreventer crashPreventer) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null AuthController from here.
    return Preconditions.checkNotNullFromProvides(authModule.provideAuthManager(context, localStore, deviceInfo, encryptor, configuration, eventManager, registrationApi, crashPreventer));
  }
}
