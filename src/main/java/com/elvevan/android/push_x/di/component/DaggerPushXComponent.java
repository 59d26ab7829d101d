/*
 * Wires the Push-X object graph for Dagger. The builder collects the modules and the LibComponent,
 * and PushXComponentImpl then creates a set of Provider objects once, in initialize(). Values
 * exposed by LibComponent are read through small adapter providers that call it on every get().
 * Objects made by the module factories are wrapped in DoubleCheck, so each is built once per
 * component and then shared. The provision methods and the worker injection only read from these
 * providers, so repeated calls return the same scoped instances.
 */
package com.elvevan.android.push_x.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.component.LibComponent;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.auth.DeviceInfo;
import com.elvevan.android.push_x.auth.RegistrationApi;
import com.elvevan.android.push_x.local.PreferenceXStore;
import com.elvevan.android.push_x.network.PushActionApi;
import com.elvevan.android.push_x.network.PushActionRepository;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;
import com.squareup.moshi.Moshi;

import app.pushx.config.PushXConfiguration;

import crypto.Encryptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AuthControllerFactory;
import app.di.AuthModule;
import app.di.SettingsManagerFactory;
import app.di.CrashPreventerFactory;
import app.di.EncryptorFactory;
import app.di.LocalStoreFactory;
import app.di.PushActionRepositoryFactory;
import app.di.PushXNetworkModule;
import app.di.ConfigurationFactory;
import app.di.PushActionApiFactory;
import app.di.RegistrationApiFactory;
import app.di.DeviceInfoFactory;
import app.di.RetrofitFactory;
import app.di.StorageModule;

import app.inject.event.PushXSettingsManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.inject.worker.PeriodicLoginWorkerInjector;

