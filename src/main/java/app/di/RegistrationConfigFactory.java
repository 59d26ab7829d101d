package app.di;

import com.elvevan.android.push_x.auth.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no provider dependencies. DeviceInfo comes from the module's provideTokenBuilder alone.
 */
public final class RegistrationConfigFactory implements Factory<DeviceInfo> {
  private final AuthModule appModule;

  public RegistrationConfigFactory(AuthModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public DeviceInfo get() {
    return provideRegistrationConfig(appModule);
  }

  public static RegistrationConfigFactory create(AuthModule appModule) {
    return new RegistrationConfigFactory(appModule);
  }

  public static DeviceInfo provideRegistrationConfig(AuthModule appModule) {
    // A null from provideTokenBuilder throws here.
    return Preconditions.checkNotNullFromProvides(appModule.provideTokenBuilder());
  }
}
