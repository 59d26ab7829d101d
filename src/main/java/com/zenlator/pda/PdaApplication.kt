/*
 * Sets up the process when it starts: locale, crash handling with restart, native logging,
 * dialogs, the object store, the BLE adapter and parser entity types, the device managers, push
 * and a screen on/off receiver. It also observes the process lifecycle and writes foreground and
 * background times in seconds into companion fields. onForeground compares those times to raise
 * flags that ask for pump settings or run mode to be fetched again. The companion holds the
 * singleton, which is assigned partway through onCreate.
 */
package com.zenlator.pda

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.hjq.language.MultiLanguages
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.zenlator.blecomm.controller.BleController
import com.zenlator.blecomm.parser.BgmParser
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.activity.WelcomeActivity
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.entity.BgmHistoryEntity
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmConfEntity
import com.zenlator.pda.entity.CgmDeviceEntity
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.PumpBroadEntity
import com.zenlator.pda.entity.PumpDeviceInfoEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.push.edna.PushMethodImpl
import com.zenlator.pda.service.ScreenStatusReceiver
import com.zenlator.pda.utils.BitmapUtils
import com.zenlator.pda.utils.InonePowerSaveUtil
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.RestartAppUtil
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

import java.util.Date

import xcrash.XCrash

class PdaApplication : Application(), LifecycleObserver {
    override fun onCreate() {
        super.onCreate()
        // Forces light mode for the whole app whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        MultiLanguages.init(this)
        MultiDex.install(this)
        SaveUtils.init(this)
        // 设置语言
        LanguageManager.setAppLanguage(this, LanguageManager.getAppLanguagePosition())
        // Initialize the xCrash library; ANR and Java crashes restart the app.
        // ANR and Java crash callbacks restart the app at WelcomeActivity. The native crash
        // callback only logs and does not restart.
        XCrash.init(this,
            XCrash.InitParameters().setLogDir(filesDir.toString() + "/Pump/crash")
                .setAnrCallback { log_path, emergency ->
                    LogUtils.error("XCrash ANR Exception 重启应用")
                    RestartAppUtil.restartByCompatApi(this@PdaApplication, WelcomeActivity::class.java)
                }
                .setNativeCallback { log_path, emergency ->
                    LogUtils.error("XCrash NATIVE Exception 重启应用")
                }
                .setJavaCallback { log_path, emergency ->
                    LogUtils.error("XCrash JAVA Exception 重启应用")
                    RestartAppUtil.restartByCompatApi(this@PdaApplication, WelcomeActivity::class.java)
                })
        initMarsLog()
        // instance is lateinit, so getInstance() called before this line throws
        // UninitializedPropertyAccessException.
        instance = this
        LogUtils.data("Application初始化")
        initDialog()
        ObjectBox.init(this)
        PdaBleAdapter3.init(this)
        LogUtils.data("设备型号-- ：" + DeviceManager.get().getPdaModelName())
        // Seeds the pump manager with whether the device is charging at startup.
        PumpManager.get().mPdaConnectedCapacity = InonePowerSaveUtil.isCharging(this)
        // PdaBleAdapter3 is initialised above, before its instance is handed to the BLE controller
        // here.
        BleController.setBleAdapter(PdaBleAdapter3.getInstance())
        // Registers the app's entity classes with the shared parsers for history, device info,
        // broadcast and config records.
        BgmParser.setHistoryClass(BgmHistoryEntity::class.java)
        CgmParser.setHistoryClass(CgmHistoryEntity::class.java)
        CgmParser.setDeviceInfoClass(CgmDeviceEntity::class.java)
        CgmParser.setBroadcastClass(BroadcastEntity::class.java)
        CgmParser.setDeviceConfigClass(CgmConfEntity::class.java)
        PumpParser.setDeviceInfoClass(PumpDeviceInfoEntity::class.java)
        PumpParser.setHistoryClass(PumpEntity::class.java)
        PumpParser.setBroadcastClass(PumpBroadEntity::class.java)
        // Registering here makes the ON_START, ON_STOP and ON_DESTROY handlers below receive
        // process-wide events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        System.loadLibrary("cgat-lib")
        BitmapUtils.init(this)
        LiveEventBus.config().enableLogger(false)
        PumpManager.get().initConfig(this)
        CgmManager.get().initConfig(this)
        // Cancels every pump alarm on each process start.
        PumpAlertManager.cancelAllAlarm()
        // A push setup failure is logged and swallowed so the rest of startup still runs.
        try {
            PushMethodImpl.initPushX(this)
        } catch (e: Exception) {
            LogUtils.error("PdaApplication push init error: " + e.message)
            e.printStackTrace()
        }
        // Screen on and off reach only receivers registered in code.
        ContextCompat.registerReceiver(this, ScreenStatusReceiver(), IntentFilter(Intent.ACTION_SCREEN_ON)
            .apply { addAction(Intent.ACTION_SCREEN_OFF) }, ContextCompat.RECEIVER_NOT_EXPORTED)
        LogUtils.data("PdaApplication init end")
    }

