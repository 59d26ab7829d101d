package com.elvevan.android.push_x

import android.app.Application
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.newPushProcess
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.worker.PeriodicLoginWorker
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.stubs.push.PushServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subscriber side of the push SDK when its login fails, against the push server and FCM
 * stand-ins (the app's own use of it: com.zenlator.pda.push.PushMethodTest).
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
    fun aLoginThatFailedIsRetriedByThePeriodicWorker() {
        // no push server yet: neither the registration nor the login gets through
        server!!.close()
        PushX.initialize(app)
        PushX.login("user@example.com", SubscriberIdType.EMAIL)
        // the FCM token reaches the SDK on the main thread, which runs only while this waits
        waitFor("the retry scheduled") { periodicLogin()?.state == WorkInfo.State.ENQUEUED && FcmPushService.newToken.isNotEmpty() }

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

    private fun periodicLogin(): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(PeriodicLoginWorker::class.java.name).get().singleOrNull()

    private fun waitFor(what: String, idle: Boolean = true, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
