/*
 * Wires the receiver-side Push-X objects for Dagger, and unlike DaggerPushXComponent it keeps no
 * providers. The builder supplies two modules and two parent components. Each provision method
 * calls its module factory again with values read from the parents at that moment, each checked
 * for null. The injection methods use these same provision methods, so each receiver or settings
 * manager that is injected triggers a new factory call for its dispatcher or event handler, while
 * objects from PushXComponent keep that component's own scoping.
 */
package com.elvevan.android.push_x.di.component;

import com.elvevan.android.push_lite.di.component.PushComponent;
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver;
import com.elvevan.android.push_x.notification.receiver.ReceiverInjector;

import app.di.EventHandlerModule;
import app.di.PushXEventHandlerFactory;
import app.di.PushXNotificationModule;
import app.di.NotificationDispatcherFactory;
import app.di.RegistrationChannelFactory;

import app.inject.event.PushEventHandlerInjector;
import app.inject.event.PushXSettingsManager;

import push.registration.RegistrationChannel;

import dagger.internal.Preconditions;

/**
 * The entry point is builder(); the constructor is private, so no instance of this outer class is
 * created.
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

  // Holds only the modules and the parent components. Nothing is cached, so calling a provision
  // method twice calls its factory twice.
  private static final class PushXReceiverComponentImpl implements PushXReceiverComponent {
    private final PushXNotificationModule notificationModule;

    private final PushXComponent pushXComponent;

    private final PushComponent pushComponent;

    private final EventHandlerModule eventModule;

    private final PushXReceiverComponentImpl pushXReceiverComponentImpl = this;

    private PushXReceiverComponentImpl(PushXNotificationModule notificationModuleParam,
        EventHandlerModule eventModuleParam, PushXComponent pushXComponentParam,
        PushComponent pushComponentParam) {

      this.notificationModule = notificationModuleParam;
      this.pushXComponent = pushXComponentParam;
      this.pushComponent = pushComponentParam;
      this.eventModule = eventModuleParam;

    }

    @Override
    public RegistrationChannel notifier() {
      // Builds the registration channel from the parent context and PushComponent's notification
      // generator; a null from either parent throws NullPointerException.
      return RegistrationChannelFactory.provideRegistrationChannel(notificationModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()), Preconditions.checkNotNullFromComponent(pushComponent.notificationGenerator()));
    }

    @Override
    public PushXNotificationDispatcher notificationDispatcher() {
      // The dispatcher takes five inputs from the two parents: the context, settings manager, push
      // action repository and event manager come from PushXComponent, and the notification mapper
      // comes from PushComponent.
      return NotificationDispatcherFactory.provideNotificationDispatcher(notificationModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()), Preconditions.checkNotNullFromComponent(pushXComponent.pushHandler()), Preconditions.checkNotNullFromComponent(pushXComponent.networkRepository()), Preconditions.checkNotNullFromComponent(pushComponent.notificationMapper()), Preconditions.checkNotNullFromComponent(pushXComponent.eventManager()));
    }

    @Override
    public PushXEventHandler eventHandler() {
      // The event handler depends only on the context from PushXComponent.
      return PushXEventHandlerFactory.provideEventHandler(eventModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()));
    }

    @Override
    public void injectReceiver(CustomPushBroadcastReceiver receiver) {
      injectCustomPushBroadcastReceiver(receiver);
    }

    @Override
    public void injectPushHandler(PushXSettingsManager pushHandler) {
      injectPushXSettingsManager(pushHandler);
    }

    /**
     * Sets the store, the settings manager and the auth controller from PushXComponent, then a
     * dispatcher from notificationDispatcher(). With DaggerPushXComponent as the parent, the first
     * three are scoped there and so shared across receivers.
     */
    private CustomPushBroadcastReceiver injectCustomPushBroadcastReceiver(
        CustomPushBroadcastReceiver instance) {
      ReceiverInjector.injectPreferenceXStore(instance, Preconditions.checkNotNullFromComponent(pushXComponent.localRepository()));
      ReceiverInjector.injectPushHandler(instance, Preconditions.checkNotNullFromComponent(pushXComponent.pushHandler()));
      ReceiverInjector.injectAuthController(instance, Preconditions.checkNotNullFromComponent(pushXComponent.authRepository()));
      ReceiverInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      return instance;
    }

    /**
     * Only the event handler is set here, and it comes from a new eventHandler() call for each
     * manager injected.
     */
    private PushXSettingsManager injectPushXSettingsManager(PushXSettingsManager instance) {
      PushEventHandlerInjector.injectEventHandler(instance, eventHandler());
      return instance;
    }
  }

  // The modules are optional and the parent components are required; each setter throws
  // NullPointerException on null.
  public static final class DaggerPushXReceiverComponentBuilder {
    private PushXNotificationModule notificationModule;

    private EventHandlerModule eventModule;

    private PushXComponent pushXComponent;

    private PushComponent pushComponent;

    private DaggerPushXReceiverComponentBuilder() {
    }

    public DaggerPushXReceiverComponentBuilder notificationModule(
        PushXNotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder eventModule(EventHandlerModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder pushXComponent(PushXComponent pushXComponent) {
      this.pushXComponent = Preconditions.checkNotNull(pushXComponent);
      return this;
    }

    public DaggerPushXReceiverComponentBuilder pushComponent(PushComponent pushComponent) {
      this.pushComponent = Preconditions.checkNotNull(pushComponent);
      return this;
    }

    /**
     * Defaults are written back into the builder, so a later build() reuses the same module
     * objects.
     */
    public PushXReceiverComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new PushXNotificationModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventHandlerModule();
      }
      // Throws IllegalStateException if pushXComponent or pushComponent was not set.
      Preconditions.checkBuilderRequirement(pushXComponent, PushXComponent.class);
      Preconditions.checkBuilderRequirement(pushComponent, PushComponent.class);
      // Arguments follow the constructor order: the notification module, the event module, then
      // the two parent components.
      return new PushXReceiverComponentImpl(notificationModule, eventModule, pushXComponent, pushComponent);
    }
  }
}