    /**
     * Loads the C++ runtime library before marsxlog, sets Xlog as the Log implementation and opens
     * the appender. Logs go to filesDir/Pump/log with prefix Pump and 15 cache days, and are
     * echoed to the console only in debug builds.
     */
    fun initMarsLog() {
        val cacheDays = 15
        val namePrefix = "Pump"
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")
        val xlogPath = this.filesDir.toString() + "/" + namePrefix + "/log"
        val cachePath = this.filesDir.toString() + "/xlog"
        val logConfig = Xlog.XLogConfig()
        logConfig.logdir = xlogPath
        logConfig.nameprefix = namePrefix
        logConfig.pubkey = ""
        logConfig.compressmode = 0
        logConfig.compresslevel = 0
        logConfig.cachedir = cachePath
        logConfig.cachedays = cacheDays
        val xlog = Xlog()
        Log.setLogImp(xlog)
        if (BuildConfig.DEBUG) {
            Log.setConsoleLogOpen(true)
        } else {
            Log.setConsoleLogOpen(false)
        }
        Log.appenderOpen(1, 0, "", xlogPath, namePrefix, cacheDays)
    }

    /**
     * Sets DialogX global defaults, then calls DialogX.init: Material style, light dialogs on
     * white, one pop tip at a time, and dark tips.
     */
    private fun initDialog() {
        DialogX.DEBUGMODE = true
        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.LIGHT
        DialogX.autoShowInputKeyboard = true
        DialogX.onlyOnePopTip = true
        DialogX.backgroundColor = Color.WHITE
        DialogX.tipTheme = DialogX.THEME.DARK
        // Copies the colour set two lines above, so tips also get a white background.
        DialogX.tipBackgroundColor = DialogX.backgroundColor
        DialogX.init(this)
    }

    /**
     * Stamps the foreground time and, only when a pump model exists, sets refresh flags. This
     * method only sets them to true and never clears them. onBackgroundTime starts at 0, so the
     * first foreground event after launch always passes the time check. Example: if TIME_30MIN is
     * 1,800,000 ms, the threshold is 1800 s. Background at 1,000,000 s and foreground at 1,002,000
     * s gives 2000 > 1800, so needGetPumpRunMode is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        LogUtils.data("PDA进入前台进程")
        // Timestamps are whole seconds since the epoch; TIME_30MIN (ms) is compared in seconds.
        onForegroundTime = Date().time / 1000
        onBackground = false
        if (null != PumpManager.get().pumpModel) {
            val mode = ObjectBox.getInstance().mode
            // needGetSetting is raised on every foreground while the stored mode has
            // DEFAULT_AUTO_STOP true.
            if (mode?.DEFAULT_AUTO_STOP!!) {
                needGetSetting = true
            }
            if (onForegroundTime - onBackgroundTime > TimeUtils.TIME_30MIN / 1000) {
                needGetPumpRunMode = true
            }
        }
    }

    /**
     * Android calls this before onCreate, so the context gets the MultiLanguages locale before any
     * resource is loaded.
     */
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    /**
     * Records the time in whole seconds that onForeground subtracts for its 30-minute check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        onBackground = true
        onBackgroundTime = Date().time / 1000
        LogUtils.data("PDA进入后台进程")
    }

    /**
     * Closes the xlog appender so buffered log output is flushed, then detaches this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        LogUtils.data("App销毁")
        Log.appenderClose()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Never returns null: if the package lookup fails, an empty PackageInfo with default field
     * values is returned.
     */
    val packageInfo: PackageInfo
        get() {
            var info: PackageInfo? = null
            try {
                info = this.packageManager.getPackageInfo(this.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (info == null) info = PackageInfo()
            return info
        }

    companion object {
        private lateinit var instance: PdaApplication

        @JvmStatic
        fun getInstance(): PdaApplication = instance
        /**
         * Epoch seconds; 0 until the first ON_START.
         */
        var onForegroundTime: Long = 0
        /**
         * Epoch seconds; 0 until the first ON_STOP, which makes the first foreground gap very
         * large.
         */
        var onBackgroundTime: Long = 0
        @JvmField
        var mDisconnectTime: Int = Constants.BLE_DISCONNECT_TIME_MODE_1
        var onBackground = false
        var hasPumpRunBolus = false
        @JvmField
        var hasPumpShowScreen = false
        var hasPdaBootUp = false
        var hasPumpConnectPower = false
        @JvmField
        var mHasRunApp = false
        var mTimeLevelWelcome: Long = 0
        @JvmField
        var mLastTimeBleStart: Long = 0
        var mLastPageTagPump: String? = null
        var mLastPageTagCgms: String? = null
        var hasRunPump = false
        /**
         * Raised by onForeground; nothing in this class resets it.
         */
        var needGetSetting = false
        /**
         * Raised by onForeground after a long enough background gap; nothing in this class resets
         * it.
         */
        var needGetPumpRunMode = false
    }
}