/**
 * Builds PushXComponent from a required StorageModule and LibComponent. PushXNetworkModule and
 * AuthModule get default instances when not supplied.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPushXComponent {
  // Not instantiable; components come only from builder().
  private DaggerPushXComponent() {
  }

  public static DaggerPushXComponent.DaggerPushXComponentBuilder builder() {
    return new DaggerPushXComponent.DaggerPushXComponentBuilder();
  }

  // Holds the wired provider graph. Every field is set in initialize() before the constructor
  // returns, so provision methods can be called as soon as build() hands the component out.
  private static final class PushXComponentImpl implements PushXComponent {
    private Provider<Context> contextProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<EventManager> eventManagerProvider;

    private Provider<PreferenceXStore> preferenceXStoreProvider;

    private Provider<PushXSettingsManager> settingsManagerProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<Encryptor> encryptorProvider;

    private Provider<PushXConfiguration> configurationProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit> authRetrofitProvider;

    private Provider<RegistrationApi> registrationApiProvider;

    private Provider<CrashPreventer> crashPreventerProvider;

    private Provider<AuthController> authControllerProvider;

    private Provider<Retrofit> networkRetrofitProvider;

    private Provider<PushActionApi> pushActionApiProvider;

    private Provider<NetworkConfiguration> networkConfigurationProvider;

    private Provider<PushActionRepository> pushActionRepositoryProvider;

    private final PushXComponentImpl pushXComponentImpl = this;

    /**
     * Kept for the provision methods that forward straight to LibComponent without going through a
     * provider field.
     */
    private final LibComponent libComponent;

    /**
     * LibComponent is stored before initialize() runs, so it is already in place for the
     * pass-through provision methods.
     */
    private PushXComponentImpl(StorageModule storageModuleParam,
        PushXNetworkModule pushXNetworkModuleParam, AuthModule authModuleParam, LibComponent libComponentParam) {

      this.libComponent = libComponentParam;
      initialize(storageModuleParam, pushXNetworkModuleParam, authModuleParam, libComponentParam);

    }

    private void initialize(final StorageModule storageModuleParam,
        final PushXNetworkModule pushXNetworkModuleParam, final AuthModule authModuleParam,
        final LibComponent libComponentParam) {

      // Order matters. Each factory's create() receives the provider fields as they are at that
      // moment, so every provider has to be assigned before any line that passes it on. Moving a
      // line above its inputs would hand the factory a null provider.
      this.contextProvider = new ContextProvider(libComponentParam);
      this.preferenceStoreProvider = new PreferenceStoreProvider(libComponentParam);
      this.eventManagerProvider = new EventManagerProvider(libComponentParam);
      // DoubleCheck memoizes the factory's result with locking: the first get() builds the store,
      // and later calls from any thread return that same object.
      this.preferenceXStoreProvider = DoubleCheck.provider(LocalStoreFactory.create(storageModuleParam, contextProvider, preferenceStoreProvider, eventManagerProvider));
      this.settingsManagerProvider = DoubleCheck.provider(SettingsManagerFactory.create(storageModuleParam, contextProvider));
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(authModuleParam));
      // The encryptor and the configuration both receive eventManagerProvider, which reads
      // LibComponent lazily, so nothing is fetched from LibComponent until a scoped object is
      // first built.
      this.encryptorProvider = DoubleCheck.provider(EncryptorFactory.create(authModuleParam, eventManagerProvider));
      this.configurationProvider = DoubleCheck.provider(ConfigurationFactory.create(storageModuleParam, contextProvider, eventManagerProvider));
      // The OkHttp client and Moshi come from LibComponent without caching here, but the Retrofit
      // that AuthModule builds from them is cached for this component.
      this.okHttpClientProvider = new OkHttpClientProvider(libComponentParam);
      this.moshiProvider = new MoshiProvider(libComponentParam);
      this.authRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(authModuleParam, contextProvider, okHttpClientProvider, moshiProvider));
      this.registrationApiProvider = DoubleCheck.provider(RegistrationApiFactory.create(authModuleParam, authRetrofitProvider));
      this.crashPreventerProvider = DoubleCheck.provider(CrashPreventerFactory.create(storageModuleParam, eventManagerProvider));
      // The auth controller takes eight inputs, all assigned above. Getting it builds, on demand,
      // any scoped dependency not built yet, such as the store, the encryptor and the registration
      // API.
      this.authControllerProvider = DoubleCheck.provider(AuthControllerFactory.create(authModuleParam, contextProvider, preferenceXStoreProvider, deviceInfoProvider, encryptorProvider, configurationProvider, eventManagerProvider, registrationApiProvider, crashPreventerProvider));
      // This is separate from authRetrofitProvider: this Retrofit is taken from LibComponent on
      // each get(), while the auth one is built by AuthModule and cached.
      this.networkRetrofitProvider = new RetrofitProvider(libComponentParam);
      // PushXNetworkModule builds the API from the network Retrofit, and the API is then cached.
      this.pushActionApiProvider = DoubleCheck.provider(PushActionApiFactory.create(pushXNetworkModuleParam, networkRetrofitProvider));
      this.networkConfigurationProvider = new NetworkConfigurationProvider(libComponentParam);
      // The repository receives the same cached PreferenceXStore that localRepository() and the
      // auth controller get.
      this.pushActionRepositoryProvider = DoubleCheck.provider(PushActionRepositoryFactory.create(pushXNetworkModuleParam, preferenceXStoreProvider, pushActionApiProvider, networkConfigurationProvider));
    }

    @Override
    public Context context() {
      // Passes straight through to LibComponent; checkNotNullFromComponent throws
      // NullPointerException if the dependency returns null.
      return Preconditions.checkNotNullFromComponent(libComponent.context());
    }

    @Override
    public PreferenceXStore localRepository() {
      // This provider is scoped, so this getter and the other scoped getters below return one
      // instance per component.
      return preferenceXStoreProvider.get();
    }

    @Override
    public PushXSettingsManager pushHandler() {
      return settingsManagerProvider.get();
    }

    @Override
    public ImageDownloaderRepo imageDownloader() {
      // The image downloader is only passed through; no provider field holds it because nothing in
      // this graph depends on it.
      return Preconditions.checkNotNullFromComponent(libComponent.imageDownloader());
    }

    @Override
    public CrashPreventer crashPreventer() {
      return crashPreventerProvider.get();
    }

    @Override
    public AuthController authRepository() {
      return authControllerProvider.get();
    }

    @Override
    public EventManager eventManager() {
      // Goes to LibComponent directly, while the factories get the same value through
      // eventManagerProvider.
      return Preconditions.checkNotNullFromComponent(libComponent.eventManager());
    }

    @Override
    public PushActionRepository networkRepository() {
      return pushActionRepositoryProvider.get();
    }

    @Override
    public NetworkConfiguration networkConfiguration() {
      // Same source as networkConfigurationProvider, which feeds the repository factory.
      return Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration());
    }

    @Override
    public void injectPeriodicLoginWorker(PeriodicLoginWorker worker) {
      injectPeriodicLoginWorker2(worker);
    }

    /**
     * Sets the worker's auth controller and then its store, both from scoped providers, so the
     * worker shares the component's instances.
     */
    private PeriodicLoginWorker injectPeriodicLoginWorker2(PeriodicLoginWorker instance) {
      PeriodicLoginWorkerInjector.injectAuthController(instance, authControllerProvider.get());
      PeriodicLoginWorkerInjector.injectPreferenceXStore(instance, preferenceXStoreProvider.get());
      return instance;
    }

    /**
     * Adapter providers like this one do not cache: every get() calls LibComponent again and
     * rejects a null result, so any caching is left to LibComponent.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final LibComponent libComponent;

      ContextProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(libComponent.context());
      }
    }

    private static final class PreferenceStoreProvider implements Provider<PreferenceStore> {
      private final LibComponent libComponent;

      PreferenceStoreProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public PreferenceStore get() {
        return Preconditions.checkNotNullFromComponent(libComponent.preferenceStore());
      }
    }

    private static final class EventManagerProvider implements Provider<EventManager> {
      private final LibComponent libComponent;

      EventManagerProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public EventManager get() {
        return Preconditions.checkNotNullFromComponent(libComponent.eventManager());
      }
    }

    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final LibComponent libComponent;

      OkHttpClientProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(libComponent.okHttpClient());
      }
    }

    private static final class MoshiProvider implements Provider<Moshi> {
      private final LibComponent libComponent;

      MoshiProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Moshi get() {
        return Preconditions.checkNotNullFromComponent(libComponent.moshi());
      }
    }

    /**
     * Supplies the network Retrofit used by the push action API, distinct from the one AuthModule
     * builds.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final LibComponent libComponent;

      RetrofitProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(libComponent.provideRetrofit());
      }
    }

    private static final class NetworkConfigurationProvider implements Provider<NetworkConfiguration> {
      private final LibComponent libComponent;

      NetworkConfigurationProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public NetworkConfiguration get() {
        return Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration());
      }
    }
  }

  // Collects the inputs for build(). Each setter rejects null at once with NullPointerException
  // and can be called again to replace a value.
  public static final class DaggerPushXComponentBuilder {
    private StorageModule storageModule;

    private PushXNetworkModule pushXNetworkModule;

    private AuthModule authModule;

    private LibComponent libComponent;

    private DaggerPushXComponentBuilder() {
    }

    public DaggerPushXComponentBuilder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public DaggerPushXComponentBuilder pushXNetworkModule(PushXNetworkModule pushXNetworkModule) {
      this.pushXNetworkModule = Preconditions.checkNotNull(pushXNetworkModule);
      return this;
    }

    public DaggerPushXComponentBuilder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public DaggerPushXComponentBuilder libComponent(LibComponent libComponent) {
      this.libComponent = Preconditions.checkNotNull(libComponent);
      return this;
    }

    /**
     * A missing StorageModule or LibComponent raises IllegalStateException. The two optional
     * modules fall back to no-argument instances that are stored in the builder, so a second
     * build() reuses them.
     */
    public PushXComponent build() {
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      if (pushXNetworkModule == null) {
        this.pushXNetworkModule = new PushXNetworkModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      Preconditions.checkBuilderRequirement(libComponent, LibComponent.class);
      return new PushXComponentImpl(storageModule, pushXNetworkModule, authModule, libComponent);
    }
  }
}
