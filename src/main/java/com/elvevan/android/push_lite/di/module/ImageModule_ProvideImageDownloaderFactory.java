/*
 * Dagger Factory that builds the ImageDownloaderRepo by resolving a Context and the local and
 * remote image sources and passing them to ImageModule.provideImageDownloader, which wraps them in
 * ImageDownloaderRepoImpl. The module marks this binding @Singleton, yet this factory itself calls
 * the module on every get(); the single shared instance comes from the caching provider Dagger
 * places around scoped bindings.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.image.LocalImageSource;
import com.elvevan.android.push_lite.image.RemoteImageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageModule_ProvideImageDownloaderFactory implements Factory<ImageDownloaderRepo> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalImageSource> localImageSourceProvider;

  private final Provider<RemoteImageSource> remoteImageSourceProvider;

  public ImageModule_ProvideImageDownloaderFactory(ImageModule module, Provider<Context> contextProvider, Provider<LocalImageSource> localImageSourceProvider, Provider<RemoteImageSource> remoteImageSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localImageSourceProvider = localImageSourceProvider;
    this.remoteImageSourceProvider = remoteImageSourceProvider;
  }

  @Override
  public ImageDownloaderRepo get() {
    // Both image sources are fully resolved before the repo is built, so if either source cannot
    // be produced the exception propagates and no repo exists.
    return provideImageDownloader(module, contextProvider.get(), localImageSourceProvider.get(), remoteImageSourceProvider.get());
  }

  public static ImageModule_ProvideImageDownloaderFactory create(ImageModule module, Provider<Context> contextProvider, Provider<LocalImageSource> localImageSourceProvider, Provider<RemoteImageSource> remoteImageSourceProvider) {
    return new ImageModule_ProvideImageDownloaderFactory(module, contextProvider, localImageSourceProvider, remoteImageSourceProvider);
  }

  public static ImageDownloaderRepo provideImageDownloader(ImageModule instance, Context context, LocalImageSource localImageSource, RemoteImageSource remoteImageSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageDownloader(context, localImageSource, remoteImageSource));
  }
}
