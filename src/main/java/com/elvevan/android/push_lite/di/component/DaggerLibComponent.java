/*
 * Wires the push library's object graph with Dagger. A builder collects five modules, and a
 * private component turns their provider methods into a chain of providers, all set up once in
 * initialize. Nearly every provider is wrapped in DoubleCheck, so each dependency is built lazily
 * on its first get() and then reused for the life of that component. The chain runs from the
 * context through encrypted storage and network configuration to Retrofit, the analytics event
 * manager, the push repository and the controllers. Callers either read single objects through the
 * accessors, or pass already-built workers, the controller, the proxy configuration and the
 * activity to inject, which fills their fields from the same providers.
 */
package com.elvevan.android.push_lite.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.MessageReadWorker;
import com.elvevan.android.push_lite.MessageReadWorker_MembersInjector;
import com.elvevan.android.push_lite.MessageReceiverWorker;
import com.elvevan.android.push_lite.MessageReceiverWorker_MembersInjector;
import com.elvevan.android.push_lite.NotificationHandlingActivity;
import com.elvevan.android.push_lite.NotificationHandlingActivity_MembersInjector;
import com.elvevan.android.push_lite.PushController;
import com.elvevan.android.push_lite.PushController_MembersInjector;
import com.elvevan.android.push_lite.RegistrationWorker;
import com.elvevan.android.push_lite.RegistrationWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.AnalyticsApi;
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.analytics.EventRepo;
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.ConfigModule;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideEncryptedStoreFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideNetworkConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvidePreferencesConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideSettingsManagerFactory;
import com.elvevan.android.push_lite.di.module.DataModule;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsEventDataSourceFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsEventLocalMapperFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsLocalStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePendingProcessingStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePreferenceStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideProcessedStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePushRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideTokenControllerFactory;
import com.elvevan.android.push_lite.di.module.ImageModule;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideImageDownloaderFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideLocalImageResourceFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideRemoteImageResourceFactory;
import com.elvevan.android.push_lite.di.module.LibModule;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideContextFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideCrashPreventerFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvidePushControllerFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideSyncControllerFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideAnalyticsApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideDeviceInfoFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideMoshiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushLiteApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideRetrofitFactory;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.image.LocalImageSource;
import com.elvevan.android.push_lite.image.RemoteImageSource;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration_MembersInjector;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;
import com.elvevan.android.push_lite.sync.ISyncController;
import com.elvevan.android.push_lite.tokens.TokenController;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Serves only as the entry point builder(); the private constructor stops instances, so every
 * component comes from a Builder.
 */
public final class DaggerLibComponent {
  private DaggerLibComponent() {
  }

  /**
   * Each call returns a fresh Builder. Each build() produces a separate component whose cached
   * instances are not shared with other components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules before build(). The setters reject null through Preconditions.checkNotNull,
   * so a module slot is either unset or holds a real module.
   */
  public static final class Builder {
    /**
     * Required: build() stops with an exception if this was never set.
     */
    private LibModule libModule;

    /**
     * Also required by build(). It supplies the encrypted store, both configurations and the
     * settings manager.
     */
    private ConfigModule configModule;

    /**
     * Optional. When unset, build() creates one with the no-argument constructor.
     */
    private NetworkModule networkModule;

    private DataModule dataModule;

    private ImageModule imageModule;

    private Builder() {
    }

    /**
     * Returns the same builder so calls can be chained. Calling a setter twice keeps the last
     * module given.
     */
    public Builder libModule(LibModule libModule) {
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    /**
     * libModule and configModule must have been set, while the other three fall back to default
     * modules. Example: builder().libModule(l).configModule(c).build() uses new NetworkModule(),
     * new DataModule() and new ImageModule(). If configModule is omitted, checkBuilderRequirement
     * throws before any provider is created.
     */
    public LibComponent build() {
      Preconditions.checkBuilderRequirement(libModule, LibModule.class);
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      // Defaults are filled in only when the slot is still null, so a module passed to a setter
      // always takes precedence.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      // The builder's fields are read only at this point, so replacing a module on the builder
      // after build() does not change the returned component.
      return new LibComponentImpl(libModule, configModule, networkModule, dataModule, imageModule);
    }
  }

