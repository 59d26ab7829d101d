package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final AuthModule appModule;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<Moshi> moshi;

  public RetrofitFactory(AuthModule appModule, Provider<OkHttpClient> okHttpClient,
      Provider<Moshi> moshi) {
    this.appModule = appModule;
    this.okHttpClient = okHttpClient;
    this.moshi = moshi;
  }

  @Override
  public Retrofit get() {
    // okHttpClient is resolved before moshi. If the client provider throws, moshi is never
    // requested.
    return provideRetrofit(appModule, okHttpClient.get(), moshi.get());
  }

  public static RetrofitFactory create(AuthModule appModule, Provider<OkHttpClient> okHttpClient,
      Provider<Moshi> moshi) {
    return new RetrofitFactory(appModule, okHttpClient, moshi);
  }

  public static Retrofit provideRetrofit(AuthModule appModule, OkHttpClient okHttpClient,
      Moshi moshi) {
    // Delegates to provideSaasRetrofit. The result must be non-null or this throws a
    // NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(appModule.provideSaasRetrofit(okHttpClient, moshi));
  }
}
