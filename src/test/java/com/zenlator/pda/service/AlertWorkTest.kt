/*
 * Checks that alerts end up as enqueued WorkManager work tagged by level, and that the low-battery
 * alert is posted once across two upload work runs. Each test initialises the test WorkManager and
 * pdaParts before touching PumpManager, so the code under test finds them in place.
 */
package com.zenlator.pda.service

import android.os.Looper
import android.os.Vibrator
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.pdaParts
import com.zenlator.pda.utils.SaveUtils
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Alerts reach the repeat work of their level: a stored pump alarm replayed by MainService, then a CGM alert. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertWorkTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Counts only ENQUEUED work under the tag, so work of that tag that is running or finished is
     * not counted.
     */
    private fun pending(tag: String) = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosByTag(tag).get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun pumpAndCgmAlertsReachTheirLevelWork() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        pdaParts(app)
        // The debug page's middle alarm: an event code with no eventLevel, stored for a restart.
        PumpManager.get().pumpAlert(PumpEntity().apply { event = 0x50001; time = Date() })
        // Creating MainService replays the stored pump alarm, which must leave one enqueued work
        // under tag 2.
        val service = Robolectric.buildService(MainService::class.java).create()
        assertEquals(1, pending("2"))
        // The CGM alert goes through the cgmAlert bus. Idling the main looper lets its observers
        // run before the tag-3 work is counted.
        LiveEventBus.get<CgmAlertEntity>("cgmAlert").post(CgmAlertEntity(Date(), 0x0102))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pending("3"))
        // The CGM alert sounds: the high alert's three-pulse vibration.
        assertEquals(7, shadowOf(app.getSystemService(Vibrator::class.java)).pattern.size)
        // Destroyed so that the service does not outlive this test.
        service.destroy()
    }

    @Test
    fun theLowBatteryAlertKeepsItsSpacingAcrossUploadRuns() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        pdaParts(app)
        SaveUtils.put("appLoginUserId", "U1")
        SaveUtils.put("appWelcomeGuide", true)
        val alerts = mutableListOf<CgmAlertEntity>()
        // Collects every alert posted on cgmAlert while both works run.
        LiveEventBus.get<CgmAlertEntity>("cgmAlert").observeForever { alerts.add(it) }
        // With the capacity at 5, exactly one type-11 alert must come out of the two runs, so the
        // second run does not post it again.
        PumpManager.get().mPdaCapacityLevel = 5
        // A run of each upload work, each with a worker of its own.
        TestWorkerBuilder<UploadTaskWork>(app, Executors.newSingleThreadExecutor()).build().doWork()
        TestWorkerBuilder<PeriodicUploadTaskWork>(app, Executors.newSingleThreadExecutor()).build().doWork()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, alerts.count { it.type == 11 })
    }
}
