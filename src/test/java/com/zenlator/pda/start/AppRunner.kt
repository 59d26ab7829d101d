package com.zenlator.pda.start

import android.app.ActivityThread
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.zenlator.pda.PdaApplication
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.zenlator.blecomm.BleAdapter
import com.zenlator.pda.manager.BgmManager
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PancaresManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.repository.SystemRepository
import com.zenlator.pda.repository.UserRepository
import com.zenlator.pda.utils.KeyStoreHelper
import com.zenlator.stubs.cloud.CloudServer
import com.zenlator.stubs.push.PushServerStandIn
import di.ComponentHolder
import standin.ble.StandInBluetooth
import unnamed.AppCgmsManager
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedChoreographer
import org.robolectric.shadows.ShadowPausedMessageQueue
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Starts the app in its host as a device does: the servers it talks to are up, the device's key
 * store is there, and the manifest's content providers (androidx.startup: WorkManager, the process
 * lifecycle) are created before PdaApplication.onCreate. Robolectric makes a new Application for
 * each test; the libraries' process-wide singletons are dropped so that each start is a new process.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        sandbox.robolectricClassLoader.loadClass(AppHost::class.java.name).getMethod("newProcess").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        Thread.currentThread().contextClassLoader.loadClass(AppHost::class.java.name).getMethod("endProcess").invoke(null)
    }
}

/** The host side of a start, run in the app's class loader before the Application is created. */
object AppHost {
    /** The cloud stand-in; the app reaches it through its intranet-server setting (page 34). */
    val cloud: CloudServer by lazy { CloudServer.start(0) }

    /** The push server stand-in, where the manifest's push server list points (a fixed port). */
    lateinit var push: PushServerStandIn

    /** PdaApplication's static fields as the class sets them, before any start changes them. */
    private val initialStatics = HashMap<Field, Any?>()

    @JvmStatic
    fun newProcess() {
        cloud
        push = PushServerStandIn()
        AndroidKeyStoreProvider.install(null)
        dropProcessState()
    }

    /** What lives in a process: the libraries' and the app's singletons and PdaApplication's statics. */
    private fun dropProcessState() {
        val statics = PdaApplication::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }
        if (initialStatics.isEmpty()) statics.forEach { initialStatics[it] = it.get(null) }
        else statics.forEach { it.set(null, initialStatics[it]) }
        clear(KeyStoreHelper::class.java, "cachedSecretKey")
        WorkManagerImpl.setDelegate(null)
        clear(WorkManagerImpl::class.java, "sDefaultInstance")
        clear(AppInitializer::class.java, "sInstance")
        for (holder in listOf(DaggerInjector, ComponentHolder)) {
            clear(holder::class.java, "libComponent")
            clear(holder::class.java, "pushComponent")
        }
        FcmPushService.newToken = ""
        clear(ObjectBox::class.java, "instance")
        // ML Kit's context, set by its start provider (the manifest's MlKitInitProvider).
        MlKitContext::class.java.declaredFields.filter { it.type == MlKitContext::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        newRepositories()
        // The app's device managers and its Bluetooth adapter, which hold the store, the devices and the old context.
        for (type in listOf(PumpManager::class.java, CgmManager::class.java, BgmManager::class.java, GlucoseMeterManager::class.java,
                EventManager::class.java, DeviceManager::class.java, PancaresManager::class.java, BleAdapter::class.java)) {
            clear(type, "instance")
        }
    }

    /** The repositories and the account managers, which keep the store and server they were made with. */
    fun newRepositories() {
        for ((type, field) in listOf(CgmRepository::class.java to "INSTANCE", UserRepository::class.java to "INSTANCE",
                SystemRepository::class.java to "INSTANCE", PumpRepository::class.java to "INSTANCE",
                AppCgmsManager::class.java to "instance", AppPumpManager::class.java to "instance")) {
            clear(type, field)
        }
    }

    /**
     * The process ends and a new one starts on the same files (the store, the settings, the key
     * store), with the same servers and devices: the activities and services end, the store
     * closes, the process's messages, receivers and singletons go, and a new Application is made,
     * its content providers created and its onCreate run. The caller then launches the app again.
     */
    fun restart() {
        val old = RuntimeEnvironment.getApplication()
        AppDriver.closeAll()
        ObjectBox.get()?.close()
        val info = old.packageManager.getPackageInfo(old.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS)
        val declared = info.receivers.orEmpty().map { it.name }
        shadowOf(old).registeredReceivers.map { it.broadcastReceiver }.filter { it.javaClass.name !in declared }
            .forEach { old.unregisterReceiver(it) }
        Shadow.extract<ShadowPausedMessageQueue>(Looper.getMainLooper().queue).reset()
        ShadowPausedChoreographer::class.java.getDeclaredMethod("resetChoreographers").apply { isAccessible = true }.invoke(null)
        dropProcessState()
        // The event bus's events, with their observers and last values.
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        var base: Context = old.baseContext
        while (base is ContextWrapper) base = base.baseContext
        val app = old.javaClass.getDeclaredConstructor().newInstance()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        val apk = base.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(base)
        apk.javaClass.getDeclaredField("mApplication").apply { isAccessible = true }.set(apk, app)
        ActivityThread::class.java.getDeclaredField("mInitialApplication").apply { isAccessible = true }
            .set(ActivityThread.currentActivityThread(), app)
        RuntimeEnvironment.application = app
        for (provider in info.providers.orEmpty()) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java),
                provider.authority.substringBefore(';'))
        }
        StandInBluetooth.install()
        app.onCreate()
    }

    @JvmStatic
    fun endProcess() {
        AppDriver.closeAll()
        // The process ends: its scheduled work stops with it.
        (WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
            .get(null) as WorkManagerImpl?)?.cancelAllWork()
        StandInBluetooth.uninstall()
        push.close()
    }

    private fun clear(type: Class<*>, field: String) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}
