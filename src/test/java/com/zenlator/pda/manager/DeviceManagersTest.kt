package com.zenlator.pda.manager

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.BleController
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.cron.task.PumpCheckSignlTask
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.CgmConfEntity
import com.zenlator.pda.entity.CgmDeviceEntity
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.G7Model
import com.zenlator.pda.entity.PumpBroadEntity
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpDeviceInfoEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.pdaParts
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.start.AppDriver
import com.zenlator.stubs.cloud.CloudServer
import io.objectbox.query.QueryBuilder
import java.time.Duration
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.G7StandIn
import standin.ble.PumpStandIn
import standin.ble.StandInBluetooth

/**
 * The pump and CGM jobs through PumpManager, CgmManager, their models and pages, against the stand-in
 * devices on Robolectric's Bluetooth through PdaBleAdapter3, the cloud stand-in behind the app's
 * intranet-server setting. The devices keep the host's clock, so a test waits in real time while
 * insulin is delivered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceManagersTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // What PdaApplication.onCreate sets up for the managers. Its own start needs WorkManager
        // (started by the startup provider), WelcomeActivity and the push SDK, so the application
        // instance the managers reach is set here; once the start runs under Robolectric, take
        // PdaApplication as the test's application instead.
        pdaParts(app)
        AppPumpManager.getInstance().saveUserID("u1")
        CgmParser.setHistoryClass(CgmHistoryEntity::class.java)
        CgmParser.setDeviceInfoClass(CgmDeviceEntity::class.java)
        CgmParser.setBroadcastClass(BroadcastEntity::class.java)
        CgmParser.setDeviceConfigClass(CgmConfEntity::class.java)
        PumpParser.setDeviceInfoClass(PumpDeviceInfoEntity::class.java)
        PumpParser.setHistoryClass(PumpEntity::class.java)
        PumpParser.setBroadcastClass(PumpBroadEntity::class.java)
        PumpManager.get().recover()
        CgmManager.get().clearTransmitter(false)
        cloud = CloudServer.start(0)
        val mode = ObjectBox.getInstance().mode
        mode.JIANTANG_SERVER_INTRANNET_OPEN = true
        mode.JIANTANG_SERVER_INTRANNET_IP = cloud.url()
        mode.DEFAULT_ADVANCE_INSULIN_TIME = 4f
        ObjectBox.getInstance().upDateMode(mode)
    }

    @After
    fun stop() {
        AppDriver.closeAll()
        StandInBluetooth.uninstall()
        if (::cloud.isInitialized) cloud.stop()
    }

    /** Runs the main looper (fake time) and lets the store's and the devices' real time pass. */
    private fun waitFor(seconds: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    /** Pairs the pump as the pairing page does and hands it to PumpManager. */
    private fun pairedPump(mac: String, sn: String, reservoir: Float): PumpModel {
        StandInBluetooth.install(PumpStandIn(mac, sn, reservoir))
        BleController.startScan()
        val model = PumpModel(PumpDeviceEntity(sn))
        model.controller.pair()
        assertTrue(waitFor(30) { model.controller.key != null })
        PumpManager.get().pairSucc(model)
        return model
    }

    private fun history(sn: String) = ObjectBox.getInstance().pumpHistoryBox.query()
        .equal(PumpEntity_.deviceSn, sn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .order(PumpEntity_.eventIndex).build().find()

    @Test
    fun pairedPumpHistoryIsSyncedAndItsAlarmBroadcast() {
        // 0.05 U above the low-reservoir setting (20 U): a bolus crosses it
        val model = pairedPump("D0:00:00:00:01:01", "A10001", 20.05f)
        assertTrue(waitFor(30) { history("A10001").isNotEmpty() })
        // two records at once (temporary basal, bolus): the advertisement carries the newest,
        // the one before it is read by its index
        model.controller.setTemporaryProfile(1f, 1800)
        model.controller.setBolusProfile(0.5f, 6f, 0f, 0)
        val alarm = { shadowOf(app).broadcastIntents.firstOrNull { it.action == Constants.PUMP_BROADCAST_ALARM } }
        assertTrue(waitFor(60) { alarm() != null })
        assertEquals(262401, (alarm()!!.getSerializableExtra(Constants.PUMP_BROADCAST_ALARM_HISTORY) as PumpEntity).event)
        // every record from the one the pump advertised when paired on, by event index, for this user
        val rows = history("A10001")
        assertEquals((rows.first().eventIndex..rows.last().eventIndex).toList(), rows.map { it.eventIndex })
        assertTrue(rows.size >= 4 && rows.all { it.userId == "u1" })
        assertTrue(rows.any { it.event == 262401 })
    }

    @Test
    fun iobCountsTheBolusJustGiven() {
        val model = pairedPump("D0:00:00:00:01:02", "A10002", 100f)
        // 0.5 U at 6 U/min: 5 s at 360 U/h, then the rate back to 0
        model.controller.setBolusProfile(0.5f, 6f, 0f, 0)
        assertTrue(waitFor(60) {
            val rows = history("A10002")
            rows.any { it.bolusUnitPerHour == 360f } && rows.last().bolusUnitPerHour == 0f
        })
        val result = LinkedBlockingQueue<Float>()
        PumpManager.get().calculateIOB { result.add(it) }
        val iob = result.poll(20, TimeUnit.SECONDS)!!
        // whole seconds on the pump's clock: 4 to 6 s of the rate
        assertTrue("iob $iob", iob in 0.35f..0.65f)
    }

    /** Opens page type, as BaseActivity's Intent(type) does, in front of the driver. */
    private fun page(type: Int, extras: Intent.() -> Unit = {}) = AppDriver().apply {
        app.startActivity(Intent(app, BaseFragmentActivity::class.java).putExtra("frgType", type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(extras))
        wait(0.5)
    }

    @Test
    fun anExtendedBolusFromItsPageReachesThePumpAsItsTotal() {
        val model = pairedPump("D0:00:00:00:01:06", "A10006", 100f)
        val mode = ObjectBox.getInstance().mode
        mode.DEFAULT_DOUBLE_RATE = true
        ObjectBox.getInstance().upDateMode(mode)
        val replies = mutableListOf<BleMessage>()
        LiveEventBus.get("MessagePump", BleMessage::class.java).observeForever { replies.add(it) }
        val driver = page(19) { putExtra("value", "2.0") }
        // taps half a second apart, as the page takes them
        driver.tap("btn_extends_bolus")
        // 1 U of the 2 over half an hour, as the amount picker sets it
        (driver.find("txt_extends_bolus") as TextView).text = "1.0"
        (driver.find("txt_immediate_bolus") as TextView).text = "1.0"
        driver.wait(0.6)
        driver.tap("txt_submit")
        driver.wait(0.6)
        driver.tap("bt_ok")
        assertTrue(waitFor(30) { replies.any { it.operation == 9219 && it.isSuccess } })
        model.controller.getBolusProfile()
        assertTrue(waitFor(30) { replies.any { it.operation == 5123 } })
        // what is left of the part now (under way) and of the extended part: 2 U in all, 1 U of it extended
        val bolus = PumpParser.getBolus(replies.last { it.operation == 5123 }.data)
        assertTrue("now ${bolus[0]}", bolus[0] in 0.5f..1.01f)
        assertEquals(1f, bolus[2], 0.01f)
        assertEquals(1800f, bolus[3])
    }

    @Test
    fun anUnnamedProfileAfterTheThirdIsNamedByItsNumber() {
        val driver = page(16) { putExtra("mode", BaseRateSortEntity().apply { position = 3 }) }
        assertEquals(app.getString(R.string.content_basel_4) + 4, (driver.find("et_sort_name") as TextView).text.toString())
    }

    @Test
    fun sportModeReadsAsSportNotSleep() {
        val model = pairedPump("D0:00:00:00:01:07", "A10007", 100f)
        model.controller.setAutoMode(true)
        model.controller.setSportTarget(140.4f, 160.2f, 1800)
        model.controller.getAutoMode()
        assertTrue(waitFor(30) { ObjectBox.getInstance().mode.autoState == PumpAutoModeState.AUTO_SPORT.state })
    }

    @Test
    fun cgmReadingBelowTheLowThresholdRaisesTheLowAlert() {
        val g7 = G7StandIn("D0:00:00:00:01:03", "G7A003", System.currentTimeMillis() - 3 * 3600 * 1000L)
        StandInBluetooth.install(g7)
        BleController.startScan()
        // the transmitter last followed an earlier sensor (7) up to its record 3: the sensor now
        // in it (1) is new, and its records are all read from the first
        val model = G7Model(TransmitterEntity("G7A003").apply { sensorIndex = 7; eventIndex = 3 })
        model.controller.pair()
        assertTrue(waitFor(30) { model.controller.key != null })
        CgmManager.get().pairSucc(model)
        model.getCgmMoreInfo()
        // the user's low threshold above the sensor's newest reading
        val mode = ObjectBox.getInstance().mode
        mode.DEFAULT_HYPO = g7.getValue(36)!! + 1f
        ObjectBox.getInstance().upDateMode(mode)
        val alerts = mutableListOf<CgmAlertEntity>()
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).observeForever { alerts.add(it) }
        assertTrue(waitFor(60) { alerts.any { it.type == 2 } })
        val low = alerts.first { it.type == 2 }
        assertTrue(Date().time - low.time.time < 15 * 60 * 1000L)
        assertEquals(1, alerts.count { it.type == 2 })
        assertEquals(36, model.entity.eventIndex)
        assertEquals(1, model.entity.sensorIndex)
        // the records are stored on their own threads, after the index moves on
        assertTrue(waitFor(10) { (1..36).toList() == ObjectBox.getInstance().cgmHistoryEntityBox.all
            .filter { it.deviceSn == "G7A003" && it.sensorIndex == 1 }.map { it.eventIndex }.sorted() })
    }

    @Test
    fun signalCheckReportsASilentPump() {
        val model = pairedPump("D0:00:00:00:01:04", "A10004", 100f)
        assertTrue(waitFor(10) { model.mLastPumpHistory?.curAdTime != null })
        val alerts = mutableListOf<CgmAlertEntity>()
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).observeForever { alerts.add(it) }
        val task = PumpCheckSignlTask()
        task.task()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alerts.none { it.type == 12 })
        // the pump falls silent: last heard 25 minutes ago, beyond the 20-minute setting
        StandInBluetooth.uninstall()
        val heard = System.currentTimeMillis() - 25 * 60 * 1000L
        model.mLastPumpHistory!!.curAdTime = Date(heard)
        model.mTimePumpSignlMiss = heard
        task.task()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(12), alerts.map { it.type })
    }

    @Test
    fun returningAfterHalfAnHourAsksThePumpsRunMode() {
        PumpManager.get().pumpModel = PumpModel(PumpDeviceEntity("A10005"))
        val now = System.currentTimeMillis() / 1000
        PdaApplication.needGetPumpRunMode = false
        PdaApplication.onBackgroundTime = now - 10 * 60
        PdaApplication.getInstance().onForeground()
        assertEquals(false, PdaApplication.needGetPumpRunMode)
        PdaApplication.onBackgroundTime = now - 31 * 60
        PdaApplication.getInstance().onForeground()
        assertEquals(true, PdaApplication.needGetPumpRunMode)
    }
}
