/*
 * Exercises the account and cloud-sync paths against a local CloudServer, which the app reaches
 * through its intranet-server setting. Tests register and log in accounts through AccountViewModel
 * and drive uploads through AppPumpManager, AppCgmsManager and CgmRepository. They then check both
 * what the server stored, looked up by user and kind, and what the app kept in ObjectBox and
 * SaveUtils. View-model answers come on LiveData once the main looper runs, and server replies
 * come on other threads, so await and code poll with short real sleeps for up to 20 s. Suspend
 * calls are run directly with runBlocking.
 */
package com.zenlator.pda.phone

import android.os.Looper
import androidx.lifecycle.LiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.pdaParts
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.phone.entity.BolusPresetsListEntity
import com.zenlator.pda.phone.entity.LoginEntity
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.phone.entity.PumpBasalListEntity
import com.zenlator.pda.phone.entity.PumpRegisterEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.ui.viewmodel.AccountViewModel
import com.zenlator.pda.phone.ui.viewmodel.PumpViewModel
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.start.AppHost
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.stubs.cloud.CloudServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import unnamed.AppCgmsManager

/**
 * The account and sync jobs through AccountViewModel, AppPumpManager and AppCgmsManager against the
 * cloud stand-in, which the app reaches through its intranet-server setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloudAccountTest {
    /**
     * As a JUnit rule it wraps each test together with start.
     */
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Read on each use, so every test gets the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The server starts on first use, in the first start, and every test of the class shares it
     * and the accounts it holds.
     */
    companion object {
        // One server for the class: some repositories keep the service of the first address.
        private val cloud by lazy { CloudServer.start(0) }
        // Counts the accounts loggedIn has made, so each one gets a phone number the shared server
        // has not seen.
        private var accounts = 0
    }

    @Before
    fun start() {
        // Bluetooth permissions are granted before the app's parts start.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
        // What PdaApplication.onCreate sets up for the cloud side (its own start needs the screens).
        pdaParts(app)
        PumpManager.get().recover()
        // The mode is read, changed and written back with upDateMode, the pattern every setting
        // change here follows.
        val mode = ObjectBox.getInstance().mode
        mode.JIANTANG_SERVER_INTRANNET_OPEN = true
        mode.JIANTANG_SERVER_INTRANNET_IP = cloud.url()
        ObjectBox.getInstance().upDateMode(mode)
        // A new process: the repositories (and AppCgmsManager's) take the service of the address
        // set above when first asked for, not one an earlier test class left behind.
        AppHost.newRepositories()
    }

    /** Runs the main looper until the view model has answered. */
    private fun <T> await(data: LiveData<T>): T? {
        // The wait ends at the first non-null value, false included, or after 20 s of real time.
        val end = System.currentTimeMillis() + 20_000
        while (data.value == null && System.currentTimeMillis() < end) {
            // Runs every due main-looper task, where the view model posts its result, then sleeps
            // so network threads can reply.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Null on timeout; callers assert the value or force it with !!.
        return data.value
    }

    /** A new account, registered with the code the server sent and logged in, as the account pages do. */
    private fun loggedIn(): LoginEntity {
        // With the counter at 0 the number is "79000000000", at 1 "79000000001".
        val phone = "7900000000${accounts++}"
        // This request is not awaited; code below waits for the server to hold the code instead.
        AccountViewModel().getVerificationCode(phone)
        val register = AccountViewModel().apply { register(AppUserRegisterEntity(phone, code(phone), MD5Utils.md5("secret"))) }
        assertEquals(true, await(register.operationResult))
        // The password is hashed with MD5 in every call, the same value each time.
        val login = await(AccountViewModel().apply { login(AppUserLoginEntity(phone, MD5Utils.md5("secret"))) }.loginResult)!!
        val init = AccountViewModel().apply { initializeAfterLogin(login, MD5Utils.md5("secret")) }
        assertEquals(true, await(init.loginInitResult))
        return login
    }

    /** The code the server sent to the account, once the request has reached it. */
    private fun code(phone: String): String {
        val end = System.currentTimeMillis() + 20_000
        // Polls the server's own record of the code it sent for this phone.
        while (cloud.verificationCode(phone) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Throws if no code arrived within 20 s.
        return cloud.verificationCode(phone)!!
    }

    @Test
    fun registerLogInAndDownloadTheAccount() {
        // Kept apart from loggedIn's numbers so this account is new on the shared server.
        val phone = "79100000000"
        val codeRequest = AccountViewModel().apply { getVerificationCode(phone) }
        assertEquals(true, await(codeRequest.verificationCodeResult))
        val code = code(phone)
        val wrongCode = AccountViewModel().apply {
            // Whichever code was sent, the other of "000000" and "111111" is used: a sent "000000"
            // gives "111111".
            register(AppUserRegisterEntity(phone, if (code == "000000") "111111" else "000000", MD5Utils.md5("secret")))
        }
        // The server's message reaches errorMsg word for word.
        assertEquals("Wrong verification code", await(wrongCode.errorMsg))
        val register = AccountViewModel().apply { register(AppUserRegisterEntity(phone, code, MD5Utils.md5("secret"))) }
        assertEquals(true, await(register.operationResult))
        val wrongPassword = AccountViewModel().apply { login(AppUserLoginEntity(phone, MD5Utils.md5("secret2"))) }
        assertEquals("Wrong account or password", await(wrongPassword.errorMsg))
        // A failed login leaves loginResult empty.
        assertNull(wrongPassword.loginResult.value)
        val login = await(AccountViewModel().apply { login(AppUserLoginEntity(phone, MD5Utils.md5("secret"))) }.loginResult)!!
        // The token came back in the reply's header and is the one the app now sends.
        assertEquals(login.token, AppPumpManager.getInstance().token)

        // What another phone of the same account put on the server.
        val api = ApiManager.getInstance().api()!!
        runBlocking {
            // The assertions below expect maxBolus "12.5" to become DEFAULT_BIGNUM_MAX 12.5, the
            // increments 0.05 and 0.5 to become steps 1 and 3, and quickBolus 0 to turn
            // DEFAULT_BIGNUM_FAST on.
            api.pumpUploadSettings(mapOf("maxBolus" to "12.5", "basalIncrement" to 0.05, "bolusIncrement" to 0.5, "quickBolus" to 0))
            // In mg/dL, 198 is 11 mmol/L (198 / 18), the DEFAULT_HYPER checked below;
            // lowAlertSwitch 0 is expected to enable the low alert.
            api.saveUserSetting(mapOf("unit" to 1, "highLimitMg" to 198f, "lowAlertSwitch" to 0))
            // Three profiles of 48 rates of "0.5" each; only profile 1 gets 0 in the third field,
            // and the second stored profile is then expected to be the selected one.
            api.pumpUploadBasalList(PumpBasalListEntity((0..2).map {
                PumpBasalEntity(it, List(48) { "0.5" }.joinToString(","), if (it == 1) 0 else 1, login.userId, "basal $it")
            }))
            // The presets are sent dinner first; the app is expected to list breakfast before
            // dinner.
            api.pumpUploadBolusPresets(BolusPresetsListEntity(listOf(
                BolusPresetsEntity(1, 4f, login.userId, "dinner"), BolusPresetsEntity(0, 2f, login.userId, "breakfast"))))
            // The pump's 4-byte field is all 2s, which comes back as the first byte of accessId.
            api.pumpRegister(PumpRegisterEntity("2026-01-01 00:00:00+0000", "", MD5Utils.encodeBase64(ByteArray(16) { 1 }),
                7, login.userId, "SNCLOUD1", "1.2", 2000, MD5Utils.encodeBase64(ByteArray(4) { 2 }), 1, false, "11:22:33:44:55:66"))
        }

        // Downloads what was put on the server and writes it into the local stores.
        val init = AccountViewModel().apply { initializeAfterLogin(login, MD5Utils.md5("secret")) }
        assertEquals(true, await(init.loginInitResult))
        val manager = AppPumpManager.getInstance()
        assertEquals(login.userId, manager.userID)
        // The email field holds the phone number the account was registered with.
        assertEquals(phone, manager.email)
        val mode = ObjectBox.getInstance().mode
        assertEquals(12.5f, mode.DEFAULT_BIGNUM_MAX)
        assertEquals(1, mode.DEFAULT_BASERATE_STEP)
        assertEquals(3, mode.DEFAULT_BIGNUM_STEP)
        assertTrue(mode.DEFAULT_BIGNUM_FAST)
        assertEquals(11f, mode.DEFAULT_HYPER, 0.001f)
        assertTrue(SaveUtils.getBoolean("enableCgmAlertLow", false))
        assertEquals(listOf("basal 0", "basal 1", "basal 2"), ObjectBox.getInstance().baseRateList.map { it.name })
        assertEquals(ObjectBox.getInstance().baseRateList[1].id.toInt(), PumpManager.get().mBaselSortSelectItem)
        assertEquals(listOf("breakfast" to "2.0", "dinner" to "4.0"), ObjectBox.getInstance().presetList.map { it.name to it.value })
        val pump = PumpManager.get().pumpModel!!.entity
        assertEquals("SNCLOUD1", pump.deviceSn)
        assertEquals(2, pump.accessId!![0].toInt())
        // The pump device id the app keeps is the one the server assigned.
        assertEquals(cloud.stored(login.userId, "pumpDevice").asJsonArray[0].asJsonObject["pumpDeviceId"].asString, manager.getPumpDeviceId())
    }

    @Test
    fun registrationAndHistoryUploadsReachTheServer() {
        val login = loggedIn()
        val manager = AppPumpManager.getInstance()
        PumpManager.get().pumpModel = PumpModel(PumpDeviceEntity("SNCLOUD2").apply {
            accessId = ByteArray(4) { 3 }
            encryptionKey = ByteArray(16) { 4 }
        })
        // register marks the upload as pending at once; the mark is cleared only after the server
        // answers with a device id.
        manager.register()
        assertEquals(true, SaveUtils.getBoolean("pumpRegisterUploadStateUpload", false))
        val end = System.currentTimeMillis() + 20_000
        // Polls until the server's device id reaches the app, or 20 s pass.
        while (manager.getPumpDeviceId().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val devices = cloud.stored(login.userId, "pumpDevice").asJsonArray
        assertEquals(manager.getPumpDeviceId(), devices[0].asJsonObject["pumpDeviceId"].asString)
        assertEquals(false, SaveUtils.getBoolean("pumpRegisterUploadStateUpload", true))

        val history = PumpEntity().apply {
            deviceSn = "SNCLOUD2"; userId = manager.userID; time = Date(); recordTimeZone = "UTC"
            eventIndex = 5; eventPort = 1; eventType = 2; eventLevel = 3; eventValue = 9
            event = 0x010203; basal = 160; bolus = 0; remainingInsulin = 180; remainingCapacity = 2000
            updateHistoryId()
        }
        // Stored locally first, so uploadHistorySuspend finds it among the records not yet sent.
        ObjectBox.getInstance().pumpHistoryBox.put(history)
        runBlocking { manager.uploadHistorySuspend() }

        // single fails unless the server holds exactly one record for this user.
        val held = cloud.stored(login.userId, "pumpData").asJsonArray.single().asJsonObject
        assertEquals(5, held["eventIndex"].asInt)
        assertEquals(manager.getPumpDeviceId(), held["pumpDeviceId"].asString)
        // Re-read from the box, so the upload's hasUpload mark is seen as stored.
        assertEquals(1, ObjectBox.getInstance().pumpHistoryBox[history.id!!].hasUpload)

        val reading = AidexXHistory().apply {
            userId = manager.userID; sensorId = "S1"; timeOffset = 42; glucose = 126; status = 0; quality = 100
            currentTime = Date(); deviceSn = "X1"; sensorStartTime = 1L
            updateHistoryId()
        }
        ObjectBox.getInstance().aidexHistoryEntityBox.put(reading)
        // The same path for CGM readings, through AppCgmsManager.
        runBlocking { AppCgmsManager.getInstance().uploadHistorySuspend() }

        val record = cloud.stored(login.userId, "cgmRecord").asJsonArray.single().asJsonObject
        assertEquals(126, record["glucose"].asInt)
        val local = ObjectBox.getInstance().aidexHistoryEntityBox[reading.id!!]
        // The server's record id is written back onto the local reading.
        assertEquals(record["cgmRecordId"].asString, local.cgmRecordId)
        assertEquals(1, local.hasUpload)
    }

    @Test
    fun theCgmCallsGoWhereTheServerSettingPointsNow() {
        val mode = ObjectBox.getInstance().mode
        // The repository is first made while the setting points to an address other than the
        // server's.
        mode.JIANTANG_SERVER_INTRANNET_IP = "http://127.0.0.1:1/"
        ObjectBox.getInstance().upDateMode(mode)
        val repository = CgmRepository.getInstance()
        // The server setting (page 34) is changed after the repository was made.
        mode.JIANTANG_SERVER_INTRANNET_IP = cloud.url()
        ObjectBox.getInstance().upDateMode(mode)
        loggedIn()
        // Success shows the repository reads the server setting on each call, not when it was
        // made.
        assertTrue(runBlocking { repository.getCgmsInfos() } is ApiResult.Success)
    }

    @Test
    fun expiredLoginIsReported() {
        loggedIn()
        val reported = mutableListOf<String>()
        LiveEventBus.get("LoginExpired", String::class.java).observeForever { reported.add(it) }
        // Tokens issued until now are refused from here on, so the next upload meets an expired
        // login.
        cloud.expireLogins()
        runBlocking { AppPumpManager.getInstance().uploadPumpSettingsSuspend() }
        // Runs the event bus delivery posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Login expired, please log in again"), reported)
        // Not taken by the server, so the settings stay marked for the next upload.
        assertTrue(SaveUtils.getBoolean("pumpSettingUploadStateUpdate", false))
    }

    @Test
    fun logoutDropsTheToken() {
        loggedIn()
        AppPumpManager.getInstance().exitLogin()
        // The expiry observers log out only while a token is held, so a second expiry does nothing.
        assertEquals("", AppPumpManager.getInstance().token)
        assertEquals("", AppPumpManager.getInstance().pwd)
    }

    @Test
    fun settingsReachTheServerRoundedToTenthsOfMgDl() {
        val login = loggedIn()
        val mode = ObjectBox.getInstance().mode
        // 2.55 mmol/L is 459 tenths of mg/dL; as a float times 180 it is just under 459.
        mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY = 2.55f
        ObjectBox.getInstance().upDateMode(mode)
        // Null until the server holds a value; the last comma-separated figure is the one checked.
        val sent = { cloud.stored(login.userId, "pumpSetting")?.asJsonObject?.get("sensitiveSilver")?.asString }
        // the first pump guide's upload (GuideWelcomeFragment), then a settings page's
        assertEquals(true, await(PumpViewModel().apply { uploadPumpSettings() }.uploadSettingsResult))
        assertTrue(sent()!!.endsWith(",459"))
        // Blanks the stored value, so the second check sees the suspend upload write it again.
        cloud.stored(login.userId, "pumpSetting").asJsonObject.addProperty("sensitiveSilver", "")
        runBlocking { AppPumpManager.getInstance().uploadPumpSettingsSuspend() }
        assertTrue(sent()!!.endsWith(",459"))
    }
}
