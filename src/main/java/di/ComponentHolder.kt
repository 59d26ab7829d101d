/*
 * Builds and caches the two Dagger components the library uses, the base PushXComponent and a
 * receiver component that depends on it. createPushComponent obtains the base component through
 * createLibComponent without an API key. If it runs first, the base component is built with a null
 * key and later key arguments are ignored. Callers that need a key should call createLibComponent
 * with it before anything else. Both fields only change from null to a built component.
 */
package di

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_x.di.component.DaggerPushXComponent
import com.elvevan.android.push_x.di.component.DaggerPushXReceiverComponent
import com.elvevan.android.push_x.di.component.PushXComponent
import com.elvevan.android.push_x.di.component.PushXReceiverComponent
import app.di.AuthModule
import app.di.EventHandlerModule
import app.di.PushXNetworkModule
import app.di.PushXNotificationModule
import app.di.StorageModule

object ComponentHolder {

    /**
     * The private setter means only the create methods below assign these components.
     */
    var libComponent: PushXComponent? = null
        private set
    var pushComponent: PushXReceiverComponent? = null
        private set

    fun createLibComponent(
        context: Context,
        apiKey: String? = null
    ): PushXComponent {
        // The first call wins; later calls return the cached component whatever context or apiKey
        // they pass.
        if (libComponent == null) {
            libComponent = DaggerPushXComponent
                .builder()
                .libComponent(DaggerInjector.getOrCreateLibComponent(context, apiKey))
                .pushXNetworkModule(PushXNetworkModule())
                .authModule(AuthModule())
                .storageModule(StorageModule(apiKey))
                .build()

            // The uncaught exception handler is installed once, right after the first build, and
            // not on later calls.
            libComponent!!.crashPreventer().enablePushLiteUncaughtExceptionHandler()
        }
        return libComponent!!
    }

    fun createPushComponent(
        context: Context,
    ): PushXReceiverComponent {
        if (pushComponent == null) {
            // createLibComponent returns the cached base component if it exists, so both
            // components share the same application-scoped objects.
            pushComponent = DaggerPushXReceiverComponent
                .builder()
                .pushComponent(DaggerInjector.getOrCreatePushComponent(context))
                .pushXComponent(createLibComponent(context))
                .eventModule(EventHandlerModule())
                .notificationModule(PushXNotificationModule())
                .build()
        }
        return pushComponent!!
    }
}
