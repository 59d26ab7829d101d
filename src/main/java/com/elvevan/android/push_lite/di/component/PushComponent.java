/*
 * Dagger component that hands out the notification objects built by NotificationModule and
 * HandlerModule and fills @Inject members of three entry-point classes. Bindings those modules
 * lack, such as the Context every provider there takes, are resolved through LibComponent's
 * provision methods, so a LibComponent instance must exist before this component can be built.
 */
package com.elvevan.android.push_lite.di.component;

import com.elvevan.android.push_lite.PushSenderWorker;
import com.elvevan.android.push_lite.di.module.HandlerModule;
import com.elvevan.android.push_lite.di.module.NotificationModule;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import dagger.Component;

/**
 * Component which draws push notifications, on top of LibComponent
 */
@Component(
    modules = {
            NotificationModule.class,
            HandlerModule.class
    },
    dependencies = {
            LibComponent.class
    }
)
public interface PushComponent {
    // The component has no scope and NotificationModule's providers are unscoped, so each call to
    // this method or the next three builds a new object.
    NotificationDispatcher notificationDispatcher();
    NewPushMessageNotifier newPushMessageNotifier();
    NotificationGenerator notificationGenerator();
    BundleToNotificationMapper notificationMapper();
    Configuration configuration();
    NetworkConfiguration networkConConfiguration();

    // Members injection fills only the @Inject members of the exact type named, so a subclass
    // passed here keeps its own members unset.
    void inject(LiteProxyDispatcher proxyDispatcher);
    void inject(PushSettingsManager service);
    void inject(PushSenderWorker worker);
}
