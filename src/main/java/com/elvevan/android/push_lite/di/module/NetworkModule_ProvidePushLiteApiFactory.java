/*
 * Turns a Retrofit instance into a PushLiteApi by fetching it from retrofitProvider and passing it
 * to NetworkModule.providePushLiteApi, rejecting a null result. Nothing is cached, so each get()
 * asks both the provider and the module again.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePushLiteApiFactory implements Factory<PushLiteApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePushLiteApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushLiteApi get() {
    // The Retrofit is resolved only at this point, so creating this factory does not build the
    // Retrofit instance.
    return providePushLiteApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushLiteApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushLiteApiFactory(module, retrofitProvider);
  }

  public static PushLiteApi providePushLiteApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePushLiteApi(retrofit));
  }
}
