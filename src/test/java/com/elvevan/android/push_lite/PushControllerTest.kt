package com.elvevan.android.push_lite

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.zenlator.stubs.push.FcmStandIn
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.stubs.push.PushServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push SDK's jobs through PushController, against the push server and FCM stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushControllerTest {
    // push_x's receiver keeps the subscriber in encrypted preferences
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
        // Null-safe so tearDown still runs if setUp failed before the server was made.
        server?.close()
    }

    @Test
    fun registersAndDrawsAPushAsANotification() {
        val address = register()

        // Counted before sending, so the ack can be told apart as a new upstream message.
        val acks = FcmStandIn.upstreamMessages().size
        server!!.sendMessage(address, "Glucose is low", mapOf("title" to "AiDEX", "forceDrawNotification" to "true"))

        // Waits by title first; single() then requires exactly one notification.
        waitFor("the notification") { notifications().any { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "AiDEX" } }
        val notification = notifications().single()
        assertEquals("Glucose is low", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The server must record the push as delivered through the FCM path.
        waitFor("the push marked received") { server!!.inbox(address).single().pushReceivedVia == "gcm" }
        waitFor("the FCM ack") { FcmStandIn.upstreamMessages().size > acks }
        val ack = FcmStandIn.upstreamMessages().last()
        assertEquals("000000000000@gcm.googleapis.com", ack.to)
        assertTrue(ack.messageId!!.startsWith("ack"))
    }

    @Test
    fun syncsTheInboxAndMarksAMessageRead() {
        val address = register()
        val controller = PushController.getInstance(app)
        val first = server!!.sendMessage(address, "Sensor expires tomorrow", emptyMap())
        // each push makes the SDK fetch the inbox, which it confirms to the server
        waitFor("the first message synced") { server!!.inbox(address).single().received }
        // Saved messages carry the "local:" prefix before the server id, while read marks below
        // use the bare id.
        assertEquals(listOf("local:$first"), savedMessageIds())
        assertTrue(broadcasts("NEW_PUSH_MESSAGE").any { it.getStringExtra("text") == "Sensor expires tomorrow" })

        controller.notifyMessageRead(first.toString())
        waitFor("the read mark") { server!!.inbox(address).single().read }
        waitFor("the read broadcast") {
            broadcasts("MESSAGES_READ").any { it.getStringArrayListExtra("messageIds") == listOf("$first") }
        }

        // a forced sync brings the read mark back from the server, and no message again
        val readBroadcasts = broadcasts("MESSAGES_READ").size
        controller.notifyMessageUpdateNeeded()
        // Counted beforehand, so only a new read broadcast ends the wait.
        waitFor("a forced sync") { broadcasts("MESSAGES_READ").size > readBroadcasts }
        assertEquals(listOf("$first"), broadcasts("MESSAGES_READ").last().getStringArrayListExtra("messageIds"))
        // The forced sync saved nothing new, so the saved ids are unchanged.
        assertEquals(listOf("local:$first"), savedMessageIds())

        val second = server!!.sendMessage(address, "Pump reservoir low", emptyMap())
        waitFor("the second message synced") { server!!.inbox(address).all { it.received } }
        // Saved ids collect over every save broadcast in order, so the second sync adds only the
        // second message.
        assertEquals(listOf("local:$first", "local:$second"), savedMessageIds())
    }

    @Test
    fun aServerErrorBodyBecomesThePushServerError() {
        register()
        // a server that lost its devices answers with an error body
        server!!.close()
        server = PushServerStandIn()
        try {
            // Called directly with no waitFor; the server's error code is expected as the
            // exception message.
            PushController.getInstance(app).resetCounterSync()
            fail("resetCounterSync succeeded for a device the server does not know")
        } catch (e: PushServerErrorException) {
            assertEquals("DEVICE_ADDRESS_INVALID", e.message)
        }
    }

    private fun register(): String {
        val controller = PushController.getInstance(app)
        // Registration completes asynchronously, so register() waits for it below.
        controller.init()
        // the SDK announces the address the server gave it
        waitFor("the registration") {
            // The server must know exactly one device, and the address broadcast must carry that
            // same address.
            server!!.deviceAddresses().size == 1 && broadcasts("DEVICE_ADDRESS_UPDATED")
                .any { it.getStringExtra("deviceAddress") == server!!.deviceAddresses()[0] }
        }
        assertEquals(server!!.deviceAddresses()[0], controller.getDeviceAddress())
        return controller.getDeviceAddress()!!
    }

    private fun broadcasts(event: String): List<Intent> {
        // the SDK's workers broadcast from their own threads while the test reads the list
        while (true) {
            try {
                // Event actions take the form <package>.push.<event>.
                return shadowOf(app).broadcastIntents.filter { it.action == "${app.packageName}.push.$event" }
            } catch (e: ConcurrentModificationException) {
            }
        }
    }

    /**
     * Flattens the messages of all save broadcasts in the order they were sent.
     */
    private fun savedMessageIds(): List<String> = broadcasts("SAVE_MESSAGES").flatMap { intent ->
        intent.getParcelableArrayListExtra<PushMessage>("messages")!!.map { it.messageId }
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Allows up to two minutes before failing.
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // Idling runs the tasks posted to the main looper, and the sleep gives the worker
            // threads time between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
