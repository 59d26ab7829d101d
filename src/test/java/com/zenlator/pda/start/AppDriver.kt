package com.zenlator.pda.start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.widget.wheelview.view.WheelView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/**
 * Uses the started app as a user does: launches the manifest's launcher activity, brings up each
 * activity the app starts and closes each one it finishes, creates the services it starts or binds
 * (kept for the process, as on a device), and taps, types, holds, goes back, waits and reads the
 * screen of the one in front.
 */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        drivers += this
    }

    companion object {
        private val drivers = ArrayList<AppDriver>()

        /** The app's services, created when first started or bound and kept for the process. */
        private val services = LinkedHashMap<ComponentName, ServiceController<out Service>>()
        private val binders = HashMap<Intent.FilterComparison, IBinder?>()
        /** Robolectric lists each bind among the started services too: those are not starts. */
        private val binds = ArrayList<Intent.FilterComparison>()
        private var startId = 0
        private var toastsSeen = 0
        /** The notifications printed, by tag and id, numbered in the order first printed (for open). */
        private val notificationsSeen = LinkedHashMap<String, String>()

        /** The process ends: its activities and services are destroyed, so nothing of them observes the next one. */
        fun closeAll() {
            // What the app throws on the way is printed: the process ends all the same.
            for (driver in drivers) driver.stack.asReversed().forEach { end(it.get()) { it.pause().stop().destroy() } }
            drivers.clear()
            services.values.reversed().forEach { end(it.get()) { it.destroy() } }
            services.clear()
            // What the process asked for and did not get yet goes with it.
            val app = RuntimeEnvironment.getApplication()
            while (shadowOf(app).nextStartedService != null || shadowOf(app).nextStartedActivity != null) continue
            binders.clear()
            binds.clear()
            toastsSeen = 0
            notificationsSeen.clear()
        }

        private fun end(component: Any, close: () -> Unit) =
            runCatching(close).onFailure { println("[start] ${component.javaClass.simpleName} ended with $it") }

        /** The app's service that the intent names, created (onCreate) the first time; null outside the app. */
        private fun service(intent: Intent): ServiceController<out Service>? {
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return null
            if (info.packageName != app.packageName) return null
            return services.getOrPut(ComponentName(info.packageName, info.name)) {
                Robolectric.buildService(Class.forName(info.name).asSubclass(Service::class.java), intent).create()
            }
        }
    }

    /**
     * Where Robolectric looks up what a bindService hands its connection: here, as on a device, the
     * app's service is created and its onBind binder (one per intent) goes to the connection.
     */
    private class Binders : HashMap<Intent.FilterComparison, Any>() {
        override fun getOrDefault(key: Intent.FilterComparison, defaultValue: Any): Any {
            val service = service(key.intent)?.get() ?: return super.getOrDefault(key, defaultValue)
            binds += key
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(key.intent,
                ComponentName(service, service.javaClass), binders.getOrPut(key) { service.onBind(key.intent) })
            return super.getOrDefault(key, defaultValue)
        }
    }

    val current: Activity? get() = stack.lastOrNull()?.get()

    /**
     * Points the app's server setting (page 34) at the cloud stand-in, gives the host the system
     * settings, service binding, battery and Wi-Fi of a device and opens the launcher.
     */
    fun launch() {
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        // A charged battery; kept over a restart, as a device's.
        if (app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null) battery(100, false)
        // Two networks in range, the first saved and connected with its DHCP lease; kept over a restart.
        val wifi = app.getSystemService(WifiManager::class.java)
        if (wifi.configuredNetworks.isEmpty()) {
            shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:02", "[ESS]", -70, 5180)))
            val home = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
            shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().apply {
                shadowOf(this).setSSID("Home"); shadowOf(this).setBSSID("02:00:00:00:00:01"); shadowOf(this).setNetworkId(home); shadowOf(this).setRssi(-45)
            })
            // 192.168.1.23/24 from 192.168.1.1 for a day (addresses in the byte order of the system's fields)
            shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x1701A8C0; gateway = 0x0101A8C0; netmask = 0x00FFFFFF; dns1 = 0x0101A8C0; leaseDuration = 86400 })
            app.sendStickyBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        }
        ShadowInstrumentation::class.java.getDeclaredField("serviceConnectionDataForIntent").apply { isAccessible = true }
            .set(Shadow.extract(ShadowInstrumentation.getInstrumentation()), Binders())
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(false)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val mode = ObjectBox.getInstance().mode
        mode.JIANTANG_SERVER_INTRANNET_OPEN = true
        mode.JIANTANG_SERVER_INTRANNET_IP = AppHost.cloud.url()
        ObjectBox.getInstance().upDateMode(mode)
        shadowOf(app).grantPermissions(*app.packageManager
            .getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
    }

    /** Runs the app's main thread (emulated and real time) for the given seconds. */
    fun wait(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A frame is drawn, which moves what animates by scrolling (the drawer, for one).
            roots().forEach { it.draw(Canvas()) }
            Thread.sleep(100)
            follow()
        } while (System.currentTimeMillis() < end)
    }

    /** Taps the view, or the nearest view around it that takes taps (a row around its text). */
    fun tap(target: String) {
        var view = find(target)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    /** Touches the view at a point given as fractions of its width and height (a tap: down, then up). */
    fun touch(target: String, x: Double, y: Double) {
        val view = find(target)
        touch(view, MotionEvent.ACTION_DOWN, (view.width * x).toFloat(), (view.height * y).toFloat())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        touch(view, MotionEvent.ACTION_UP, (view.width * x).toFloat(), (view.height * y).toFloat())
        settle()
    }

    /** Drags across the view from one point to another (fractions of its width and height): down, ten moves, up. */
    fun drag(target: String, x1: Double, y1: Double, x2: Double, y2: Double) {
        val view = find(target)
        touch(view, MotionEvent.ACTION_DOWN, (view.width * x1).toFloat(), (view.height * y1).toFloat())
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            touch(view, MotionEvent.ACTION_MOVE, (view.width * (x1 + (x2 - x1) * step / 10)).toFloat(), (view.height * (y1 + (y2 - y1) * step / 10)).toFloat())
        }
        touch(view, MotionEvent.ACTION_UP, (view.width * x2).toFloat(), (view.height * y2).toFloat())
        settle()
    }

    /** Turns the picker wheel (the view, or the one wheel in it) by a drag until the value is in the middle. */
    fun pick(target: String, value: String) {
        val wheel = visible(find(target)).filterIsInstance<WheelView>().singleOrNull()
            ?: throw IllegalArgumentException("$target holds no one picker wheel")
        val items = (0 until wheel.adapter.itemsCount).map { wheel.adapter.getItem(it).toString() }
        val index = items.indexOf(value).takeIf { it >= 0 } ?: throw IllegalArgumentException("$target offers $items")
        val row = WheelView::class.java.getDeclaredMethod("itemHeight").apply { isAccessible = true }.invoke(wheel) as Float
        val x = wheel.width / 2f
        val y = wheel.height / 2f - (index - wheel.currentItem) * row
        touch(wheel, MotionEvent.ACTION_DOWN, x, wheel.height / 2f)
        // Slowly, so that the wheel stops where the finger lets go rather than flinging on.
        for (action in listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            touch(wheel, action, x, y)
        }
        wait(1.0)
    }

    /** Types into an input box; into a code box of one-character boxes, a character a box. */
    fun type(id: String, text: String) {
        val view = find(id)
        if (view is EditText) view.setText(text)
        else visible(view).filterIsInstance<EditText>().ifEmpty { throw IllegalArgumentException("$id takes no text") }
            .zip(text.map { it.toString() }).forEach { (box, c) -> box.setText(c) }
        settle()
    }

    /** Presses the view, lets the app run for the given seconds and lets go (touch down, touch up). */
    fun hold(id: String, seconds: Double) {
        val view = find(id)
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f)
        wait(seconds)
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
        settle()
    }

    private var downTime = 0L

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** The screen turns off (the activity in front stops) or on (it starts again), with the system's broadcasts. */
    fun turnScreen(on: Boolean) {
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(on)
        if (on) stack.lastOrNull()?.restart()?.resume() else stack.lastOrNull()?.pause()?.stop()
        app.sendBroadcast(Intent(if (on) Intent.ACTION_SCREEN_ON else Intent.ACTION_SCREEN_OFF))
        settle()
    }

    /** The battery charges or not and holds that charge (percent), with the system's broadcasts. */
    fun battery(percent: Int, charging: Boolean) {
        val plugged = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        if (plugged != null && (plugged != 0) != charging)
            app.sendBroadcast(Intent(if (charging) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, if (charging) BatteryManager.BATTERY_PLUGGED_AC else 0)
            .putExtra(BatteryManager.EXTRA_STATUS, when {
                !charging -> BatteryManager.BATTERY_STATUS_DISCHARGING
                percent < 100 -> BatteryManager.BATTERY_STATUS_CHARGING
                else -> BatteryManager.BATTERY_STATUS_FULL
            }))
        settle()
    }

    /** Taps the notification that print numbered n, if still shown: its content intent is sent, and an auto-cancel one goes. */
    fun open(n: Int) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val key = notificationsSeen.keys.elementAt(n - 1)
        val posted = shadowOf(manager).activeNotifications.first { "${it.tag}/${it.id}" == key }
        posted.notification.contentIntent.send()
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        settle()
    }

    fun back() {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else current?.onBackPressed()
        settle()
    }

    /** The dialog shown last over the activity in front. */
    private fun dialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === current }

    private fun owner(context: Context?): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { owner(it.baseContext) }

    /** The views in front: the activity, and a dialog shown over it. */
    fun screen(): String {
        val out = StringBuilder("== ${current?.javaClass?.simpleName}\n")
        roots().forEach { dump(it, 0, out) }
        return out.toString()
    }

    /** The toasts shown and the notifications posted (new or changed) since the last call. */
    fun news(): String {
        val out = StringBuilder()
        val toasts = shadowOf(app).shownToasts
        for (toast in toasts.drop(toastsSeen)) {
            out.append("toast \"").append(ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
                .get(Shadow.extract(toast))).append("\"\n")
        }
        toastsSeen = toasts.size
        for (posted in shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications) {
            val extras = posted.notification.extras
            // Its title and text, or what its own layout shows.
            val text = listOfNotNull(extras.getCharSequence(Notification.EXTRA_TITLE), extras.getCharSequence(Notification.EXTRA_TEXT))
                .ifEmpty { posted.notification.contentView?.let { texts(it.apply(app, FrameLayout(app))) }.orEmpty() }
                .joinToString(" | ")
            val key = "${posted.tag}/${posted.id}"
            if (notificationsSeen.put(key, text) != text)
                out.append("notification ").append(notificationsSeen.keys.indexOf(key) + 1).append(" \"").append(text).append("\"\n")
        }
        return out.toString()
    }

    /**
     * The visible view named by its id (`<id>`), the n-th with that id (`<id>#<n>`, from 1, in the
     * order of the screen print), or by its text or content description (`text:<text>`); in a
     * dialog in front first.
     */
    fun find(target: String): View {
        val id = app.resources.getIdentifier(target.substringBefore('#'), "id", app.packageName)
        val text = target.removePrefix("text:").takeIf { target.startsWith("text:") }
        val matches = roots().reversed().map { root ->
            visible(root).filter {
                if (text != null) (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text
                else it.id == id
            }
        }.firstOrNull { it.isNotEmpty() }
        return matches?.getOrNull(if (text != null) 0 else target.substringAfter('#', "1").toInt() - 1)
            ?: throw IllegalArgumentException("no visible view $target on\n" + screen())
    }

    fun texts(): List<String> = roots().flatMap { texts(it) }

    private fun texts(root: View) = visible(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    private fun roots(): List<View> {
        val views = ArrayList<View>()
        current?.window?.decorView?.let { views.add(it) }
        dialog()?.window?.decorView?.let { views.add(it) }
        return views
    }

    private fun visible(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val all = arrayListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) all += visible(view.getChildAt(i))
        return all
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
            ?: (view as? WheelView)?.let { w -> w.adapter?.takeIf { it.itemsCount > w.currentItem }?.getItem(w.currentItem)?.toString() }
        val description = view.contentDescription?.takeIf { it.isNotEmpty() }
        if (id != null || text != null || description != null || view is CompoundButton) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(" \"").append(text).append('"')
            if (description != null) out.append(" (").append(description).append(')')
            if (view is CompoundButton) out.append(if (view.isChecked) " [on]" else " [off]")
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    /**
     * Creates the activities the app has started and destroys those it has finished, and creates
     * and starts the services it has started. An intent to another app is reported and skipped.
     */
    private fun follow() {
        var changed = true
        while (changed) {
            changed = false
            val intent: Intent? = shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity }
            val target = intent?.let { app.packageManager.resolveActivity(it, 0)?.activityInfo }
            if (intent != null && target?.packageName != app.packageName) {
                println("[start] an intent to another app, skipped: $intent")
                // What the two settings pages the app sends the user to grant, as a user who allows it.
                if (intent.action == Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS) {
                    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
                    println("[start] granted as that page would: Do Not Disturb access")
                } else if (intent.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
                    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
                    println("[start] granted as that page would: no battery optimization for ${app.packageName}")
                }
                changed = true
                continue
            }
            // As on a device, the launcher's intent while the app's activities are up brings them forward and creates none,
            if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && stack.isNotEmpty()) {
                changed = true
                continue
            }
            // and CLEAR_TASK finishes every activity before the new one starts.
            if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                stack.asReversed().forEach { it.pause().stop().destroy() }
                stack.clear()
            }
            if (intent != null) {
                stack.lastOrNull()?.pause()
                val type = Class.forName(target!!.name).asSubclass(Activity::class.java)
                stack += Robolectric.buildActivity(type, intent).setup()
                changed = true
            }
            for (controller in stack.filter { it.get().isFinishing }) {
                stack.remove(controller)
                controller.pause().stop().destroy()
                changed = true
            }
            if (changed) stack.lastOrNull()?.let { if (!it.get().isFinishing) it.resume() }
            while (true) {
                val started = shadowOf(app).nextStartedService ?: break
                if (binds.remove(Intent.FilterComparison(started))) continue
                val service = service(started)
                if (service == null) println("[start] a service outside the app, skipped: $started")
                else service.withIntent(started).startCommand(0, ++startId)
                changed = true
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
