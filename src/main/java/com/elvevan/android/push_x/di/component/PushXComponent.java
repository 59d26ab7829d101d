/*
 * Declares the Push-X object graph for Dagger; DaggerPushXComponent implements it from
 * StorageModule, PushXNetworkModule, AuthModule and a LibComponent.
 */
package com.elvevan.android.push_x.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.component.LibComponent;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.PreferenceXStore;
import com.elvevan.android.push_x.network.PushActionRepository;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;

import dagger.Component;

import app.di.AuthModule;
import app.di.PushXNetworkModule;
import app.di.StorageModule;

import app.inject.event.PushXSettingsManager;

import app.scope.ApplicationScope;

/**
 * Component which fulfills requirements of PUSH-X
 */
@ApplicationScope
@Component(
    modules = {
            StorageModule.class,
            PushXNetworkModule.class,
            AuthModule.class
    },
    dependencies = {
            LibComponent.class,
    }
)
public interface PushXComponent {
    // In DaggerPushXComponent these first five, plus crashPreventer, come from DoubleCheck
    // providers, so each returns one instance per component.
    PreferenceXStore localRepository();
    PushActionRepository networkRepository();
    AuthController authRepository();
    NetworkConfiguration networkConfiguration();
    PushXSettingsManager pushHandler();

    CrashPreventer crashPreventer();
    // The context, event manager and image downloader, like networkConfiguration, are forwarded
    // from LibComponent and checked for null on every call.
    Context context();
    EventManager eventManager();
    ImageDownloaderRepo imageDownloader();
    // Members-injection method that sets the worker's auth controller and store from the scoped
    // providers.
    void injectPeriodicLoginWorker(PeriodicLoginWorker worker);
}
