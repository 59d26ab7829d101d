/*
 * Declares the process-wide dependency graph. The five listed modules supply the bindings, and
 * @Singleton lets scoped bindings be shared across the whole component. The accessor methods
 * expose selected bindings to components that depend on this one, and the inject methods fill
 * fields in the six listed classes. A component built on top, such as the push component that
 * DaggerInjector creates from this one, can see only the bindings these accessors return, so a new
 * shared dependency needs an accessor here.
 */
package com.elvevan.android.push_lite.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.MessageReadWorker;
import com.elvevan.android.push_lite.MessageReceiverWorker;
import com.elvevan.android.push_lite.NotificationHandlingActivity;
import com.elvevan.android.push_lite.PushController;
import com.elvevan.android.push_lite.RegistrationWorker;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.ConfigModule;
import com.elvevan.android.push_lite.di.module.DataModule;
import com.elvevan.android.push_lite.di.module.ImageModule;
import com.elvevan.android.push_lite.di.module.LibModule;
import com.elvevan.android.push_lite.di.module.NetworkModule;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;
import com.squareup.moshi.Moshi;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component which holds the push library's engine: configuration, storage, network, analytics
 */
@Singleton
@Component(
    modules = {
            LibModule.class,
            ConfigModule.class,
            NetworkModule.class,
            DataModule.class,
            ImageModule.class
    }
)
public interface LibComponent {
    // The Context comes from LibModule, which DaggerInjector builds with the application context.
    Context context();
    ImageDownloaderRepo imageDownloader();
    PushSettingsManager settingsManager();
    PreferenceStore preferenceStore();
    PushRepo pushRepo();
    EventManager eventManager();
    Configuration configuration();
    PreferenceConfiguration preferenceConfiguration();
    NetworkConfiguration networkConfiguration();
    PushDeviceInfo pushDeviceInfo();
    // Two IdsStorage bindings share one type, so the @Named qualifier picks which store is
    // returned; without it the binding would be ambiguous.
    @Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE) IdsStorage pendingProcessingStore();
    @Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE) IdsStorage pendingProcessedStore();
    // Exposed so that dependent components can request a Retrofit under this name.
    @Named(NetworkModule.RETROFIT_LITE) Retrofit provideRetrofit();
    @Named(NetworkModule.RETROFIT_CLIENT) OkHttpClient okHttpClient();
    Moshi moshi();

    // Members injection works on the declared type; a subclass instance passed here gets only the
    // fields the declared class declares for injection.
    void inject(PushController pushController);
    void inject(RegistrationWorker registrationWorker);
    void inject(MessageReceiverWorker messageReceiverWorker);
    void inject(MessageReadWorker messageReadWorker);
    void inject(LiteProxyConfiguration liteProxyConfiguration);
    void inject(NotificationHandlingActivity notificationHandlingActivity);
}
