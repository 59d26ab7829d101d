package com.elvevan.android.push_x

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.newPushProcess
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.worker.PeriodicLoginWorker
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.push.edna.NewPushMessageHandler
import com.zenlator.stubs.push.PushServerStandIn
import di.ComponentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subscriber side of the push SDK as the app uses it (PushMethodImpl: PushX.initialize, its
 * NewPushMessageHandler, PushX.login and PushX.logout), against the push server and FCM stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushXTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private lateinit var app: Application
    private var server: PushServerStandIn? = null

    @Before
    fun setUp() {
        app = newPushProcess()
        server = PushServerStandIn()
    }

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun logsInShowsAPushWithAnActionReportsTheTapAndLogsOut() {
        // as PushMethodImpl.initBugly does at the app's start
        PushX.initialize(app)
        val handler = NewPushMessageHandler(app)
        val hidden = mutableListOf<PushNotification>()
        handler.onHidePushMessageListener = { hidden += it }
        PushX.addEventHandler(handler)

        // the registration's new address logs the device in to the subscriber API, with no subscriber yet
        val address = registered()
        waitFor("the login after the new address") { server!!.logins(address).size == 1 }
        assertEquals(null, server!!.subscriber(address))

        // as PushMethodImpl.initPushSdk does once the user is logged in to the app
        PushX.login("user@example.com", SubscriberIdType.PHONE_NUMBER)
        waitFor("the subscriber login") { server!!.subscriber(address) != null }
        assertEquals("user@example.com", server!!.subscriber(address).id)
        assertEquals("PhoneNumber", server!!.subscriber(address).type)
        // the SDK keeps the subscriber it logged in, for the logout
        waitFor("the subscriber kept") { subscriberKept()?.subscriberId == "user@example.com" }

        val messageId = server!!.sendMessage(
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

        waitFor("the action reported") { server!!.inbox(address).single().actions.isNotEmpty() }
        val action = server!!.inbox(address).single().actions.single()
        assertEquals("Button", action.action)
        assertEquals("Open", action.title)
        waitFor("the notification hidden") { notifications().isEmpty() }
        assertEquals(listOf("$messageId"), hidden.map { it.serverMessageId })

        PushX.logout()
        waitFor("the logout") { server!!.subscriber(address) == null }
        waitFor("the subscriber forgotten") { subscriberKept() == null }
    }

    @Test
    fun aLoginThatFailedIsRetriedByThePeriodicWorker() {
        // no push server yet: neither the registration nor the login gets through
        server!!.close()
        PushX.initialize(app)
        PushX.login("user@example.com", SubscriberIdType.EMAIL)
        waitFor("the retry scheduled") { periodicLogin()?.state == WorkInfo.State.ENQUEUED }

        server = PushServerStandIn()
        PushController.getInstance(app).init()
        // the new address's broadcast waits on the main thread, so only the retry logs in
        val address = registered(idle = false)
        val retry = periodicLogin()!!.id
        WorkManagerTestInitHelper.getTestDriver(app)!!.run {
            setAllConstraintsMet(retry)
            setInitialDelayMet(retry)
        }
        waitFor("the retried login", idle = false) { server!!.subscriber(address) != null }
        assertEquals(1, server!!.logins(address).size)
        assertEquals("Email", server!!.subscriber(address).type)
        // a successful login ends the retries
        waitFor("the retries cancelled", idle = false) { periodicLogin()?.state == WorkInfo.State.CANCELLED }
    }

    private fun registered(idle: Boolean = true): String {
        waitFor("the registration", idle) {
            server!!.deviceAddresses().size == 1 &&
                PushController.getInstance(app).getDeviceAddress() == server!!.deviceAddresses()[0]
        }
        return server!!.deviceAddresses()[0]
    }

    private fun subscriberKept() = ComponentHolder.libComponent!!.localRepository().loginDataModel

    private fun periodicLogin(): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(PeriodicLoginWorker::class.java.name).get().singleOrNull()

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun waitFor(what: String, idle: Boolean = true, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
