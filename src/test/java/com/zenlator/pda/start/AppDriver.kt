package com.zenlator.pda.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenlator.pda.manager.ObjectBox
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Uses the started app as a user does: launches the manifest's launcher activity, brings up each
 * activity the app starts and closes each one it finishes, and taps, types, goes back, waits and
 * reads the screen of the one in front.
 */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        drivers += this
    }

    companion object {
        private val drivers = ArrayList<AppDriver>()

        /** The process ends: its activities are destroyed, so nothing of them observes the next one. */
        fun closeAll() {
            for (driver in drivers) driver.stack.asReversed().forEach { it.pause().stop().destroy() }
            drivers.clear()
        }
    }

    val current: Activity? get() = stack.lastOrNull()?.get()

    /** Points the app's server setting (page 34) at the cloud stand-in and opens the launcher. */
    fun launch() {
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

    fun tap(id: String) = find(id).performClick().also { settle() }

    fun type(id: String, text: String) {
        (find(id) as EditText).setText(text)
        settle()
    }

    fun back() {
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) dialog.onBackPressed() else current?.onBackPressed()
        settle()
    }

    /** The views in front: the activity, and a dialog shown over it. */
    fun screen(): String {
        val out = StringBuilder("== ${current?.javaClass?.simpleName}\n")
        roots().forEach { dump(it, 0, out) }
        return out.toString()
    }

    fun find(id: String): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return roots().reversed().firstNotNullOfOrNull { root -> visible(root).firstOrNull { it.id == res } }
            ?: throw IllegalArgumentException("no visible view with id $id on\n" + screen())
    }

    fun texts(): List<String> = roots().flatMap { visible(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    private fun roots(): List<View> {
        val views = ArrayList<View>()
        current?.window?.decorView?.let { views.add(it) }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) dialog.window?.decorView?.let { views.add(it) }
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
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(" \"").append(text).append('"')
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    /** Creates the activities the app has started and destroys those it has finished. */
    private fun follow() {
        var changed = true
        while (changed) {
            changed = false
            val intent: Intent? = shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity }
            if (intent != null) {
                stack.lastOrNull()?.pause()
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                stack += Robolectric.buildActivity(type, intent).setup()
                changed = true
            }
            for (controller in stack.filter { it.get().isFinishing }) {
                stack.remove(controller)
                controller.pause().stop().destroy()
                changed = true
            }
            if (changed) stack.lastOrNull()?.let { if (!it.get().isFinishing) it.resume() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
