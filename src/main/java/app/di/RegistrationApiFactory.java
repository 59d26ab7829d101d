/*
 * Provides a RegistrationApi by passing a Retrofit, resolved from its provider, to
 * AuthModule.provideRegistrationApi. RetrofitFactory uses the same AuthModule type to build
 * Retrofit instances.
 */
package app.di;

import com.elvevan.android.push_x.auth.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationApiFactory implements Factory<RegistrationApi> {
  private final AuthModule authModule;

  private final Provider<Retrofit> retrofit;

  public RegistrationApiFactory(AuthModule authModule, Provider<Retrofit> retrofit) {
    this.authModule = authModule;
    this.retrofit = retrofit;
  }

  @Override
  public RegistrationApi get() {
    // Retrofit is fetched on each call, so an unscoped binding may give each API its own Retrofit.
    return provideRegistrationApi(authModule, retrofit.get());
  }

  public static RegistrationApiFactory create(AuthModule authModule, Provider<Retrofit> retrofit) {
    return new RegistrationApiFactory(authModule, retrofit);
  }

  public static RegistrationApi provideRegistrationApi(AuthModule authModule, Retrofit retrofit) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(authModule.provideRegistrationApi(retrofit));
  }
}
