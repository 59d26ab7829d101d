/*
 * Builds the push-notification object graph on top of a LibComponent, which supplies the context,
 * event manager, configuration, repositories and stores. A caller gets a Builder, may pass its own
 * NotificationModule and HandlerModule, must pass a LibComponent, and calls build to get a
 * PushComponentImpl. That implementation caches nothing itself. Each accessor and each inject call
 * runs the modules' provide methods again, with arguments read from the LibComponent at that
 * moment. Every value read from the LibComponent goes through a Preconditions null check before it
 * is used.
 */
package com.elvevan.android.push_lite.di.component;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.PushSenderWorker;
import com.elvevan.android.push_lite.PushSenderWorker_MembersInjector;
import com.elvevan.android.push_lite.di.module.HandlerModule;
import com.elvevan.android.push_lite.di.module.HandlerModule_ProvideEventHandlerFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideBundleMapperFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNewPushMessageNotifierFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationDispatcherFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationGeneratorFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvidePushMessagesMapperFactory;
import com.elvevan.android.push_lite.event.EventHandler;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.event.PushSettingsManager_MembersInjector;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher_MembersInjector;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import dagger.internal.Preconditions;

/**
 * The private constructor blocks instances, so the graph can only be reached through builder().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPushComponent {
  private DaggerPushComponent() {
  }

  // Each call returns a fresh Builder with all three fields unset.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules and the parent LibComponent. Each setter returns the same Builder so
  // calls can be chained.
  public static final class Builder {
    private NotificationModule notificationModule;

    private HandlerModule handlerModule;

    private LibComponent libComponent;

    private Builder() {
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      // checkNotNull throws NullPointerException here, so an explicit null fails at once rather
      // than silently falling back to the default module in build(); the same holds for the two
      // setters below.
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder handlerModule(HandlerModule handlerModule) {
      this.handlerModule = Preconditions.checkNotNull(handlerModule);
      return this;
    }

    public Builder libComponent(LibComponent libComponent) {
      this.libComponent = Preconditions.checkNotNull(libComponent);
      return this;
    }

    /**
     * Missing modules are replaced by no-arg instances. A missing LibComponent makes
     * checkBuilderRequirement throw IllegalStateException, because every binding below reads from
     * it.
     */
    public PushComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (handlerModule == null) {
        this.handlerModule = new HandlerModule();
      }
      Preconditions.checkBuilderRequirement(libComponent, LibComponent.class);
      return new PushComponentImpl(notificationModule, handlerModule, libComponent);
    }
  }

  // Keeps the modules and the LibComponent handed over by build(). Each method below gets its
  // result by calling a module's static provide method, with arguments fetched from the
  // LibComponent or from sibling methods.
  private static final class PushComponentImpl implements PushComponent {
    private final NotificationModule notificationModule;

    private final PushComponentImpl pushComponentImpl = this;

    private final LibComponent libComponent;

    private final HandlerModule handlerModule;

    private PushComponentImpl(NotificationModule notificationModuleParam,
        HandlerModule handlerModuleParam, LibComponent libComponentParam) {
      this.notificationModule = notificationModuleParam;
      this.libComponent = libComponentParam;
      this.handlerModule = handlerModuleParam;
    }

    /**
     * Used only by notificationDispatcher(). It feeds the LibComponent's event manager to the
     * module's push-messages mapper.
     */
    private PushMessagesToNotificationMapper pushMessagesToNotificationMapper(
        ) {
      return NotificationModule_ProvidePushMessagesMapperFactory.providePushMessagesMapper(notificationModule, Preconditions.checkNotNullFromComponent(libComponent.eventManager()));
    }

    /**
     * Used only when injecting a PushSettingsManager. The handler is built from the handler module
     * and the context.
     */
    private EventHandler eventHandler() {
      return HandlerModule_ProvideEventHandlerFactory.provideEventHandler(handlerModule, Preconditions.checkNotNullFromComponent(libComponent.context()));
    }

    @Override
    public NotificationDispatcher notificationDispatcher() {
      // This method pulls in the most dependencies: the context, settings manager and
      // configuration from the LibComponent, plus the results of notificationMapper() and
      // pushMessagesToNotificationMapper(). One call therefore reads libComponent.eventManager()
      // twice, once for each mapper.
      return NotificationModule_ProvideNotificationDispatcherFactory.provideNotificationDispatcher(notificationModule, Preconditions.checkNotNullFromComponent(libComponent.context()), Preconditions.checkNotNullFromComponent(libComponent.settingsManager()), notificationMapper(), pushMessagesToNotificationMapper(), Preconditions.checkNotNullFromComponent(libComponent.configuration()));
    }

    @Override
    public NewPushMessageNotifier newPushMessageNotifier() {
      // Calls notificationGenerator() again for every notifier, so the module is asked for a
      // generator each time. The image downloader comes from the LibComponent.
      return NotificationModule_ProvideNewPushMessageNotifierFactory.provideNewPushMessageNotifier(notificationModule, Preconditions.checkNotNullFromComponent(libComponent.context()), notificationGenerator(), Preconditions.checkNotNullFromComponent(libComponent.imageDownloader()));
    }

    @Override
    public NotificationGenerator notificationGenerator() {
      return NotificationModule_ProvideNotificationGeneratorFactory.provideNotificationGenerator(notificationModule, Preconditions.checkNotNullFromComponent(libComponent.context()));
    }

    @Override
    public BundleToNotificationMapper notificationMapper() {
      return NotificationModule_ProvideBundleMapperFactory.provideBundleMapper(notificationModule, Preconditions.checkNotNullFromComponent(libComponent.eventManager()));
    }

    @Override
    public Configuration configuration() {
      // Passes the LibComponent's value straight through. checkNotNullFromComponent throws
      // NullPointerException if the parent returns null; networkConConfiguration below works the
      // same way.
      return Preconditions.checkNotNullFromComponent(libComponent.configuration());
    }

    @Override
    public NetworkConfiguration networkConConfiguration() {
      return Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration());
    }

    /**
     * The three inject overloads fill fields on objects created elsewhere. Java picks the overload
     * from the static type of the argument.
     */
    @Override
    public void inject(LiteProxyDispatcher proxyDispatcher) {
      injectLiteProxyDispatcher(proxyDispatcher);
    }

    @Override
    public void inject(PushSettingsManager service) {
      injectPushSettingsManager(service);
    }

    @Override
    public void inject(PushSenderWorker worker) {
      injectPushSenderWorker(worker);
    }

    /**
     * Sets the dispatcher first, then the event manager. The dispatcher comes from
     * notificationDispatcher(), so the module is invoked again for each injection.
     */
    private LiteProxyDispatcher injectLiteProxyDispatcher(LiteProxyDispatcher instance) {
      LiteProxyDispatcher_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      LiteProxyDispatcher_MembersInjector.injectAnalyticsEventManager(instance, Preconditions.checkNotNullFromComponent(libComponent.eventManager()));
      return instance;
    }

    private PushSettingsManager injectPushSettingsManager(PushSettingsManager instance) {
      PushSettingsManager_MembersInjector.injectEventHandler(instance, eventHandler());
      return instance;
    }

    /**
     * Fills the field declared through DefaultCoWorker first, then PushSenderWorker's own fields.
     * Each null check runs just before its field is set, so a null from the LibComponent throws
     * with the earlier fields already set and the later ones untouched.
     */
    private PushSenderWorker injectPushSenderWorker(PushSenderWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, Preconditions.checkNotNullFromComponent(libComponent.eventManager()));
      PushSenderWorker_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      PushSenderWorker_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNullFromComponent(libComponent.configuration()));
      PushSenderWorker_MembersInjector.injectNetworkConfiguration(instance, Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration()));
      PushSenderWorker_MembersInjector.injectPushRepo(instance, Preconditions.checkNotNullFromComponent(libComponent.pushRepo()));
      PushSenderWorker_MembersInjector.injectWaitingPushIdsStorage(instance, Preconditions.checkNotNullFromComponent(libComponent.pendingProcessingStore()));
      return instance;
    }
  }
}
