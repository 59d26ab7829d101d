/*
 * Supplies a PushDeviceInfo on demand by asking three providers for a Context, a PreferenceStore
 * and a Configuration, then passing them to NetworkModule.provideDeviceInfo. The static
 * provideDeviceInfo method makes the actual call, so get() and any caller that already holds the
 * three values reach the module the same way. No result is stored here, so every get() asks the
 * module again.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDeviceInfoFactory implements Factory<PushDeviceInfo> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideDeviceInfoFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushDeviceInfo get() {
    // Java evaluates arguments left to right, so the context is fetched first; if any provider
    // throws, the module method is never reached.
    return provideDeviceInfo(module, contextProvider.get(), preferenceStoreProvider.get(), configurationProvider.get());
  }

  public static NetworkModule_ProvideDeviceInfoFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideDeviceInfoFactory(module, contextProvider, preferenceStoreProvider, configurationProvider);
  }

  public static PushDeviceInfo provideDeviceInfo(NetworkModule instance, Context context,
      PreferenceStore preferenceStore, Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never hands back a null PushDeviceInfo.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo(context, preferenceStore, configuration));
  }
}
