/*
 * Builds the notification pieces: provideRegistrationChannel wraps a Context and
 * NotificationGenerator into a RegistrationChannel, and provideDispatcher hands Context, settings
 * manager, PushActionRepository, bundle mapper and EventManager to PushXNotificationDispatcher.
 * Because the module is internal, only code in the same Kotlin module can install it.
 */
package app.di

import android.content.Context
import app.inject.event.PushXSettingsManager
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_x.network.PushActionRepository
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher
import dagger.Module
import dagger.Provides
import push.registration.RegistrationChannel

/**
 * Both providers are unscoped, so every injection gets a fresh instance.
 */
@Module
internal class PushXNotificationModule {

    @Provides
    fun provideRegistrationChannel(
        context: Context,
        notificationGenerator: NotificationGenerator
    ): RegistrationChannel {
        return RegistrationChannel(context, notificationGenerator)
    }

    /**
     * Although the dispatcher is new on each injection, its eventSender is whatever the
     * PushActionRepository binding yields, and PushXNetworkModule scopes that binding.
     */
    @Provides
    fun provideDispatcher(
        context: Context,
        pushXSettingsManager: PushXSettingsManager,
        eventSender: PushActionRepository,
        mapper: BundleToNotificationMapper,
        analyticsEventManager: EventManager
    ): PushXNotificationDispatcher {
        // Arguments are positional; their order must follow the PushXNotificationDispatcher
        // constructor.
        return PushXNotificationDispatcher(
            context,
            pushXSettingsManager,
            eventSender,
            mapper,
            analyticsEventManager
        )
    }
}
