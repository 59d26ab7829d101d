package app.di;

import com.elvevan.android.push_x.auth.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() resolves the Retrofit provider again, so whether APIs share one Retrofit depends on
 * that provider's scoping.
 */
public final class RegistrationApiFactory implements Factory<RegistrationApi> {
  private final AuthModule appModule;

  private final Provider<Retrofit> retrofit;

  public RegistrationApiFactory(AuthModule appModule, Provider<Retrofit> retrofit) {
    this.appModule = appModule;
    this.retrofit = retrofit;
  }

  @Override
  public RegistrationApi get() {
    return provideRegistrationApi(appModule, retrofit.get());
  }

  public static RegistrationApiFactory create(AuthModule appModule, Provider<Retrofit> retrofit) {
    return new RegistrationApiFactory(appModule, retrofit);
  }

  public static RegistrationApi provideRegistrationApi(AuthModule appModule, Retrofit retrofit) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(appModule.provideRegistrationApi(retrofit));
  }
}
