/*
 * Builds a Retrofit from a Context, an OkHttpClient and a Moshi by forwarding them to
 * AuthModule.provideSaasRetrofit. Providers are stored at construction and read only in get(), in
 * the order context, okHttpClient, moshi.
 */
package app.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  /**
   * Same module type that RegistrationApiFactory uses to turn a Retrofit into a RegistrationApi.
   */
  private final AuthModule authModule;

  private final Provider<Context> context;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<Moshi> moshi;

  public RetrofitFactory(AuthModule authModule, Provider<Context> context,
      Provider<OkHttpClient> okHttpClient, Provider<Moshi> moshi) {
    this.authModule = authModule;
    this.context = context;
    this.okHttpClient = okHttpClient;
    this.moshi = moshi;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(authModule, context.get(), okHttpClient.get(), moshi.get());
  }

  public static RetrofitFactory create(AuthModule authModule, Provider<Context> context,
      Provider<OkHttpClient> okHttpClient, Provider<Moshi> moshi) {
    return new RetrofitFactory(authModule, context, okHttpClient, moshi);
  }

  public static Retrofit provideRetrofit(AuthModule authModule, Context context,
      OkHttpClient okHttpClient, Moshi moshi) {
    // The module method called is provideSaasRetrofit, not a method named like this one, so search
    // for that name when tracing the binding. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(authModule.provideSaasRetrofit(context, okHttpClient, moshi));
  }
}
