/*
 * Dagger Factory that obtains the image module's OkHttpClient from ImageModule.provideOkHttpClient
 * and needs no other dependencies.
 */
package com.elvevan.android.push_lite.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ImageModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ImageModule module;

  public ImageModule_ProvideOkHttpClientFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each direct get() builds a new client through the module's builder; only the component's
    // singleton caching makes the client shared.
    return provideOkHttpClient(module);
  }

  public static ImageModule_ProvideOkHttpClientFactory create(ImageModule module) {
    return new ImageModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ImageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
