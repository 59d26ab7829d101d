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

/**
 * Builds an AuthController from the module and eight providers. Nothing is cached here, so every
 * get() resolves all providers again and calls the module method again.
 */
public final class AuthClientFactory implements Factory<AuthController> {
  private final AuthModule appModule;

  private final Provider<Context> context;

  private final Provider<PreferenceXStore> localStore;

  private final Provider<DeviceInfo> registrationConfig;

  /**
   * Despite its name, this field supplies the Encryptor. Arguments are matched by type and
   * position, not by field name.
   */
  private final Provider<Encryptor> eventTracker;

  private final Provider<PushXConfiguration> notificationSettings;

  private final Provider<EventManager> eventManager;

  private final Provider<RegistrationApi> registrationApi;

  private final Provider<CrashPreventer> crashPreventer;

  public AuthClientFactory(AuthModule appModule, Provider<Context> context,
      Provider<PreferenceXStore> localStore, Provider<DeviceInfo> registrationConfig,
      Provider<Encryptor> eventTracker, Provider<PushXConfiguration> notificationSettings,
      Provider<EventManager> eventManager, Provider<RegistrationApi> registrationApi,
      Provider<CrashPreventer> crashPreventer) {
    this.appModule = appModule;
    this.context = context;
    this.localStore = localStore;
    this.registrationConfig = registrationConfig;
    this.eventTracker = eventTracker;
    this.notificationSettings = notificationSettings;
    this.eventManager = eventManager;
    this.registrationApi = registrationApi;
    this.crashPreventer = crashPreventer;
  }

  @Override
  public AuthController get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order written.
    // If one throws, the later ones are never asked and the module method is not called.
    return provideAuthManager(appModule, context.get(), localStore.get(), registrationConfig.get(), eventTracker.get(), notificationSettings.get(), eventManager.get(), registrationApi.get(), crashPreventer.get());
  }

  public static AuthClientFactory create(AuthModule appModule, Provider<Context> context,
      Provider<PreferenceXStore> localStore, Provider<DeviceInfo> registrationConfig,
      Provider<Encryptor> eventTracker, Provider<PushXConfiguration> notificationSettings,
      Provider<EventManager> eventManager, Provider<RegistrationApi> registrationApi,
      Provider<CrashPreventer> crashPreventer) {
    return new AuthClientFactory(appModule, context, localStore, registrationConfig, eventTracker, notificationSettings, eventManager, registrationApi, crashPreventer);
  }

  public static AuthController provideAuthManager(AuthModule appModule, Context context,
      PreferenceXStore localStore, DeviceInfo registrationConfig, Encryptor eventTracker,
      PushXConfiguration notificationSettings, EventManager eventManager,
      RegistrationApi registrationApi, CrashPreventer crashPreventer) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(appModule.provideAuthManager(context, localStore, registrationConfig, eventTracker, notificationSettings, eventManager, registrationApi, crashPreventer));
  }
}