  /**
   * Holds one provider per binding. The fields are assigned once in initialize and afterwards only
   * read, by the accessors and the inject helpers.
   */
  private static final class LibComponentImpl implements LibComponent {
    private final LibComponentImpl libComponentImpl = this;

    /**
     * Root of the graph: most factories below receive this provider, so the context from LibModule
     * is resolved once and shared.
     */
    private Provider<Context> provideContextProvider;

    private Provider<IEncryptedStore> provideEncryptedStoreProvider;

    private Provider<NetworkConfiguration> provideNetworkConfigurationProvider;

    /**
     * OkHttp client from NetworkModule, used by Retrofit. okHttpClient() exposes this client, not
     * the image client held in provideOkHttpClientProvider2.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AnalyticsApi> provideAnalyticsApiProvider;

    private Provider<AnalyticsEventDataSource> provideAnalyticsEventDataSourceProvider;

    private Provider<EventRepo> provideAnalyticsRepoProvider;

    private Provider<EventLocalMapper> provideAnalyticsEventLocalMapperProvider;

    private Provider<EventLocalStore> provideAnalyticsLocalStoreProvider;

    private Provider<EventManager> provideAnalyticsProvider;

    /**
     * Separate OkHttp client from ImageModule, passed only to the remote image source, so image
     * downloads use a different instance from the Retrofit client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider2;

    private Provider<Configuration> provideConfigurationProvider;

    private Provider<RemoteImageSource> provideRemoteImageResourceProvider;

    private Provider<LocalImageSource> provideLocalImageResourceProvider;

    private Provider<ImageDownloaderRepo> provideImageDownloaderProvider;

    private Provider<PushSettingsManager> provideSettingsManagerProvider;

    private Provider<PreferenceConfiguration> providePreferencesConfigurationProvider;

    private Provider<PreferenceStore> providePreferenceStoreProvider;

    private Provider<PushLiteApi> providePushLiteApiProvider;

    private Provider<LitePushRemoteDataSource> providePushApiProvider;

    private Provider<PushRepo> providePushRepoProvider;

    /**
     * Unlike the other providers, this one is not wrapped in DoubleCheck, so it keeps no cached
     * instance.
     */
    private Provider<PushDeviceInfo> provideDeviceInfoProvider;

    /**
     * Two IdsStorage bindings share one type and are told apart only by field. This one backs
     * pendingProcessingStore() and the sync controller.
     */
    private Provider<IdsStorage> providePendingProcessingStoreProvider;

    /**
     * Backs pendingProcessedStore(), the message receiver worker's processed-ids field and the
     * sync controller.
     */
    private Provider<IdsStorage> provideProcessedStoreProvider;

    private Provider<CrashPreventer> provideCrashPreventerProvider;

    private Provider<IPushController> providePushControllerProvider;

    private Provider<TokenController> provideTokenControllerProvider;

    private Provider<ISyncController> provideSyncControllerProvider;

    /**
     * All wiring happens in initialize, called from here, so the component is usable as soon as
     * build() returns.
     */
    private LibComponentImpl(LibModule libModuleParam, ConfigModule configModuleParam,
        NetworkModule networkModuleParam, DataModule dataModuleParam,
        ImageModule imageModuleParam) {
      initialize(libModuleParam, configModuleParam, networkModuleParam, dataModuleParam, imageModuleParam);
    }

