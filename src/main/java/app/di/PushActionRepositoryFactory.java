/*
 * Builds the PushActionRepository binding: get() resolves the local store, API and network
 * configuration providers and hands them with the module to the static
 * providePushActionRepository, which calls PushXNetworkModule.provideNetworkSender and rejects a
 * null result. The factory keeps no instance, so whether one repository is shared depends on how
 * the component holds this factory.
 */
package app.di;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_x.local.PreferenceXStore;
import com.elvevan.android.push_x.network.PushActionApi;
import com.elvevan.android.push_x.network.PushActionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds PushActionRepository through PushXNetworkModule's provideNetworkSender.
 */
public final class PushActionRepositoryFactory implements Factory<PushActionRepository> {
  /**
   * The same module instance serves every get(); its provideNetworkSender does the actual
   * construction.
   */
  private final PushXNetworkModule networkModule;

  private final Provider<PreferenceXStore> localStore;

  private final Provider<PushActionApi> pushActionApi;

  private final Provider<NetworkConfiguration> networkConfiguration;

  /**
   * Only stores the providers; none is called until get(), so a failing dependency shows up at
   * first use, not here.
   */
  public PushActionRepositoryFactory(PushXNetworkModule networkModule, Provider<PreferenceXStore> localStore,
      Provider<PushActionApi> pushActionApi,
      Provider<NetworkConfiguration> networkConfiguration) {
    this.networkModule = networkModule;
    this.localStore = localStore;
    this.pushActionApi = pushActionApi;
    this.networkConfiguration = networkConfiguration;
  }

  @Override
  public PushActionRepository get() {
    // Resolution order is localStore, pushActionApi, networkConfiguration. A failure in an earlier
    // provider means the later ones are never requested.
    return providePushActionRepository(networkModule, localStore.get(), pushActionApi.get(), networkConfiguration.get());
  }

  /**
   * Static counterpart of the constructor, for code that builds the factory by method call.
   */
  public static PushActionRepositoryFactory create(PushXNetworkModule networkModule,
      Provider<PreferenceXStore> localStore, Provider<PushActionApi> pushActionApi,
      Provider<NetworkConfiguration> networkConfiguration) {
    return new PushActionRepositoryFactory(networkModule, localStore, pushActionApi, networkConfiguration);
  }

  public static PushActionRepository providePushActionRepository(PushXNetworkModule networkModule,
      PreferenceXStore localStore, PushActionApi pushActionApi,
      NetworkConfiguration networkConfiguration) {
    // A null from provideNetworkSender throws here.
    return Preconditions.checkNotNullFromProvides(networkModule.provideNetworkSender(localStore, pushActionApi, networkConfiguration));
  }
}
