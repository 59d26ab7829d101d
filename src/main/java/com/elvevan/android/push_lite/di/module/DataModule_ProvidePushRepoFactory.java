/*
 * Dagger Factory that assembles the PushRepo from a LitePushRemoteDataSource and a PreferenceStore
 * through DataModule.providePushRepo. Each get() resolves the remote source first, then the store,
 * and the module method combines them; the result is null-checked before it is returned.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePushRepoFactory implements Factory<PushRepo> {
  private final DataModule module;

  private final Provider<LitePushRemoteDataSource> pushApiProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public DataModule_ProvidePushRepoFactory(DataModule module, Provider<LitePushRemoteDataSource> pushApiProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public PushRepo get() {
    // Both dependencies are resolved before the module runs, so a failure building either the
    // PreferenceStore or the remote source surfaces here and no PushRepo is created.
    return providePushRepo(module, pushApiProvider.get(), preferenceStoreProvider.get());
  }

  public static DataModule_ProvidePushRepoFactory create(DataModule module, Provider<LitePushRemoteDataSource> pushApiProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new DataModule_ProvidePushRepoFactory(module, pushApiProvider, preferenceStoreProvider);
  }

  public static PushRepo providePushRepo(DataModule instance, LitePushRemoteDataSource pushApi, PreferenceStore preferenceStore) {
    return Preconditions.checkNotNullFromProvides(instance.providePushRepo(pushApi, preferenceStore));
  }
}
