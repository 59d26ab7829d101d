/*
 * Dagger factory for DeviceInfo. Each get() calls the module's provideTokenBuilder, which takes no
 * other dependencies.
 */
package app.di;

import com.elvevan.android.push_x.auth.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final AuthModule authModule;

  public DeviceInfoFactory(AuthModule authModule) {
    this.authModule = authModule;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(authModule);
  }

  public static DeviceInfoFactory create(AuthModule authModule) {
    return new DeviceInfoFactory(authModule);
  }

  public static DeviceInfo provideDeviceInfo(AuthModule authModule) {
    // A null result from the module fails here instead of reaching the injected code.
    return Preconditions.checkNotNullFromProvides(authModule.provideTokenBuilder());
  }
}
