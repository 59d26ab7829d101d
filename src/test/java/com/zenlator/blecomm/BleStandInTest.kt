package com.zenlator.blecomm

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.controller.AidexXController
import com.zenlator.blecomm.controller.BgmController
import com.zenlator.blecomm.controller.BleController
import com.zenlator.blecomm.controller.CgmController
import com.zenlator.blecomm.controller.PumpController
import com.zenlator.blecomm.controller.PumpSecurityController
import com.zenlator.blecomm.parser.AidexXParser
import com.zenlator.blecomm.parser.BgmHistoryEntity
import com.zenlator.blecomm.parser.BgmParser
import com.zenlator.blecomm.parser.CgmHistoryEntity
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.blecomm.parser.PumpHistoryEntity
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.pdaParts
import com.zenlator.pda.utils.UuidUtils
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.AidexXStandIn
import standin.ble.G7StandIn
import standin.ble.MeterStandIn
import standin.ble.PumpStandIn
import standin.ble.StandInBluetooth

/**
 * The Bluetooth jobs through the blecomm controllers and parsers against the stand-in devices on
 * Robolectric's Bluetooth, joined to Android's API by the app's own PdaBleAdapter3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BleStandInTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Holds the replies of every controller in arrival order. reply() reads from the end, so a
     * later reply to the same operation wins, and tests clear the list when only the replies that
     * follow may count.
     */
    private val messages = mutableListOf<Message>()
    /**
     * Every controller gets this host address: 32 bytes of ASCII text.
     * failedAndMalformedRepliesAreReportedAsFailures swaps in another one to act as a second host.
     */
    private val host = "0123456789abcdef0123456789abcdef".toByteArray()

    /**
     * data is a ByteArray, so the generated equals compares it by reference; the tests compare
     * single fields, never whole Messages.
     */
    data class Message(val operation: Int, val success: Boolean, val data: ByteArray)

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Grants the Bluetooth scan and connect permissions on the shadow application before
        // pdaParts builds the adapter.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
        // the adapter's scan (while a command waits for its device) ends through WorkManager
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // What PdaApplication.onCreate sets up for the adapter, which reaches PumpManager and
        // CgmManager (see DeviceManagersTest)
        pdaParts(app)
        // The parsers build their records from these classes, which is why PumpParser.getHistory
        // can be cast to the test's own PumpHistory further down.
        PumpParser.setHistoryClass(PumpHistory::class.java)
        CgmParser.setHistoryClass(CgmHistory::class.java)
        BgmParser.setHistoryClass(BgmHistory::class.java)
    }

    @After
    fun stop() {
        StandInBluetooth.uninstall()
        // The discovered callback is static on BleController. Without this reset, the one set in
        // meterHistoryParses would keep firing in later tests.
        BleController.setDiscoveredCallback(null)
    }

    /**
     * Sets the serial number and host address and records every reply into messages. It returns
     * the same controller typed as T, so the caller keeps the subclass's commands.
     */
    private fun <T : BleController> controller(controller: T, sn: String): T {
        controller.setSn(sn)
        controller.setHostAddress(host)
        controller.setMessageCallback { operation, success, data -> messages.add(Message(operation, success, data)) }
        return controller
    }

    /**
     * Advances the main looper by this much virtual time, 10 seconds by default, and runs every
     * task that falls due. The commands' Bluetooth exchanges only complete inside such a call.
     */
    private fun run(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * last throws NoSuchElementException when no reply with this operation arrived, so a missing
     * reply fails the test.
     */
    private fun reply(operation: Int) = messages.last { it.operation == operation }

    /** Starts a scan as StartScanWork does. */
    private fun scan() = (PdaBleAdapter3.getInstance() as PdaBleAdapter3).startScan()

    /** Hands the app's Bluetooth callback a notification, as StandInBluetooth delivers the devices' answers. */
    private fun notify(uuid: Int, value: ByteArray) {
        val adapter = PdaBleAdapter3.getInstance()
        // Reads the adapter's private GATT callback and connection by reflection. A null
        // mBluetoothGatt makes the cast below throw, so notify only works while a connection is
        // open.
        fun field(name: String) = PdaBleAdapter3::class.java.getDeclaredField(name).apply { isAccessible = true }.get(adapter)
        // Only the value matters to the callback, so the properties and permissions stay 0;
        // UuidUtils turns the short number into the characteristic's UUID.
        val characteristic = BluetoothGattCharacteristic(UuidUtils.toUuid(uuid), 0, 0)
        characteristic.setValue(value)
        (field("bluetoothGattCallback") as BluetoothGattCallback)
            .onCharacteristicChanged(field("mBluetoothGatt") as BluetoothGatt, characteristic)
    }

    @Test
    fun pumpPairsTakesABolusAndReportsItInItsHistory() {
        // The third argument is the pump's insulin, 200 units, which the history below reports as
        // remainingInsulin.
        val pump = PumpStandIn("D0:00:00:00:00:01", "A1B2C3", 200f)
        StandInBluetooth.install(pump)
        scan()
        val controller = controller(PumpSecurityController(), "a1b2c3")
        controller.register()
        // A result of 0 only means the pairing started; its outcome arrives as a message during
        // run().
        assertEquals(0, controller.pair())
        run()
        assertTrue(reply(4).success)
        // A successful pairing leaves the controller holding the pump's key and its MAC address.
        assertNotNull(controller.key)
        assertEquals("D0:00:00:00:00:01", controller.mac)
        // Some operation-1 message must carry, after its first byte, a payload that PumpParser
        // reads as a history record.
        assertTrue(messages.any { it.operation == 1 && PumpParser.getHistory(it.data.copyOfRange(1, it.data.size)) != null })

        // Disconnecting forces the next commands to open a fresh connection, which the inline
        // comment below relies on.
        controller.disconnect()
        run()
        // a new connection: the pairing is proven, the command travels encrypted
        controller.setBolusProfile(2f, 1.5f, 0f, 0)
        // All three commands are queued before a single run(), and each reply is then picked out
        // by its operation number.
        controller.getHistory(0)
        controller.getBolusProfile()
        run()
        // Operation 6 is the proof of the pairing key on the new connection; it must succeed
        // before the encrypted commands are answered.
        assertTrue(reply(6).success)
        assertTrue(reply(9219).success)
        // The cast works because start() registered PumpHistory, whose setters keep event,
        // bolusUnitPerHour and remainingInsulin.
        val history = PumpParser.getHistory(reply(5377).data) as PumpHistory
        assertEquals(0x40000, history.event)
        assertEquals(90f, history.bolusUnitPerHour, 0.01f)
        assertEquals(200, history.remainingInsulin)
        val bolus = PumpParser.getBolus(reply(5123).data)
        assertEquals(2f, bolus[0], 0.05f)
        // The second figure is checked only to within 2, and the first to within 0.05.
        assertEquals(80f, bolus[1], 2f)
    }

    @Test
    fun cgmPairsAndItsReadingsParseToTheValuesSent() {
        // Both sensors started three hours ago: 3 × 3600 × 1000 = 10,800,000 ms before now.
        val started = System.currentTimeMillis() - 3 * 3600 * 1000L
        val g7 = G7StandIn("D0:00:00:00:00:02", "G7A001", started)
        val x = AidexXStandIn("D0:00:00:00:00:03", "AX12345678", started)
        StandInBluetooth.install(g7, x)
        scan()
        val cgm = controller(CgmController(), "G7A001")
        val aidex = controller(AidexXController(), "AX12345678")
        // Each pairing gets its own run(), so the AiDEX X pairs only after the G7's exchange has
        // ended.
        cgm.pair()
        run()
        aidex.pair()
        run()
        assertEquals(2, messages.count { it.operation == 4 && it.success })
        assertNotNull(cgm.key)
        // the AiDEX X answers with its response code first, the keys after it
        val paired = reply(4).data
        assertEquals(1, paired[0].toInt())
        // copyOfRange excludes its end index: bytes 1 to 4 give the 4-byte id and bytes 5 to 20
        // give the 16-byte key.
        assertArrayEquals(paired.copyOfRange(1, 5), aidex.id)
        assertArrayEquals(paired.copyOfRange(5, 21), aidex.key)

        // later connections prove the pairing first: operation 6, by the private characteristic for the AiDEX X
        cgm.getHistories(13)
        aidex.getHistories(100)
        run()
        // Both controllers must pass the proof step before their history requests are answered.
        assertEquals(2, messages.count { it.operation == 6 && it.success })
        val readings = CgmParser.getHistories<CgmHistory>(reply(9).data)
        assertEquals(10, readings.size)
        for (reading in readings) {
            assertEquals(7, reading.eventType)
            assertEquals(g7.getValue(reading.eventIndex), reading.eventData)
        }
        // The AiDEX X reply again starts with a response code of 1. The records after it start at
        // the requested offset 100 and run through 109.
        val data = reply(AidexXOperation.GET_HISTORIES).data
        assertEquals(1, data[0].toInt())
        val histories = AidexXParser.getHistories(data.copyOfRange(1, data.size))!!
        assertEquals((100..109).toList(), histories.map { it.timeOffset })
        for (history in histories) assertEquals(x.getGlucose(history.timeOffset), history.glucose)
    }

    @Test
    fun meterHistoryParses() {
        val meter = MeterStandIn("D0:00:00:00:00:04", "M0042")
        StandInBluetooth.install(meter)
        val controller = controller(BgmController(), "M0042")
        // The history request goes out only once the scan reports a device of type 1 with the
        // meter's serial, so the command waits for discovery.
        BleController.setDiscoveredCallback { device ->
            if (device.type == 1 && device.sn == "M0042") controller.getHistory(0)
        }
        scan()
        // The reading is taken after the scan starts but before run(), so it already exists when
        // discovery triggers getHistory.
        meter.measure(126, 8)
        run()
        val history = BgmParser.getHistory(reply(5377).data) as BgmHistory
        assertEquals(126, history.bgValue)
        assertTrue(history.preMeal)
        assertFalse(history.postMeal)
        // The meter's first measurement comes back as event index 1.
        assertEquals(1, history.eventIndex)
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(history.datetime!!)!!
        // The parsed timestamp must lie within 60,000 ms of the test's clock.
        assertTrue(Math.abs(time.time - Date().time) < 60000)
    }

    @Test
    fun failedAndMalformedRepliesAreReportedAsFailures() {
        StandInBluetooth.install(PumpStandIn("D0:00:00:00:00:05", "F00001", 50f))
        scan()
        val owner = controller(PumpSecurityController(), "F00001")
        // The owner pairs first, so the pump is already taken when the other two controllers try.
        owner.pair()
        run()
        // another host cannot pair a paired pump, nor use it with a wrong key
        val other = controller(PumpSecurityController(), "F00001")
        // A second host address makes the same serial look like a different host to the pump.
        other.setHostAddress("fedcba9876543210fedcba9876543210".toByteArray())
        messages.clear()
        other.pair()
        run()
        assertFalse(reply(4).success)
        val stranger = controller(PumpSecurityController(), "F00001")
        // The stranger reuses the owner's id but not the owner's key.
        stranger.setId(owner.id)
        stranger.setKey(ByteArray(16))
        messages.clear()
        stranger.getMode()
        run()
        assertFalse(reply(6).success)
        // With the proof refused, the getMode command never gets its operation-5120 reply.
        assertTrue(messages.none { it.operation == 5120 })

        // a bolus beyond the reservoir is refused
        messages.clear()
        // 60 units exceed the 50 units this pump was installed with at the start of the test.
        owner.setBolusProfile(60f, 1.5f, 0f, 0)
        run()
        assertFalse(reply(9219).success)
        // a reply that does not assemble fails its command, the next one goes through: a disturbed
        // radio garbles what comes after the key's proof, before the pump's answer
        var garble = true
        // Still records every reply. On the first successful proof it also injects a short frame
        // on characteristic 0xF001 through notify(), placing it ahead of the pump's answer; garble
        // makes this happen only once.
        owner.setMessageCallback { operation, success, data ->
            messages.add(Message(operation, success, data))
            if (operation == 6 && garble) {
                garble = false
                notify(0xF001, byteArrayOf(0x85.toByte(), 0, 0))
            }
        }
        owner.getMode()
        run()
        // The first 5120 message is the garbled command's reply, and it must report failure.
        assertFalse(messages.first { it.operation == 5120 }.success)
        messages.clear()
        owner.getMode()
        run()
        // After messages is cleared, the second getMode gets a clean exchange, answered with the
        // single byte 1.
        assertTrue(reply(5120).success)
        assertArrayEquals(byteArrayOf(1), reply(5120).data)
        // nor do the parsers take a payload that is not whole records
        assertNull(PumpParser.getHistory(ByteArray(21)))
        assertNull(AidexXParser.getHistories(ByteArray(8)))
        assertTrue(CgmParser.getHistories<CgmHistory>(ByteArray(14)).isEmpty())
    }

    /** A plain pump controller, as pairing without keys (pair mode 1) uses it, reads the pump unencrypted. */
    @Test
    fun plainPumpControllerReadsAnUnpairedPump() {
        StandInBluetooth.install(PumpStandIn("D0:00:00:00:00:06", "P00001", 120f))
        scan()
        // A plain PumpController with no pair() call; the commands are answered without any proof
        // step.
        val controller = controller(PumpController(), "P00001")
        controller.getBasalProfile()
        controller.getDeviceInfo()
        run()
        assertTrue(reply(5122).success)
        // One of the two replies is checked for its payload length of 96 bytes.
        assertEquals(96, reply(5122).data.size)
        assertTrue(reply(4096).success)
    }

    /**
     * Keeps only the three fields the pump test asserts; the other setters drop their values.
     */
    class PumpHistory : PumpHistoryEntity {
        var event = 0
        var bolusUnitPerHour = 0f
        var remainingInsulin = 0
        override fun _setDatetime(datetime: String?) {}
        override fun _setEventIndex(eventIndex: Int) {}
        override fun _setEventPort(eventPort: Int) {}
        override fun _setEventType(eventType: Int) {}
        override fun _setEventLevel(eventLevel: Int) {}
        override fun _setEvent(event: Int) { this.event = event }
        override fun _setEventValue(eventValue: Int) {}
        override fun _setRemainingCapacity(remainingCapacity: Int) {}
        override fun _setRemainingInsulin(remainingInsulin: Int) { this.remainingInsulin = remainingInsulin }
        override fun _setBasal(basal: Int) {}
        override fun _setBasalUnitPerHour(basalUnitPerHour: Float) {}
        override fun _setBolus(bolus: Int) {}
        override fun _setBolusUnitPerHour(bolusUnitPerHour: Float) { this.bolusUnitPerHour = bolusUnitPerHour }
        override fun _setAuto(autoMode: Boolean) {}
    }

    class CgmHistory : CgmHistoryEntity {
        var eventIndex = 0
        var eventType = 0
        /**
         * Nullable because the parser passes eventData as Float?.
         */
        var eventData: Float? = null
        override fun _setDeviceTime(deviceTime: Date) {}
        override fun _setEventIndex(eventIndex: Int) { this.eventIndex = eventIndex }
        override fun _setSensorIndex(sensorIndex: Int) {}
        override fun _setEventType(eventType: Int) { this.eventType = eventType }
        override fun _setEventData(eventData: Float?) { this.eventData = eventData }
        override fun _setRawData(rawData: FloatArray) {}
    }

    /**
     * Keeps the fields meterHistoryParses asserts; every other setter drops its value.
     */
    class BgmHistory : BgmHistoryEntity {
        var datetime: String? = null
        var eventIndex = 0
        var bgValue = 0
        var preMeal = false
        var postMeal = false
        override fun _setDatetime(datetime: String?) { this.datetime = datetime }
        override fun _setTemperature(temperature: Int) {}
        override fun _setFlag(flag: Int) {}
        override fun _setBgValue(bgValue: Int) { this.bgValue = bgValue }
        override fun _setReserved(reserved: Int) {}
        override fun _setHypo(hypo: Boolean) {}
        override fun _setHyper(hyper: Boolean) {}
        override fun _setKetone(ketone: Boolean) {}
        override fun _setPreMeal(preMeal: Boolean) { this.preMeal = preMeal }
        override fun _setPostMeal(postMeal: Boolean) { this.postMeal = postMeal }
        override fun _setInvalid(invalid: Boolean) {}
        override fun _setControlSolution(controlSolution: Boolean) {}
        override fun _setEventIndex(eventIndex: Int) { this.eventIndex = eventIndex }
        override fun _setEventType(eventType: Int) {}
        override fun _setEventValue(eventValue: Int) {}
        override fun _setEventLevel(eventLevel: Int) {}
        override fun _setEventPort(eventPort: Int) {}
    }
}
