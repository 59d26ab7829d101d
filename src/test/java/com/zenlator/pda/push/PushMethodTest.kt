package com.zenlator.pda.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.elvevan.android.push_lite.PushController
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.push.edna.PushMethodImpl
import com.zenlator.pda.start.AppHost
import com.zenlator.pda.start.AppRunner
import com.zenlator.pda.utils.SaveUtils
import di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push SDK as the app uses it (PushMethodImpl: PushX and its NewPushMessageHandler set up at the
 * app's start, the subscriber logged in by MainActivity once the user is, logged out with the user),
 * against the push server and FCM stand-ins.
 */
@RunWith(AppRunner::class)
class PushMethodTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppHost.push

    @Test
    fun logsInShowsAPushWithAnActionReportsTheTapAndLogsOut() {
        // the registration's new address logs the device in to the subscriber API, with no subscriber yet
        waitFor("the registration") {
            server.deviceAddresses().size == 1 && PushController.getInstance(app).getDeviceAddress() == server.deviceAddresses()[0]
        }
        val address = server.deviceAddresses()[0]
        waitFor("the login after the new address") { server.logins(address).size == 1 }
        assertEquals(null, server.subscriber(address))

        // the user logs in to the app, and MainActivity logs the subscriber in
        SaveUtils.put("appLoginUserId", "U1")
        AppPumpManager.getInstance().saveEmail("user@example.com")
        PushMethodImpl.initPushSdk(app)
        waitFor("the subscriber login") { server.subscriber(address) != null }
        assertEquals("user@example.com", server.subscriber(address).id)
        assertEquals("PhoneNumber", server.subscriber(address).type)
        // the SDK keeps the subscriber it logged in, for the logout
        waitFor("the subscriber kept") { subscriberKept()?.subscriberId == "user@example.com" }

        server.sendMessage(
            address, "Time to change the sensor",
            mapOf("title" to "AiDEX", "actions" to """[{"title":"Open","action":"open_app"}]""", "onlyPush" to "true")
        )
        waitFor("the notification") { notifications().isNotEmpty() }
        val notification = notifications().single()
        assertEquals("AiDEX", notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Open", notification.actions.single().title.toString())

        // the button opens the app through the SDK's handling activity
        val intents = shadowOf(notification.actions.single().actionIntent).savedIntents
        @Suppress("UNCHECKED_CAST")
        val handling = Class.forName(intents.last().component!!.className) as Class<Activity>
        Robolectric.buildActivity(handling, intents.last()).setup()

        waitFor("the action reported") { server.inbox(address).single().actions.isNotEmpty() }
        val action = server.inbox(address).single().actions.single()
        assertEquals("Button", action.action)
        assertEquals("Open", action.title)
        waitFor("the notification hidden") { notifications().isEmpty() }

        // the user logs out of the app
        AppPumpManager.getInstance().exitLogin()
        waitFor("the logout") { server.subscriber(address) == null }
        waitFor("the subscriber forgotten") { subscriberKept() == null }
    }

    private fun subscriberKept() = ComponentHolder.libComponent!!.localRepository().loginDataModel

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
