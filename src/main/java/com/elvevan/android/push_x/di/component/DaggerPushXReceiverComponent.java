package com.elvevan.android.push_x.di.component;

import com.elvevan.android.push_lite.di.component.PushComponent;
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver;
import com.elvevan.android.push_x.notification.receiver.ReceiverInjector;

import app.di.EventHandlerModule;
import app.di.PushXEventHandlerFactory;
import app.di.NotificationModule2;
import app.di.NotificationDispatcherFactory;
import app.di.NotificationHelperFactory;

import app.inject.event.PushEventHandlerInjector;
import app.inject.event.PushXSettingsManager;

import push.registration.RegistrationChannel;

import dagger.internal.Preconditions;

/**
 * Builds PushXReceiverComponent on top of PushXComponent and PushComponent, which must both be
 * supplied. The two modules default to new instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPushXReceiverComponent {
  private DaggerPushXReceiverComponent() {
  }

  public static DaggerPushXReceiverComponent.DaggerPushXReceiverComponentBuilder builder() {
    return new DaggerPushXReceiverComponent.DaggerPushXReceiverComponentBuilder();
  }

  // Keeps no providers, so each accessor calls the module factory again and may return a new
  // object on each call.
  private static final class PushXReceiverComponentImpl implements PushXReceiverComponent {
    private final NotificationModule2 notificationModule;

    private final PushXComponent appComponent;

    private final PushComponent pushComponent;

    private final EventHandlerModule eventModule;

    private final PushXReceiverComponentImpl pushXReceiverComponentImpl = this;

    private PushXReceiverComponentImpl(NotificationModule2 notificationModuleParam,
        EventHandlerModule eventModuleParam, PushXComponent appComponentParam,
        PushComponent pushComponentParam) {

      this.notificationModule = notificationModuleParam;
      this.appComponent = appComponentParam;
      this.pushComponent = pushComponentParam;
      this.eventModule = eventModuleParam;

    }

    @Override
    public RegistrationChannel notifier() {
      // Every dependency is null-checked when the call is made, so a null from either parent
      // component throws NullPointerException here.
      return NotificationHelperFactory.provideNotificationHelper(notificationModule, Preconditions.checkNotNullFromComponent(appComponent.context()), Preconditions.checkNotNullFromComponent(pushComponent.notificationGenerator()));
    }

    @Override
    public PushXNotificationDispatcher notificationDispatcher() {
      // The push handler and network repository are PushXComponent's shared instances. The
      // dispatcher itself is built again on each call.
      return NotificationDispatcherFactory.provideNotificationDispatcher(notificationModule, Preconditions.checkNotNullFromComponent(appComponent.context()), Preconditions.checkNotNullFromComponent(appComponent.pushHandler()), Preconditions.checkNotNullFromComponent(appComponent.networkRepository()), Preconditions.checkNotNullFromComponent(pushComponent.notificationMapper()), Preconditions.checkNotNullFromComponent(appComponent.eventManager()));
    }

    @Override
    public PushXEventHandler eventHandler() {
      return PushXEventHandlerFactory.provideEventHandler(eventModule, Preconditions.checkNotNullFromComponent(appComponent.context()));
    }

    @Override
    public void injectReceiver(CustomPushBroadcastReceiver receiver) {
      injectCustomPushBroadcastReceiver(receiver);
    }

    @Override
    public void injectPushHandler(PushXSettingsManager pushHandler) {
      injectPushXSettingsManager(pushHandler);
    }

    private CustomPushBroadcastReceiver injectCustomPushBroadcastReceiver(
        CustomPushBroadcastReceiver instance) {
      // The store, push handler and auth controller come from the app component. The dispatcher is
      // built fresh, so each receiver gets its own.
      ReceiverInjector.injectPreferenceXStore(instance, Preconditions.checkNotNullFromComponent(appComponent.localRepository()));
      ReceiverInjector.injectPushHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.pushHandler()));
      ReceiverInjector.injectAuthController(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
      ReceiverInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      return instance;
    }

    private PushXSettingsManager injectPushXSettingsManager(PushXSettingsManager instance) {
      // Each settings manager gets a newly provided event handler.
      PushEventHandlerInjector.injectEventHandler(instance, eventHandler());
      return instance;
    }
  }

  public static final class DaggerPushXReceiverComponentBuilder {
    private NotificationModule2 notificationModule;

    private EventHandlerModule eventModule;

    private PushXComponent appComponent;

    private PushComponent pushComponent;

    private DaggerPushXReceiverComponentBuilder() {
    }

    public DaggerPushXReceiverComponentBuilder notificationModule(
        NotificationModule2 notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder eventModule(EventHandlerModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder appComponent(PushXComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder pushComponent(PushComponent pushComponent) {
      this.pushComponent = Preconditions.checkNotNull(pushComponent);
      return this;
    }

    public PushXReceiverComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule2();
      }
      if (eventModule == null) {
        this.eventModule = new EventHandlerModule();
      }
      // Throws IllegalStateException if appComponent or pushComponent was not set.
      Preconditions.checkBuilderRequirement(appComponent, PushXComponent.class);
      Preconditions.checkBuilderRequirement(pushComponent, PushComponent.class);
      return new PushXReceiverComponentImpl(notificationModule, eventModule, appComponent, pushComponent);
    }
  }
}
