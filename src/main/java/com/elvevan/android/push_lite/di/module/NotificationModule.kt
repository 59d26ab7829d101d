/*
 * Dagger module that builds the notification path: two mappers, each taking the EventManager, feed
 * LiteNotificationDispatcher together with Context, PushSettingsManager and Configuration, while
 * NotificationGenerator and the image repo feed NewPushMessageNotifier. NotificationDispatcher is
 * bound to LiteNotificationDispatcher here, so injecting the interface yields that class.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.dispatcher.LiteNotificationDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration
import dagger.Module
import dagger.Provides

/**
 * All providers are unscoped, so every injection gets a fresh instance.
 */
@Module
internal class NotificationModule {

    /**
     * Both mappers come from the unscoped providers below, so each dispatcher gets its own
     * BundleToNotificationMapper and PushMessagesToNotificationMapper.
     */
    @Provides
    fun provideNotificationDispatcher(
        context: Context,
        pushSettingsManager: PushSettingsManager,
        bundleMapper: BundleToNotificationMapper,
        pushMessagesMapper: PushMessagesToNotificationMapper,
        configuration: Configuration
    ): NotificationDispatcher {
        return LiteNotificationDispatcher(context, pushSettingsManager, bundleMapper, pushMessagesMapper, configuration)
    }

    @Provides
    fun provideBundleMapper(eventManager: EventManager): BundleToNotificationMapper {
        return BundleToNotificationMapper(eventManager)
    }

    @Provides
    fun providePushMessagesMapper(eventManager: EventManager): PushMessagesToNotificationMapper {
        return PushMessagesToNotificationMapper(eventManager)
    }

    @Provides
    fun provideNotificationGenerator(context: Context): NotificationGenerator {
        return NotificationGenerator(context)
    }

    /**
     * The NotificationGenerator passed in comes from the unscoped provideNotificationGenerator
     * above, so each notifier gets a generator distinct from the one returned by
     * PushComponent.notificationGenerator().
     */
    @Provides
    fun provideNewPushMessageNotifier(
        context: Context,
        notificationGenerator: NotificationGenerator,
        imageDownloaderRepo: ImageDownloaderRepo
    ): NewPushMessageNotifier {
        return NewPushMessageNotifier(context, notificationGenerator, imageDownloaderRepo)
    }
}
