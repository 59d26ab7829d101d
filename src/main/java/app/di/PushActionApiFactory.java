/*
 * Turns a Retrofit instance into a PushActionApi by handing it to
 * PushXNetworkModule.providePushActionApi, resolving the Retrofit from its provider on every
 * get().
 */
package app.di;

import com.elvevan.android.push_x.network.PushActionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PushActionApiFactory implements Factory<PushActionApi> {
  private final PushXNetworkModule networkModule;

  private final Provider<Retrofit> retrofit;

  public PushActionApiFactory(PushXNetworkModule networkModule, Provider<Retrofit> retrofit) {
    this.networkModule = networkModule;
    this.retrofit = retrofit;
  }

  @Override
  public PushActionApi get() {
    // Each call resolves a Retrofit afresh, so whether every API shares one Retrofit depends on
    // how that binding is scoped.
    return providePushActionApi(networkModule, retrofit.get());
  }

  public static PushActionApiFactory create(PushXNetworkModule networkModule,
      Provider<Retrofit> retrofit) {
    return new PushActionApiFactory(networkModule, retrofit);
  }

  public static PushActionApi providePushActionApi(PushXNetworkModule networkModule, Retrofit retrofit) {
    // Null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(networkModule.providePushActionApi(retrofit));
  }
}
