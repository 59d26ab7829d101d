/*
 * Opens the ObjectBox store under Robolectric and drives PumpRepository, CgmRepository,
 * EventManager, GlucoseMeterManager and one dialog's save through it, checking what each stores
 * and reads back. openStore runs before each test: it sets the logged-in user to u1, opens the
 * store on the first test and empties it on later ones, so every test starts from an empty store.
 * Several reads ask with an upper-case user id or serial for rows stored in lower case, which pins
 * down that those lookups ignore case.
 */
package com.zenlator.pda.repository

import android.app.Application
import com.google.gson.Gson
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.entity.AidexXCalibrateHistory
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.entity.TransmitterEntity_
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.entity.jiantang.DoctorOrderDetailEntity
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.AidexXHistoryDTO
import com.zenlator.pda.phone.entity.AppPumpLoadEventEntity
import com.zenlator.pda.phone.entity.PumpCgmDataResponse
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.DoctorOrderSyncDialog
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The store (MyObjectBox through ObjectBox.init) and the repository jobs the screens rely on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    /**
     * JUnit applies the rule around each test including openStore, so what it provides is in place
     * when the store opens.
     */
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Getters rather than fields, so each use asks the singleton after openStore has run.
     */
    private val pumpRepository get() = PumpRepository.getInstance()
    private val cgmRepository get() = CgmRepository.getInstance()
    /**
     * Parses and formats in the JVM's default zone, the same text form that pumpRow hands to
     * _setDatetime.
     */
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /** The pump's utcTime scale: its local wall-clock text read as UTC. */
    private fun utc(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!.time

    @Before
    fun openStore() {
        SaveUtils.init(RuntimeEnvironment.getApplication())
        SaveUtils.put("appLoginUserId", "u1")
        // One store for the run, as in the app: the repositories keep the boxes they took first.
        if (ObjectBox.get() == null) ObjectBox.init(RuntimeEnvironment.getApplication())
        else ObjectBox.getInstance().removeAll()
        ObjectBox.getInstance().clearPreSet()
    }

    /**
     * A pump history row on device P1. historyId joins user, index and event, so rows sharing a
     * time still differ; for example, u1 at index 3 with event 0 gets "u1-3-0".
     */
    private fun pumpRow(user: String, datetime: String, index: Int, bolusRate: Float, event: Int = 0) = PumpEntity().apply {
        userId = user
        deviceSn = "P1"
        _setDatetime(datetime)
        eventIndex = index
        bolusUnitPerHour = bolusRate
        this.event = event
        historyId = "$user-$index-$event"
    }

    @Test
    fun modeTransmitterAndPresetsAreStoredAndReadBack() {
        // upDateMode is called twice on the same entity, yet the box holds a single ModeEntity, so
        // saving the mode overwrites the row rather than adding one.
        val mode = ObjectBox.getInstance().mode
        mode.username = "alice@example.com"
        mode.JIANTANG_SERVER_INTRANNET_OPEN = true
        mode.tempRate = 1.5f
        ObjectBox.getInstance().upDateMode(mode)
        ObjectBox.getInstance().upDateMode(mode)
        val modes = ObjectBox.get().boxFor(ModeEntity::class.java).all
        assertEquals(1, modes.size)
        assertEquals("alice@example.com", modes[0].username)
        assertTrue(modes[0].JIANTANG_SERVER_INTRANNET_OPEN)
        assertEquals(1.5f, modes[0].tempRate)

        // Stored with an upper-case serial, while the query below asks in lower case with
        // CASE_INSENSITIVE.
        val transmitter = TransmitterEntity("AB12CD34EF").apply {
            accessId = byteArrayOf(1, 2)
            encryptionKey = byteArrayOf(3, 4, 5)
            sensorStartTime = Date(1_700_000_000_000)
            isSetCgm = true
            generation = 1
            mTimeAlertAlwaysHighGlucose = 1_700_000_100
        }
        // updateDeviceKey must run before the put, so that the stored row already has its
        // deviceKey filled.
        transmitter.updateDeviceKey()
        ObjectBox.getInstance().transmitBox.put(transmitter)
        val read = ObjectBox.getInstance().transmitBox.query()
            .equal(TransmitterEntity_.deviceSn, "ab12cd34ef", StringOrder.CASE_INSENSITIVE).build().findFirst()!!
        // The byte arrays, the Date and the Long alert time all come back from the store with the
        // values put in.
        assertArrayEquals(byteArrayOf(3, 4, 5), read.encryptionKey)
        assertEquals("AQIDBAU=", read.deviceKey)
        assertEquals(Date(1_700_000_000_000), read.sensorStartTime)
        assertTrue(read.isSetCgm)
        assertEquals(1, read.generation)
        assertEquals(1_700_000_100L, read.mTimeAlertAlwaysHighGlucose)

        // A preset saved with updatePresetList is still read back through presetList after
        // clearPreSet.
        ObjectBox.getInstance().updatePresetList(listOf(PreSetEntity().apply { name = "Breakfast"; value = "2.5" }))
        ObjectBox.getInstance().clearPreSet()
        assertEquals(listOf("Breakfast" to "2.5"), ObjectBox.getInstance().presetList.map { it.name to it.value })
    }

    @Test
    fun todaysPumpHistoryGivesTheBolusTotals() = runBlocking {
        val day = SimpleDateFormat("yyyy-MM-dd")
        // The time since today's local midnight is split into four steps, so at(1) to at(3) all
        // fall earlier today. At noon, for example, the step is 3 h and the rows sit at 03:00,
        // 06:00 and 09:00.
        val midnight = day.parse(day.format(Date()))!!.time
        val step = (System.currentTimeMillis() - midnight) / 4
        fun at(i: Int) = time.format(Date(midnight + step * i))
        // The u2 rows share times and indexes with the u1 rows, so the user filter is what keeps
        // them out.
        pumpRepository.saveRemoteHistoryList(listOf(
            pumpRow("u1", at(1), 1, 2f), pumpRow("u1", at(2), 2, 0f),
            pumpRow("u2", at(1), 1, 3f), pumpRow("u2", at(2), 2, 0f),
            pumpRow("u1", at(3), 3, 0f, PumpEventType.EVENT_RECORD_BOLUS)))

        // Asked with U1, the u1 rows still come back, and the u1 bolus-event row at index 3 is
        // left out.
        val today = pumpRepository.getTodayPumpHistory("U1")
        assertEquals(listOf(1, 2), today.map { it.eventIndex })
        // The total is rate times time: row 1 runs at 2 per hour until row 2 sets 0. With 3 h
        // steps this gives 2 × 3 = 6.
        val bolus = pumpRepository.processTodayBolusData(today)
        assertEquals(1, bolus.size)
        val hours = (time.parse(at(2))!!.time - time.parse(at(1))!!.time) / 3_600_000f
        assertEquals(2f * hours, bolus[0].bolusSum, 0.001f)
    }

    @Test
    fun homePumpDataIsNewestFirstWithItsBolusRuns() = runBlocking {
        // Rows 2 and 3 share 10:30, row 4 carries another event type, and row 5 falls on the next
        // day.
        pumpRepository.saveRemoteHistoryList(listOf(
            pumpRow("u1", "2024-03-05 10:00:00", 1, 2f),
            pumpRow("u1", "2024-03-05 10:30:00", 2, 0f),
            pumpRow("u1", "2024-03-05 10:30:00", 3, 0f),
            pumpRow("u1", "2024-03-05 11:00:00", 4, 0f, PumpEventType.NOTIFICATION_AUTO_GLUCOSE_CHANGE),
            pumpRow("u1", "2024-03-06 09:00:00", 5, 0f)))

        // The day bounds are on the utc scale. The next-day row and row 4 stay out, and the rest
        // come newest first; rows 2 and 3 tie on time, and the higher index comes first.
        val data = pumpRepository.getHomePumpData(utc("2024-03-05 00:00:00"), utc("2024-03-05 23:59:59"), "u1")
        assertEquals(listOf(3, 2, 1), data.listAllHistory.map { it.eventIndex })
        // The single bolus run is 2 per hour from 10:00 to 10:30, so 2 × 0.5 h = 1. It is reported
        // with event EVENT_RECORD_BOLUS, although the rows themselves carry event 0.
        assertEquals(1, data.listPumpBolus.size)
        assertEquals(PumpEventType.EVENT_RECORD_BOLUS, data.listPumpBolus[0].event)
        assertEquals(1f, data.listPumpBolus[0].bolusSum, 0.0001f)
    }

    @Test
    fun downloadedPumpHistoryAndEventsAreStoredOnce() = runBlocking {
        val response = PumpCgmDataResponse(
            cgmRecords = null,
            pumpRecords = listOf(
                // a record without its time zone is skipped alone
                PumpHistoryUpload("r0", "P1", 320f, null, 0, 1, 6, 2, "u1", 0f, "pd", "2024-03-05 09:59:00", 0f, 3, 100, 1, 200, 1),
                PumpHistoryUpload("r1", "P1", 320f, "UTC", 0, 1, 7, 2, "u1", 0f, "pd", "2024-03-05 10:00:00", 0f, 3, 100, 1, 200, 1)),
            eventRecords = listOf(AppPumpLoadEventEntity().apply {
                sn = "P1"; event = 104; eventTime = "2024-03-05 10:01:00"; eventTimeZone = "UTC"
                totalBolusOrBasalId = 2f; durationOrTotalExtends = 1.5f
            }))
        // Processing the same response twice still leaves one pump row and one event, and both
        // calls report success although r0 is skipped.
        assertTrue(pumpRepository.processPumpCgmDataResponse(response).success)
        assertTrue(pumpRepository.processPumpCgmDataResponse(response).success)
        // The UI view of the response also has one pump row, without r0, and one event.
        val ui = pumpRepository.processDataForUi(response)
        assertEquals(listOf(1, 1), listOf(ui.pumpList.size, ui.eventList.size))

        val pump = ObjectBox.getInstance().pumpHistoryBox.all
        assertEquals(1, pump.size)
        assertEquals(2f, pump[0].bolusUnitPerHour)
        // The stored event packs three values into one Int: 3 in the low byte, 2 from bit 8 and 1
        // from bit 16, so 3 + 512 + 65536 = 66051.
        assertEquals(3 or (2 shl 8) or (1 shl 16), pump[0].event)
        // Downloaded rows are stored already marked as uploaded.
        assertEquals(1, pump[0].hasUpload)
        val events = ObjectBox.getInstance().eventBox.all
        assertEquals(1, events.size)
        // HistoryEventAdapter and the event upload split a bolus event's content on "&"
        assertEquals(listOf("2.0", "1.5"), events[0].content!!.split("&"))
    }

    @Test
    fun aDoctorOrderWithoutBolusesStillStoresItsAutoModeSettings() {
        // The order has an automode list and no boluses.
        val order = Gson().fromJson("""{"automode":[{"type":1,"value":2.5}]}""", DoctorOrderDetailEntity::class.java)
        // progress is called directly on a dialog that is never shown, with its order set by hand;
        // it still writes the type-1 value 2.5 into the mode.
        DoctorOrderSyncDialog().apply { mDoctorOrderEntity = order }.progress()
        assertEquals(2.5f, ObjectBox.getInstance().mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY)
    }

    @Test
    fun cgmHistoryIsSavedThenMarkedUploaded() = runBlocking {
        // A downloaded CGM record. Only the offset, the column and smoothState change between
        // calls.
        fun dto(offset: Long, column: Long, smooth: Int) = AidexXHistoryDTO().apply {
            frontRecordId = "f$offset"; userId = "u1"; sensorId = "S1"; timeOffset = offset; autoIncrementColumn = column; smoothState = smooth
            glucose = 90; glucoseIsValid = 1; appTime = "2024-03-05 10:00:00"; appCreateTime = "2024-03-05 10:00:00+0000"; cgmSn = "SN1"
        }
        // downloaded records: stored once, as uploaded; the newest smoothed column comes back
        assertEquals(12L, cgmRepository.saveAidexXHistoryList(listOf(dto(70, 12, 2), dto(61, 10, 2), dto(65, 13, 1)), 0))
        // The 12 returned above is the largest column among the smoothState 2 records (12 and 10);
        // the 13 of the smoothState 1 record does not count. Saving record 61 again, this time
        // with 1 as the second argument, still leaves three rows.
        cgmRepository.saveAidexXHistoryList(listOf(dto(61, 10, 2)), 1)
        // Each saved row is marked uploaded and valid, and takes its deviceSn from the record's
        // cgmSn.
        val saved = ObjectBox.getInstance().aidexHistoryEntityBox.all
        assertEquals(3, saved.size)
        assertTrue(saved.all { it.hasUpload == 1 && it.isValid == 1L && it.deviceSn == "SN1" })

        // readings of the sensor: pending until the server gives their record ids
        ObjectBox.getInstance().aidexHistoryEntityBox.put(listOf(
            AidexXHistory().apply { userId = "u1"; sensorId = "S1"; timeOffset = 80; i1 = 1f; i2 = 2f },
            AidexXHistory().apply { userId = "u1"; sensorId = "S1"; timeOffset = 81 },
            AidexXHistory().apply { userId = "u2"; sensorId = "S2"; timeOffset = 82; i1 = 1f }))
        // Only u1's pending rows come back, 80 and 81, although the lookup uses U1. The u2 row and
        // the downloaded rows are not listed.
        val pending = cgmRepository.getUnuploadedHistory("U1")
        assertEquals(listOf(80L, 81L), pending.map { it.timeOffset })
        // The server's answer is keyed by sensor and timeOffset. Only row 80 has one, so only it
        // is marked, and 81 stays pending.
        val answer = AidexXHistoryDTO().apply { cgmRecordId = "R80"; autoIncrementColumn = 14 }
        cgmRepository.updateHistoryUploadStatusWithData(pending, mapOf(("S1" to 80L) to answer))
        assertEquals(listOf(81L), cgmRepository.getUnuploadedHistory("u1").map { it.timeOffset })
        // updateHistoryUploadStatus marks the remaining rows uploaded without any server data.
        cgmRepository.updateHistoryUploadStatus(cgmRepository.getUnuploadedHistory("u1"))
        assertTrue(cgmRepository.getUnuploadedHistory("u1").isEmpty())

        // then the raw values of the readings the server knows
        val raw = cgmRepository.getUnuploadedRawHistory()
        // Only reading 80 is listed for its raw values; it is the one that received a cgmRecordId.
        assertEquals(listOf("R80"), raw.map { it.cgmRecordId })
        // Once marked, the raw list comes back empty.
        cgmRepository.updateRawHistoryUploadStatus(raw)
        assertTrue(cgmRepository.getUnuploadedRawHistory().isEmpty())
    }

    @Test
    fun todaysCgmChartData() = runBlocking {
        // Every row gets the current time, so all of them count as today.
        val now = Date()
        ObjectBox.getInstance().aidexHistoryEntityBox.put(listOf(
            AidexXHistory().apply { userId = "u1"; timeOffset = 61; glucose = 27; eventWarning = 0; currentTime = now },
            AidexXHistory().apply { userId = "u1"; timeOffset = 62; glucose = 108; eventWarning = 0; currentTime = now },
            AidexXHistory().apply { userId = "u1"; timeOffset = 63; glucose = 108; eventWarning = -1; currentTime = now },
            AidexXHistory().apply { userId = "u1"; timeOffset = 50; glucose = 108; eventWarning = 0; currentTime = now },
            AidexXHistory().apply { userId = "u2"; timeOffset = 64; glucose = 108; eventWarning = 0; currentTime = now }))
        // The type-4 entity here does not appear in the list asserted below; the type-7 and
        // type-14 entities do.
        ObjectBox.getInstance().cgmHistoryEntityBox.put(listOf(
            CgmHistoryEntity().apply { eventType = 7; eventData = 5.5f; deviceTime = now },
            CgmHistoryEntity().apply { eventType = 14; eventData = 6f; deviceTime = now },
            CgmHistoryEntity().apply { eventType = 4; eventData = 30f; deviceTime = now }))
        // The calibration and the PdaEvent with glucose 7 feed the calibration and record queries
        // below.
        ObjectBox.getInstance().aidexCalibrateHistoryBox.put(AidexXCalibrateHistory().apply { userId = "u1"; referenceGlucose = 90; currentTime = now; calibrationId = "c1" })
        EventManager.get().saveEvent(PdaEventEntity().apply { event = 108; glucose = 7f; this.time = now })

        // Two type-7 points built from the u1 readings come first, then the stored type-7 and
        // type-14 entities.
        assertEquals(listOf(7 to 2f, 7 to 6f, 7 to 5.5f, 14 to 6f),
            cgmRepository.getTodayGlucoseHistorys("u1").map { it.eventType to it.eventData })
        // Compared as a set, so the order of the two calibration values does not matter.
        assertEquals(setOf(6f, 5f), cgmRepository.getTodayCalibrates("u1").map { it.eventData }.toSet())
        // The saved PdaEvent's glucose 7 is the only record.
        assertEquals(listOf(7f), cgmRepository.getTodayGlucoseRecord("u1").map { it.glucose })
    }

    @Test
    fun eventsWaitForUploadAndShowInTheHistory() {
        // a baseplate reminder carries its period, as the alarm path saves it
        EventManager.get().saveEvent(PdaEventEntity().apply { event = 114; content = "1"; this.time = Date(1_000_000) })
        // An event saved by code and time alone; it is returned by getUnloadEvents along with 114,
        // while 108 is not.
        EventManager.get().saveEvent(112, Date(1_500_000))
        EventManager.get().saveEvent(PdaEventEntity().apply { event = 108; glucose = 6f; this.time = Date(2_000_000) })
        // The same remote event, saved twice with hasUpload 1, stays one row and never waits for
        // upload.
        EventManager.get().saveRemoteEvent(PdaEventEntity().apply { event = 116; hasUpload = 1; this.time = Date(3_000_000) })
        EventManager.get().saveRemoteEvent(PdaEventEntity().apply { event = 116; hasUpload = 1; this.time = Date(3_000_000) })

        assertEquals(setOf(114, 112), EventManager.get().getUnloadEvents().map { it.event }.toSet())
        // The history from 0 to 4,000,000 ms comes newest first: 116, then 108, then 114. The 112
        // event at 1,500,000 is left out although it waits for upload.
        assertEquals(listOf(116, 108, 114), EventManager.get().getHistoryFromTime(0, 4_000_000).map { it.event })
    }

    @Test
    fun glucoseMetersAreAddedOncePerSerial() {
        val meters = GlucoseMeterManager.get()
        // Serials match without case: gm1 for u2 is refused because GM1 exists, and removing gm1
        // removes GM1.
        assertTrue(meters.addGlucoseMeter("GM1", "u1"))
        assertFalse(meters.addGlucoseMeter("gm1", "u2"))
        assertTrue(meters.addGlucoseMeter("GM2", "u2"))
        // U1 finds the meter added for u1.
        assertEquals(listOf("GM1"), meters.getGlucoseMetersByUserId("U1").map { it.deviceSn })
        meters.removeGlucoseMeter("gm1")
        assertEquals(listOf("GM2"), meters.getAllGlucoseMeters().map { it.deviceSn })
    }
}
