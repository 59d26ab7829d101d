/*
 * Declares the objects for push broadcast receivers; DaggerPushXReceiverComponent builds them on
 * top of PushXComponent and PushComponent without caching any of them.
 */
package com.elvevan.android.push_x.di.component;

import com.elvevan.android.push_lite.di.component.PushComponent;
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver;

import dagger.Component;

import app.di.EventHandlerModule;
import app.di.PushXNotificationModule;

import app.inject.event.PushXSettingsManager;

import app.scope.ServiceScope;

import push.registration.RegistrationChannel;

/**
 * Component which fulfills requirements of custom Push-X broadcast receivers
 */
@Component(
        modules = {
                PushXNotificationModule.class,
                EventHandlerModule.class
        },
        dependencies = {
                PushXComponent.class,
                PushComponent.class
        }
)
@ServiceScope
public interface PushXReceiverComponent {
    // Each provision method builds a new value through its module factory on every call.
    RegistrationChannel notifier();
    PushXNotificationDispatcher notificationDispatcher();
    PushXEventHandler eventHandler();
    // Fills a receiver's store, settings manager and auth controller, plus a newly built
    // dispatcher.
    void injectReceiver(CustomPushBroadcastReceiver receiver);
    void injectPushHandler(PushXSettingsManager pushHandler);
}
