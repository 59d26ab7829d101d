package com.zenlator.pda.start

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.BleController
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.entity.AiDEXxModel
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.G7Model
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.fragment.cgms.NoTransmitterScreenFragment
import com.zenlator.pda.fragment.screen.ScreenMultModeFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.ui.viewmodel.AccountViewModel
import com.zenlator.pda.service.UploadTaskExecutor
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.CgmsHistoryChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.ble.AidexXStandIn
import standin.ble.G7StandIn
import standin.ble.StandInBluetooth
import java.util.Date

/** The CGM pages, the lock screen and the periodic checks, in the started app. */
@RunWith(AppRunner::class)
class CgmAndLockScreenTest {
    /**
     * A getter, so each use reads the Application that RuntimeEnvironment holds now, not one
     * captured when the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    /**
     * Returns false only if done() still fails after the deadline. With seconds = 30, end is now +
     * 30,000 ms.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) driver.wait(0.5)
        // done() is checked once more, so a condition that became true during the last wait still
        // counts.
        return done()
    }

    /** Pairs a sensor as the pairing page does (page 25). */
    private fun paired(model: CgmModel): CgmModel {
        BleController.startScan()
        model.controller.pair()
        // A non-null controller key is taken as the end of pairing, so pairSucc below never gets a
        // model without one.
        assertTrue(waitFor(30) { model.controller.key != null })
        // The manager is told only after the key exists, which is the order the assertion above
        // enforces.
        CgmManager.get().pairSucc(model)
        return model
    }

    @Test
    fun anAidexXCalibrationShowsItsResultAndIsStoredAndUploaded() {
        // Started 7 hours ago (7 * 3600 * 1000 = 25,200,000 ms), so the sensor already has
        // readings when it is paired.
        StandInBluetooth.install(AidexXStandIn("D0:00:00:00:02:01", "AX00000001", System.currentTimeMillis() - 7 * 3600 * 1000L))
        driver.launch()
        // an account, as the account pages make it (the calibrations are stored for its user)
        val phone = "79200000001"
        AccountViewModel().getVerificationCode(phone)
        assertTrue(waitFor(30) { AppHost.cloud.verificationCode(phone) != null })
        val register = AccountViewModel().apply { register(AppUserRegisterEntity(phone, AppHost.cloud.verificationCode(phone)!!, MD5Utils.md5("secret"))) }
        assertTrue(waitFor(30) { register.operationResult.value == true })
        val login = AccountViewModel().apply { login(AppUserLoginEntity(phone, MD5Utils.md5("secret"))) }
        assertTrue(waitFor(30) { login.loginResult.value != null })
        val user = login.loginResult.value!!
        val init = AccountViewModel().apply { initializeAfterLogin(user, MD5Utils.md5("secret")) }
        assertTrue(waitFor(30) { init.loginInitResult.value == true })
        // paired as page 25 pairs it: the sensor's start time and id come from the sensor
        val model = paired(AiDEXxModel(TransmitterEntity("AX00000001")))
        // the sensor's newest reading, from its advertisement, is the one calibrated
        assertTrue(waitFor(30) { model.targetEventIndex > 360 })
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context,
        // not an Activity.
        app.startActivity(Intent(app, BaseFragmentActivity::class.java).putExtra("frgType", 1)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.wait(0.5)
        driver.tap("btn_calibration")
        // The screen dump is the failure message, so a failed wait shows what was on screen.
        assertTrue(driver.screen(), waitFor(30) { driver.texts().contains("校准成功") })
        // the sensor's calibration is read back and stored, then an upload run sends it
        val box = ObjectBox.getInstance().aidexCalibrateHistoryBox
        assertTrue(waitFor(60) { box.all.isNotEmpty() })
        // The upload is run directly, not left to a schedule, so the cloud check below does not
        // depend on timing.
        UploadTaskExecutor.instance.execute(app, true)
        assertTrue(waitFor(30) { AppHost.cloud.stored(user.userId, "cgmCalibration")?.asJsonArray?.size() == 1 })
        // The stored record carries the sensor id that pairing read from the sensor.
        assertEquals(model.entity.sensorId!!, box.all.single().sensorId)
    }

    @Test
    fun aG7DaysChartHasItsReadings() {
        // Started 2 hours ago, so readings exist past the first hour's warm-up.
        StandInBluetooth.install(G7StandIn("D0:00:00:00:02:02", "G7A002", System.currentTimeMillis() - 2 * 3600 * 1000L))
        driver.launch()
        val model = paired(G7Model(TransmitterEntity("G7A002")))
        model.getCgmMoreInfo()
        val chart = CgmsHistoryChart(app)
        // readings past the first hour's warm-up, the newest minutes old
        assertTrue(waitFor(60) { chart.getGlucoseHistorys(Date()).any { it.eventType == 7 } })
    }

    @Test
    fun theScreenTurningOffShowsTheLockScreenWithItsPanels() {
        // Both settings are saved before launch, so the started app reads them on start.
        SaveUtils.put("appLoginUserId", "U1")
        SaveUtils.put("appWelcomeGuide", true)
        // no sensor (the managers outlive a test's start)
        CgmManager.get().clearTransmitter(false)
        driver.launch()
        // The cast below fails if the screen turning off brought up anything other than
        // ScreenActivity.
        driver.turnScreen(false)
        val screen = driver.current as ScreenActivity
        // single() fails if there is no ScreenMultModeFragment, or more than one.
        val mult = screen.supportFragmentManager.fragments.filterIsInstance<ScreenMultModeFragment>().single()
        // no sensor: the panel the home shows for that
        assertTrue(mult.childFragmentManager.fragments.any { it is NoTransmitterScreenFragment })
        // on and off again, the screen already shown is not opened twice
        driver.turnScreen(true)
        driver.turnScreen(false)
        // Identity, not equality: the second screen-off must leave the same activity instance in
        // front.
        assertTrue(driver.current === screen)
    }

    @Test
    fun thePeriodicChecksWarnOfALowBatteryAndRestartBluetoothInTheBackground() {
        SaveUtils.put("appLoginUserId", "U1")
        SaveUtils.put("appWelcomeGuide", true)
        val alerts = mutableListOf<CgmAlertEntity>()
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).observeForever { alerts.add(it) }
        // A pump model is set directly so the checks have a pump to look at without pairing one.
        PumpManager.get().pumpModel = PumpModel(PumpDeviceEntity("A10009").apply { accessId = ByteArray(4); encryptionKey = ByteArray(16) })
        PumpManager.get().mPdaCapacityLevel = 8
        PumpManager.get().mPdaConnectedCapacity = false
        PdaApplication.onBackground = true
        // In seconds: now / 1000 minus 660, which is 11 minutes in the background.
        PdaApplication.onBackgroundTime = System.currentTimeMillis() / 1000 - 11 * 60
        // Runs one pass of the checks directly instead of waiting for a scheduled run.
        UploadTaskExecutor().execute(app, false)
        driver.wait(0.5)
        // Only type 11 alerts are kept, so other alerts do not matter; [11] means exactly one was
        // posted.
        assertEquals(listOf(11), alerts.map { it.type }.filter { it == 11 })
        // The adapter is checked half a second after the run and must be off.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
    }
}