    /**
     * The order of assignments matters. Each factory captures the provider fields passed to it at
     * this moment, so a provider must be assigned before any line that passes it on. Moving a line
     * above its dependency would hand the factory a still-null field. No object is built here:
     * DoubleCheck defers the module call to the first get() and then caches the result under a
     * lock.
     */
    private void initialize(final LibModule libModuleParam,
        final ConfigModule configModuleParam, final NetworkModule networkModuleParam,
        final DataModule dataModuleParam, final ImageModule imageModuleParam) {
      this.provideContextProvider = DoubleCheck.provider(LibModule_ProvideContextFactory.create(libModuleParam));
      // The encrypted store needs only the context, and the network configuration on the next line
      // is its only consumer in this graph.
      this.provideEncryptedStoreProvider = DoubleCheck.provider(ConfigModule_ProvideEncryptedStoreFactory.create(configModuleParam, provideContextProvider));
      this.provideNetworkConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvideNetworkConfigurationFactory.create(configModuleParam, provideContextProvider, provideEncryptedStoreProvider));
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
      this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam));
      // Retrofit combines the network configuration, the NetworkModule OkHttp client and Moshi.
      // Both the analytics API and the push API below are created from this one Retrofit instance.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideNetworkConfigurationProvider, provideOkHttpClientProvider, provideMoshiProvider));
      this.provideAnalyticsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAnalyticsApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideAnalyticsEventDataSourceProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsEventDataSourceFactory.create(dataModuleParam, provideAnalyticsApiProvider, provideNetworkConfigurationProvider));
      this.provideAnalyticsRepoProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsRepoFactory.create(dataModuleParam, provideAnalyticsEventDataSourceProvider));
      this.provideAnalyticsEventLocalMapperProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsEventLocalMapperFactory.create(dataModuleParam));
      this.provideAnalyticsLocalStoreProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsLocalStoreFactory.create(dataModuleParam, provideContextProvider, provideAnalyticsEventLocalMapperProvider));
      // The EventManager joins the remote event repo with the context-backed local store and its
      // mapper. It is then passed to the image sources, Configuration, the crash preventer, and
      // the token and sync controllers, so all of them report through one instance.
      this.provideAnalyticsProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsFactory.create(dataModuleParam, provideAnalyticsRepoProvider, provideAnalyticsLocalStoreProvider));
      // The local image source needs only the context and the EventManager. The remote one below
      // also needs the image OkHttp client and Configuration, so it has to come after both.
      this.provideLocalImageResourceProvider = DoubleCheck.provider(ImageModule_ProvideLocalImageResourceFactory.create(imageModuleParam, provideContextProvider, provideAnalyticsProvider));
      this.provideOkHttpClientProvider2 = DoubleCheck.provider(ImageModule_ProvideOkHttpClientFactory.create(imageModuleParam));
      // Configuration is assigned after the EventManager because its factory takes the analytics
      // provider. The remote image source, push API, device info and both controllers read this
      // same Configuration.
      this.provideConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvideConfigurationFactory.create(configModuleParam, provideContextProvider, provideAnalyticsProvider));
      this.provideRemoteImageResourceProvider = DoubleCheck.provider(ImageModule_ProvideRemoteImageResourceFactory.create(imageModuleParam, provideContextProvider, provideOkHttpClientProvider2, provideConfigurationProvider, provideAnalyticsProvider));
      // The downloader is wired from both image sources built just above, so this line has to
      // follow both of them.
      this.provideImageDownloaderProvider = DoubleCheck.provider(ImageModule_ProvideImageDownloaderFactory.create(imageModuleParam, provideContextProvider, provideLocalImageResourceProvider, provideRemoteImageResourceProvider));
      this.provideSettingsManagerProvider = DoubleCheck.provider(ConfigModule_ProvideSettingsManagerFactory.create(configModuleParam, provideContextProvider));
      this.providePreferencesConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvidePreferencesConfigurationFactory.create(configModuleParam, provideContextProvider));
      // The preference store is built from the preferences configuration and shared by the push
      // API, the push repo and device info.
      this.providePreferenceStoreProvider = DoubleCheck.provider(DataModule_ProvidePreferenceStoreFactory.create(dataModuleParam, provideContextProvider, providePreferencesConfigurationProvider));
      this.providePushLiteApiProvider = DoubleCheck.provider(NetworkModule_ProvidePushLiteApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // The push remote data source gathers the context, preference store, Configuration, network
      // configuration and the Retrofit-backed PushLiteApi. The push repo on the next line wraps it
      // together with the same preference store.
      this.providePushApiProvider = DoubleCheck.provider(NetworkModule_ProvidePushApiFactory.create(networkModuleParam, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, providePushLiteApiProvider));
      this.providePushRepoProvider = DoubleCheck.provider(DataModule_ProvidePushRepoFactory.create(dataModuleParam, providePushApiProvider, providePreferenceStoreProvider));
      // Without DoubleCheck, every get() on this provider runs the NetworkModule method again
      // instead of returning a cached PushDeviceInfo.
      this.provideDeviceInfoProvider = NetworkModule_ProvideDeviceInfoFactory.create(networkModuleParam, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider);
      this.providePendingProcessingStoreProvider = DoubleCheck.provider(DataModule_ProvidePendingProcessingStoreFactory.create(dataModuleParam, provideContextProvider));
      this.provideProcessedStoreProvider = DoubleCheck.provider(DataModule_ProvideProcessedStoreFactory.create(dataModuleParam, provideContextProvider));
      // The crash preventer depends only on the EventManager. The same instance goes to the push
      // controller, PushController and NotificationHandlingActivity.
      this.provideCrashPreventerProvider = DoubleCheck.provider(LibModule_ProvideCrashPreventerFactory.create(libModuleParam, provideAnalyticsProvider));
      // The push controller depends on the push repo, the crash preventer and the device-info
      // provider. It is later handed to the sync controller and, through injection, to
      // PushController.
      this.providePushControllerProvider = DoubleCheck.provider(LibModule_ProvidePushControllerFactory.create(libModuleParam, provideContextProvider, providePushRepoProvider, provideCrashPreventerProvider, provideDeviceInfoProvider));
      // The token controller is read only by injectRegistrationWorker, so nothing builds it until
      // a registration worker is injected.
      this.provideTokenControllerProvider = DoubleCheck.provider(DataModule_ProvideTokenControllerFactory.create(dataModuleParam, provideContextProvider, provideConfigurationProvider, providePushRepoProvider, provideAnalyticsProvider));
      // The sync controller has the widest dependency list. It is read only by
      // injectMessageReceiverWorker, so its first construction, and that of anything it pulls in,
      // happens there.
      this.provideSyncControllerProvider = DoubleCheck.provider(LibModule_ProvideSyncControllerFactory.create(libModuleParam, providePushRepoProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, providePushControllerProvider, providePendingProcessingStoreProvider, provideProcessedStoreProvider, provideAnalyticsProvider, provideContextProvider));
    }

    @Override
    public Context context() {
      // The accessors just call get(). For DoubleCheck-backed fields, repeated calls return the
      // same instance for this component.
      return provideContextProvider.get();
    }

    @Override
    public ImageDownloaderRepo imageDownloader() {
      return provideImageDownloaderProvider.get();
    }

    @Override
    public PushSettingsManager settingsManager() {
      return provideSettingsManagerProvider.get();
    }

    @Override
    public PreferenceStore preferenceStore() {
      return providePreferenceStoreProvider.get();
    }

    @Override
    public PushRepo pushRepo() {
      return providePushRepoProvider.get();
    }

    @Override
    public EventManager eventManager() {
      return provideAnalyticsProvider.get();
    }

    @Override
    public Configuration configuration() {
      return provideConfigurationProvider.get();
    }

    @Override
    public PreferenceConfiguration preferenceConfiguration() {
      return providePreferencesConfigurationProvider.get();
    }

    @Override
    public NetworkConfiguration networkConfiguration() {
      return provideNetworkConfigurationProvider.get();
    }

    @Override
    public PushDeviceInfo pushDeviceInfo() {
      // Because its provider keeps no cache, this may return a newly built object on each call.
      return provideDeviceInfoProvider.get();
    }

    @Override
    public IdsStorage pendingProcessingStore() {
      return providePendingProcessingStoreProvider.get();
    }

    @Override
    public IdsStorage pendingProcessedStore() {
      // Returns the processed-ids store, the same instance injected into MessageReceiverWorker,
      // not the pending-processing store.
      return provideProcessedStoreProvider.get();
    }

    @Override
    public Retrofit provideRetrofit() {
      return provideRetrofitProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
      // Returns the Retrofit client's OkHttp instance. The image client is not reachable through
      // any accessor of this component.
      return provideOkHttpClientProvider.get();
    }

    @Override
    public Moshi moshi() {
      return provideMoshiProvider.get();
    }

    /**
     * The inject overloads fill fields of objects the caller has already built. Each one delegates
     * to a private helper that writes the fields through the members injectors.
     */
    @Override
    public void inject(PushController pushController) {
      injectPushController(pushController);
    }

    @Override
    public void inject(RegistrationWorker registrationWorker) {
      injectRegistrationWorker(registrationWorker);
    }

    @Override
    public void inject(MessageReceiverWorker messageReceiverWorker) {
      injectMessageReceiverWorker(messageReceiverWorker);
    }

    @Override
    public void inject(MessageReadWorker messageReadWorker) {
      injectMessageReadWorker(messageReadWorker);
    }

    @Override
    public void inject(LiteProxyConfiguration liteProxyConfiguration) {
      injectLiteProxyConfiguration(liteProxyConfiguration);
    }

    @Override
    public void inject(NotificationHandlingActivity notificationHandlingActivity) {
      injectNotificationHandlingActivity(notificationHandlingActivity);
    }

    /**
     * Gives the existing PushController the cached IPushController and CrashPreventer. Injecting
     * twice sets the same instances again.
     */
    private PushController injectPushController(PushController instance) {
      PushController_MembersInjector.injectPushController(instance, providePushControllerProvider.get());
      PushController_MembersInjector.injectCrashPreventer(instance, provideCrashPreventerProvider.get());
      return instance;
    }

    /**
     * Each worker helper first sets the EventManager through the DefaultCoWorker injector, then
     * its own fields, so every worker shares one analytics instance with the rest of the graph.
     */
    private RegistrationWorker injectRegistrationWorker(RegistrationWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, provideAnalyticsProvider.get());
      RegistrationWorker_MembersInjector.injectConfiguration(instance, provideConfigurationProvider.get());
      RegistrationWorker_MembersInjector.injectPushRepo(instance, providePushRepoProvider.get());
      RegistrationWorker_MembersInjector.injectTokenController(instance, provideTokenControllerProvider.get());
      return instance;
    }

    /**
     * The receiver worker gets the processed-ids store rather than the pending one, plus the sync
     * controller, whose first get() here can build much of the graph.
     */
    private MessageReceiverWorker injectMessageReceiverWorker(MessageReceiverWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, provideAnalyticsProvider.get());
      MessageReceiverWorker_MembersInjector.injectConfiguration(instance, provideConfigurationProvider.get());
      MessageReceiverWorker_MembersInjector.injectPushProcessedIdsStorage(instance, provideProcessedStoreProvider.get());
      MessageReceiverWorker_MembersInjector.injectSyncController(instance, provideSyncControllerProvider.get());
      return instance;
    }

    /**
     * The read worker gets the push repo and both configurations, but neither controller.
     */
    private MessageReadWorker injectMessageReadWorker(MessageReadWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, provideAnalyticsProvider.get());
      MessageReadWorker_MembersInjector.injectPushRepo(instance, providePushRepoProvider.get());
      MessageReadWorker_MembersInjector.injectConfiguration(instance, provideConfigurationProvider.get());
      MessageReadWorker_MembersInjector.injectNetworkConfiguration(instance, provideNetworkConfigurationProvider.get());
      return instance;
    }

    /**
     * Only Configuration is written, so a proxy configuration sees the same instance as the
     * workers and the activity.
     */
    private LiteProxyConfiguration injectLiteProxyConfiguration(
        LiteProxyConfiguration instance) {
      LiteProxyConfiguration_MembersInjector.injectConfiguration(instance, provideConfigurationProvider.get());
      return instance;
    }

    /**
     * The activity receives Configuration and the same CrashPreventer that PushController gets.
     */
    private NotificationHandlingActivity injectNotificationHandlingActivity(
        NotificationHandlingActivity instance) {
      NotificationHandlingActivity_MembersInjector.injectConfiguration(instance, provideConfigurationProvider.get());
      NotificationHandlingActivity_MembersInjector.injectCrashPreventer(instance, provideCrashPreventerProvider.get());
      return instance;
    }
  }
}
