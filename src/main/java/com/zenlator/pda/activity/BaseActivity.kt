/*
 * Provides the shared base for the app's screens: it fixes portrait orientation, inflates the
 * subclass layout and keeps status-bar views (network, time, PDA battery, pump battery and
 * insulin, guardian mode) current from system broadcasts and LiveEventBus events. Pump alarms
 * arrive through a not-exported broadcast and CGM alerts through the cgmAlert event. Both are
 * filtered so that only the activity matching ActivityUtil's current page handles them, and both
 * are then posted as AlertTypeEntity messages to mainHandler, which shows them through
 * PumpAlertManager and, for some levels, confirms them to the pump. onCreate calls getLayoutResId,
 * initView and initData in that order, so subclasses must assign the nullable view fields in
 * initView. The file also runs a chained runtime-permission flow and adds navigation helpers into
 * BaseFragmentActivity.
 */
package com.zenlator.pda.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.language.MultiLanguages
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.permission.PermissionListener
import com.zenlator.pda.utils.ActivityUtil
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.dialog.LowGlucoseMessageDialog
import com.zenlator.pda.widget.dialog.LowGlucosePauseDialog
import com.zenlator.pda.widget.dialog.NotifyDialog
import com.zenlator.pda.widget.dialog.PdaSystemDialog
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.dialog.WaitDialogV2
import java.io.Serializable
import java.util.Date

/**
 * Implements View.OnClickListener so subclasses can pass this as a click listener; onClick drops
 * fast repeat clicks and forwards the rest to onSingleClick.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the time in milliseconds of the previous power-key press; onKeyDown uses it with
     * mNumKeyDown to count a run of quick presses.
     */
    var mLastDownTime: Long = 0
    var mNumKeyDown: Int = 0
    /**
     * Last level read from ACTION_BATTERY_CHANGED; it stays 0 until the first broadcast, and
     * onResume skips its refresh while it is 0.
     */
    var mPdaBatteryLevel: Int = 0
    /**
     * Compared with Constants.mCurFragType so that, among BaseFragmentActivity instances, only the
     * one whose type matches handles pump and CGM alerts.
     */
    var mFragType: Int = 0

    /**
     * When initView assigns this view, onCreate makes a tap on it open a NotifyDialog.
     */
    var mViewNavDown: View? = null

    /**
     * Progress dialog shown while an alert confirmation is sent to the pump; it is closed by
     * dialogDismiss, bleConnectError, or a failed MessageAll operation.
     */
    @JvmField
    protected var mWaitDialogV2: WaitDialogV2? = null

    /**
     * This and the following status-bar views are nullable and every update uses safe calls, so a
     * layout may leave out any of them.
     */
    var mTxtCGMStatus: LinearLayout? = null

    var mIvNetWorkStatus: ImageView? = null

    var mTxtPdaSystemTime: TextView? = null

    var mIvPhoneBattary: ImageView? = null

    var mTxtBatteryPercent: TextView? = null

    var mIvSetting: ImageView? = null

    var mIvGuardianMode: ImageView? = null

    var mIvPumpStatus: ImageView? = null

    var mIvPumpCharge: ImageView? = null

    var mIvPumpInsulin: ImageView? = null

    var mIvPdaBatteryStatus: ImageView? = null

    /**
     * Listener currently being handled; checkMyPermission replaces it on each call, so
     * onRequestPermissionsResult always acts on the latest request in a chain.
     */
    var mPermissionListener: PermissionListener? = null

    /**
     * Assigned only in registerNetworkStateReceiver; unregisterNetworkStateReceiver checks
     * isInitialized before using it.
     */
    lateinit var networkStateReceiver: NetworkStateReceiver
    /**
     * Maps the active network to a state code for setNetWorkState: 1 for mobile, 2 for Wi-Fi, 0
     * when nothing is connected. A connected network of any other type makes no call, so the icon
     * keeps its previous state.
     */
    inner class NetworkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> {
                        LogUtils.data("4G 网络")
                        setNetWorkState(1)
                    }

                    ConnectivityManager.TYPE_WIFI -> {
                        LogUtils.data("WIFI网络")
                        setNetWorkState(2)
                    }
                }
            } else {
                LogUtils.data("没有网络")
                setNetWorkState(0)
            }
        }
    }

    /**
     * Called once from onCreate; the receiver is created here rather than at declaration, which is
     * why the field is lateinit.
     */
    private fun registerNetworkStateReceiver() {
        networkStateReceiver = NetworkStateReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkStateReceiver, intentFilter)
    }

    private fun unregisterNetworkStateReceiver() {
        if (this::networkStateReceiver.isInitialized) {
            unregisterReceiver(networkStateReceiver)
        }
    }

    // 系统时间变化时刷新时间显示
    var mTimeUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Both the per-minute ACTION_TIME_TICK and a sudden ACTION_TIME_CHANGED lead to the same
        // updateTimeUi call; a null or empty action is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null || action.isEmpty()) {
                return
            }
            if (Intent.ACTION_TIME_TICK == action) {
                //如果时间有变化就直接刷新
                updateTimeUi()
            } else if (Intent.ACTION_TIME_CHANGED == action) {
                //如果时间发生突变，比如手动调整
                updateTimeUi()
            }
        }
    }

    //电量与充电状态变化
    private val mBatInfoReveiver: BroadcastReceiver = object : BroadcastReceiver() {

        var isPowerConnected = false

        // Each branch runs on the UI thread because the views and hooks it touches are UI work.
        // ACTION_BATTERY_CHANGED is sticky, so registering in onCreate delivers the current level
        // right away; a missing "level" extra reads as 0. Power connect only records the flag in
        // PumpManager, while disconnect also hides the charging icon and redraws the battery with
        // the cached level.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            runOnUiThread {
                if (Intent.ACTION_BATTERY_CHANGED == action) {
                    mPdaBatteryLevel = intent.getIntExtra("level", 0)
                    PumpManager.get().mPdaCapacityLevel = mPdaBatteryLevel
                    updateCapLevel(mPdaBatteryLevel)
                    LogUtils.debugNative("capacity :$mPdaBatteryLevel")
                    updatePdaBattery(mPdaBatteryLevel)
                } else if (Intent.ACTION_POWER_CONNECTED == action) {
                    Log.d("BLE", "ACTION_POWER_CONNECTED :$mPdaBatteryLevel")
                    isPowerConnected = true
                    PumpManager.get().mPdaConnectedCapacity = true
                } else if (Intent.ACTION_POWER_DISCONNECTED == action) {
                    PumpManager.get().mPdaConnectedCapacity = false
                    isPowerConnected = false
                    mIvPdaBatteryStatus?.visibility = View.GONE
                    Log.d("BLE", "ACTION_POWER_DISCONNECTED :$mPdaBatteryLevel")
                    updatePdaBattery(mPdaBatteryLevel)
                } else if (Intent.ACTION_BATTERY_LOW == action) {
                    LogUtils.data("电量低")
                }
            }
        }
    }

    /**
     * Reads the PumpEntity from the alarm broadcast; a missing extra passes null, which pumpAlert
     * ignores.
     */
    private val alarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val entity =
                intent.getSerializableExtra(Constants.PUMP_BROADCAST_ALARM_HISTORY) as PumpEntity?
            LogUtils.data("广播收到报警：$entity")
            pumpAlert(entity)
        }
    }

    /**
     * Dismisses and drops the wait dialog so the next confirmation starts with a new one.
     */
    fun dialogDismiss() {
        mWaitDialogV2?.dismiss()
        mWaitDialogV2 = null
    }

    /**
     * Does nothing until a pump is paired. Otherwise it takes the highest-priority pending alert,
     * clears its needAlert flag and posts it through mainHandler. handleMessage casts every
     * message object to AlertTypeEntity, so the event passed here must be of that type.
     */
    fun getUnCheckAlertEvent() {
        if (PumpManager.get().pumpModel == null) {
            return
        }

        val event = PumpAlertManager.getHighestPriorityAlert()
        if (event != null) {
            event.needAlert = false
            val message = Message.obtain()
            message.obj = event
            mainHandler.sendMessage(message)
        }
    }

    /**
     * Every BaseActivity instance registers alarmReceiver, so each instance on the stack receives
     * the alarm; this method lets only the instance matching getCurrentActivity act. A null level
     * or eventValue becomes 0, and an empty alertContent drops the alarm without showing anything.
     */
    fun pumpAlert(entity: PumpEntity?) {
        if (entity != null) {
            LogUtils.data("泵收到报警 :$entity")
            if (PumpManager.get().pumpModel == null) {
                return
            }

            val activity = getCurrentActivity()
            LogUtils.data("泵收到报警 :" + activity.javaClass.name)
            LogUtils.data("泵收到报警2 :" + javaClass.name)
            // The test compares class names, not instances, so two open copies of one class both
            // pass; for BaseFragmentActivity the fragment-type check then separates them.
            if (javaClass.name == activity.javaClass.name) {
                if (javaClass.name == BaseFragmentActivity::class.java.name && Constants.mCurFragType != mFragType) {
                    LogUtils.data("泵收到报警2 :" + activity.javaClass.name)
                    return
                }
                LogUtils.data("className:" + javaClass.name)
                // A page that is closing does not show the dialog; instead it hands the entity
                // back to PumpManager.pumpAlert after 600 ms, by which time another activity is
                // current.
                if (isFinishing) {
                    LogUtils.data("页面正在关闭中，重新发送报警事件")
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    handler.postDelayed({ PumpManager.get().pumpAlert(entity) }, 600)
                    return
                }

                val content = entity.alertContent
                val type = entity.alertLevel

                if (TextUtils.isEmpty(content)) {
                    return
                }

                LogUtils.error("泵收到报警  eventType " + entity.event + " " + content)
                val message = Message.obtain()
                // The arguments are level, event, content, eventIndex, eventValue, a true flag and
                // time; content cannot be empty here because of the isEmpty check above.
                message.obj = AlertTypeEntity(
                    type ?: 0,
                    entity.event,
                    content!!,
                    entity.eventIndex,
                    (entity.eventValue ?: 0),
                    true,
                    entity.time,
                )
                mainHandler.sendMessage(message)
            }
        }
    }

    private var mLowGlucoseMessageDialog: LowGlucoseMessageDialog? = null

    /**
     * Dismissed when a lowGlucosePauseResume event arrives.
     */
    private var mLowGlucosePauseDialog: LowGlucosePauseDialog? = null

    /**
     * All pump and CGM alerts reach the dialog through this main-looper handler. Every message
     * first takes a 10-second partial wake lock and is then shown through PumpAlertManager; the
     * lambda runs with the shown entity as it.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val entity = msg.obj as AlertTypeEntity
            LogUtils.data("frgType :${mFragType}")
            LogUtils.data("报警事件 :${entity}")
            this@BaseActivity.wakeLock()
            PumpAlertManager.show(this@BaseActivity, entity) {
                // Level 0 alerts are shown but never confirmed. The cgmAlert path gives level 0 to
                // every type except 11, 12 and PDA_ERROR, and those three are skipped just below.
                // So CGM alerts never reach setEventConfirmed.
                if (it.alertLevel == 3 || it.alertLevel == 2 || it.alertLevel == 1) {
                    // PDA 电量低、泵连接丢失、PDA 错误不向泵确认
                    if (it.event == 12
                        || it.event == AppEventType.PDA_ERROR
                        || it.event == 11
                    ) {
                        LogUtils.data("点击弹框")
                        return@show
                    }
                    // Confirmation order: any earlier wait dialog is replaced by a new one with
                    // the pump_setting text, setEventConfirmed sends the alert's index, event and
                    // value, then getMode is requested. Nothing happens on the pump side when no
                    // pump model or controller exists, but the wait dialog still shows.
                    LogUtils.data("Alert Sumbit Entity :$it")

                    mWaitDialogV2?.dismiss()
                    mWaitDialogV2 = WaitDialogV2()
                    mWaitDialogV2?.show(
                        this@BaseActivity,
                        this@BaseActivity.getString(R.string.pump_setting)
                    )
                    LogUtils.data("Alert Sumbit Entity :" + PumpManager.get().pumpModel)
                    PumpManager.get().pumpModel?.controller?.setEventConfirmed(
                        it.eventIndex,
                        it.event,
                        it.eventValue
                    )
                    PumpManager.get().pumpModel?.controller?.getMode()
                }
            }
        }
    }


    //-------------------------------------------- 公有方法区 --------------------------------------------
    /**
     * 更新 CAP level
     */
    open fun updateCapLevel(intlevel: Int) {}

    /**
     * Hook called with the PDA level on each battery change and on power disconnect; the default
     * does nothing.
     */
    open fun updatePdaBattery(intLevel: Int) {}

    /**
     * Takes the codes produced by NetworkStateReceiver. Any value other than 0 or 1 shows the
     * Wi-Fi icon.
     */
    open fun setNetWorkState(state: Int) {
        when (state) {
            0 -> {
                mIvNetWorkStatus?.setVisibility(View.GONE)
            }

            1 -> {
                mIvNetWorkStatus?.setVisibility(View.VISIBLE)
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_mobile)
            }

            else -> {
                mIvNetWorkStatus?.setVisibility(View.VISIBLE)
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_wifi)
            }
        }
    }

    /**
     * setContentView must come before initView so that views can be looked up, and initView must
     * fill the view fields before the nav-down and guardian checks below. updateTimeUi runs once
     * here so that the time is shown without waiting for the first tick; it also calls the
     * subclass updateTimeEveryMinute after initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        LogUtils.data("onCreate :" + javaClass.name)
        setContentView(getLayoutResId())
        // Registered as not exported, so only broadcasts sent from this app reach the alarm
        // receiver.
        val filter = IntentFilter(Constants.PUMP_BROADCAST_ALARM)
        ContextCompat.registerReceiver(
            this,
            alarmReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Registering here feeds ActivityUtil's current-activity tracking, which the alert gating
        // in pumpAlert and cgmAlert depends on.
        ActivityUtil.getInstance().addActivity(this)
        initView()
        initData()
        if (mViewNavDown != null) {
            mViewNavDown!!.setOnClickListener {
                val dialog = NotifyDialog()
                dialog.showAllowingStateLoss(supportFragmentManager, "dialog")
            }
        }
        if (mIvGuardianMode != null) {
            mIvGuardianMode!!.visibility =
                if (PdaManager.get().enableGuardianMode()) View.VISIBLE else View.GONE
        }
        LiveEventBus.get("enableGuardian", Boolean::class.java).observe(this) {
            mIvGuardianMode?.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        updateTimeUi()
        //注册电量广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        registerReceiver(mBatInfoReveiver, intentFilter)
        registerUpdateTimeReceiver()
        registerNetworkStateReceiver()
        // Passes -3 to both pump indicators, which takes their negative branches. Battery shows
        // ic_bar_21 with the charge icon hidden; insulin gives -3/2 or -3/3, both -1 with
        // truncating division, so it shows ic_bar_13.
        LiveEventBus.get("pumpAdRssi", Boolean::class.java).observe(this) {
            this.runOnUiThread {
                setPumpBattery(-3)
                setPumpInsulin(-3)
            }
        }

        LiveEventBus.get("systemTimeZoneChange", Boolean::class.java).observe(this) {
            updateTimeUi()
        }
        LiveEventBus.get("ChargePump", Boolean::class.java).observe(this) {
            this.runOnUiThread {
                mIvPumpCharge?.visibility =
                    if (PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
            }
        }

        LiveEventBus.get("pdaRefreshDate", Boolean::class.java).observe(this) {
            updateTimeUi()
        }

        // Only operations 1 to 3 are handled. A failure in any of them closes the wait dialog, and
        // operation 3 closes it even on success; a successful 1 or 2 leaves it open.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            when (it.operation) {
                1, 2, 3 -> {
                    if (!it.isSuccess || it.operation == 3) {
                        dialogDismiss()
                    }
                }
            }
        }


        // A CGM alert sets level 1 for types 11 and 12 and level 3 for PDA_ERROR; every other type
        // stays at 0. A type not listed below keeps empty content but is still saved and posted.
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).observe(this) {
            // Uses the same gating as pumpAlert. If this page is closing, the same entity is
            // posted to cgmAlert again after 600 ms so that whichever activity is current then
            // receives it.
            val time = it.time
            val type = it.type
            var content = ""
            var level = 0
            LogUtils.data("收到报警type : $type")
            val activity = getCurrentActivity()

            if (javaClass.name == activity.javaClass.name) {
                if (javaClass.name == BaseFragmentActivity::class.java.name && Constants.mCurFragType != mFragType) {
                    return@observe
                }
                if (isFinishing) {
                    LogUtils.data("页面正在关闭中，重新发送报警事件")
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    handler.postDelayed({ LiveEventBus.get<CgmAlertEntity>("cgmAlert").post(it) }, 600)
                    return@observe
                }
                // A history record is built for every handled type. Its content field is set only
                // for type 4 (remaining hours) and types 114 and 115 (period).
                val event = PdaEventEntity()
                event.time = time
                event.event = type
                when (type) {
                    1 ->  // 高血糖
                        content = resources.getString(R.string.hyper_item)

                    2 ->  // 低血糖
                        content = resources.getString(R.string.hypo_item)

                    3 ->  // CGM sensor 过期
                        content = resources.getString(R.string.cgm_sensor_expired) + "!"

                    4 ->  // CGM 剩余时间
                    {
                        val hour = CgmManager.get().getRemainHour()
                        content =
                            String.format(resources.getString(R.string.cgm_sensor_remain), hour.toString())
                        event.content = hour.toString()
                    }

                    5 ->  // CGM  设备时间错误
                        content = resources.getString(R.string.content_device_time_error)

                    6 ->  // 传感器稳定中
                        content = resources.getString(R.string.sensor_stableing) + "!"

                    7 ->  // 传感器错误
                        content = resources.getString(R.string.sensor_error) + "!"

                    8 ->  // 血糖 增长快
                        content = resources.getString(R.string.cgm_gulcose_fastUp) + "!"

                    9 ->  // 血糖 降的快
                        content = resources.getString(R.string.cgm_gulocst_fastDown) + "!"

                    10 ->  // 传感器未检测到
                        content = resources.getString(R.string.notification_cgms_miss) + "!"

                    11 ->  // PDA 电量低
                    {
                        content = resources.getString(R.string.alert_pda_cap)
                        level = 1
                    }

                    12 ->  // pump连接丢失
                    {
                        content = resources.getString(R.string.warning_pump_signal_miss) + "!"
                        level = 1
                    }

                    13 ->  // 长时间高血糖
                        content = resources.getString(R.string.cgm_always_high_glucose) + "!"

                    14 ->  // 需要插入血糖
                        content = resources.getString(R.string.tip_glucose_insert) + "!"

                    AppEventType.PDA_ERROR ->  // PDA 出现问题
                    {
                        content = resources.getString(R.string.alarm_pda_error) + "!"
                        level = 3
                    }

                    105 ->
                        content = resources.getString(R.string.cotent_basel_empty)

                    // Periods 0, 1 and 2 choose fixed strings; any other period formats the fourth
                    // string with period and period minus 3, for example period 5 gives the
                    // arguments 5 and 2.
                    114 -> {
                        val period = it.period
                        content = when (period) {
                            0 -> getString(R.string.alarm_pump_change_baseplate_1)
                            1 -> getString(R.string.alarm_pump_change_baseplate_2)
                            2 -> getString(R.string.alarm_pump_change_baseplate_3)
                            else -> String.format(
                                getString(R.string.alarm_pump_change_baseplate_4),
                                period,
                                period - 3
                            )
                        }
                        event.content = period.toString()
                    }
                    115 -> {
                        val period = it.period
                        content = when (period) {
                            0 -> getString(R.string.alarm_pump_change_stroage_1)
                            1 -> getString(R.string.alarm_pump_change_stroage_2)
                            2 -> getString(R.string.alarm_pump_change_stroage_3)
                            else -> String.format(
                                getString(R.string.alarm_pump_change_stroage_4),
                                period,
                                period - 3
                            )
                        }
                        event.content = period.toString()
                    }
                }
                // 设备时间错误不保存为事件
                if (event.event != 5) {
                    EventManager.get().saveEvent(event)
                }
                LogUtils.error("CGM收到报警  eventType $type $content")
                val message = Message.obtain()
                // CGM alerts carry eventIndex and eventValue 0 and the level picked in the when
                // block. Type 5 is still shown here even though it was not saved above.
                message.obj = AlertTypeEntity(level, type, content, 0, 0, true, time)
                mainHandler.sendMessage(message)
            } else {
                LogUtils.data("没有报警")
            }
        }

        // Closes the low-glucose pause dialog when the pause ends; the safe call makes it a no-op
        // when no dialog is held.
        LiveEventBus.get("lowGlucosePauseResume", Boolean::class.java).observe(this) {
            mLowGlucosePauseDialog?.dismiss()
        }
    }

    /**
     * Closes the wait dialog and clears PdaApplication.hasRunPump. When a CGM is paired, it also
     * asks the CGM model to recheck the low-glucose pause.
     */
    fun bleConnectError() {
        mWaitDialogV2?.dismiss()
        PdaApplication.hasRunPump = false
        val model = CgmManager.get().cgmModel
        model?.lowGlucosePauseReCheck()
    }

    /**
     * ScreenActivity is skipped in favour of the activity below it, so alerts are matched against
     * the page that holds the content. In that case ActivityUtil must have a last activity, or the
     * !! throws.
     */
    fun getCurrentActivity(): Activity {
        val activity: Activity = ActivityUtil.getInstance().getCurrentActivity()
        if (activity.javaClass.name == ScreenActivity::class.java.name) {
            return ActivityUtil.getInstance().getLastActivity()!!
        }
        return activity
    }

    /**
     * Called once from onCreate, after setContentView; it must assign the nullable view fields
     * used above.
     */
    abstract fun initView()
    abstract fun initData();
    abstract fun getLayoutResId(): Int
    /**
     * Called from updateTimeUi: at creation, on each time tick or change, and on the time-zone and
     * pdaRefreshDate events.
     */
    abstract fun updateTimeEveryMinute()

    /**
     * Key code 26 is the power key. The count resets when more than 2000 ms pass since the
     * previous press, so the window applies between consecutive presses rather than to the whole
     * run. Eight quick presses open PdaSystemDialog and set the count to 1, so seven more quick
     * presses open it again. The event always goes on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        LogUtils.error("onKeyDown : " + keyCode)
        if (keyCode == 26) {
            // 电源键在 2 秒内连按 8 次时弹出系统对话框
            if (Date().time - mLastDownTime > 2000) {
                mNumKeyDown = 0
            }
            mLastDownTime = Date().time
            mNumKeyDown++
            if (mNumKeyDown >= 8) {
                mNumKeyDown = 1
                if (isFinishing) return super.onKeyDown(keyCode, event)
                val dialog = PdaSystemDialog(this)
                dialog.show()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each call creates a new partial wake lock that keeps the CPU running; the 10000 ms timeout
     * releases it on its own, and mainHandler calls this for every alert.
     */
    fun wakeLock() {
        val mPowerManager = getApplicationContext().getSystemService(POWER_SERVICE) as PowerManager
        val mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "XYTEST")
        if (mWakeLock != null) {
            mWakeLock.acquire(10000L) // 持续10秒
        }
    }

    /**
     * Pending handler messages are removed so that queued alerts are not shown on a destroyed
     * activity. The network receiver is released through its isInitialized guard.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.data("onDestroy :" + javaClass.name)
        mainHandler.removeCallbacksAndMessages(null)

        ActivityUtil.getInstance().removeActivity(this)
        // These receivers are the ones registered in onCreate.
        unregisterReceiver(alarmReceiver)
        unregisterReceiver(mBatInfoReveiver)
        unregisterReceiver(mTimeUpdateReceiver)
        unregisterNetworkStateReceiver()
    }

    /**
     * CGM 未配对时返回 true
     */
    fun isCgmsUnpaired(): Boolean {
        return CgmManager.get().cgmModel == null
    }

    /**
     * 泵未配对时返回 true
     */
    fun isPumpUnpaired(): Boolean {
        return PumpManager.get().pumpModel == null
    }

    /**
     * Registers for the minute tick and manual time changes handled by mTimeUpdateReceiver.
     */
    private fun registerUpdateTimeReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        registerReceiver(mTimeUpdateReceiver, filter)
    }

    /**
     * Refreshes the clock text when that view exists, then always runs the subclass hook.
     */
    fun updateTimeUi() {
        mTxtPdaSystemTime?.text = formatHHmm()
        updateTimeEveryMinute()
    }

    fun formatAmOrPm(): String {
        return TimeUtils.formatAmOrPm(this)
    }

    //时:分格式
    fun formatHHmm(): String {
        return TimeUtils.formatHHmm()
    }

    //月日:时分格式
    fun formatMMddHHmm(): String {
        return TimeUtils.formatMMddHHmm()
    }

    /**
     * 检查是否开启权限
     *
     * @param permissions 权限接口实例
     */
    fun checkMyPermission(permissions: PermissionListener) {
        checkMyPermission(permissions, false)
    }

    /**
     * 检查是否开启权限
     *
     * @param permissions 权限接口实例
     */
    fun checkMyPermission(permissions: PermissionListener?, isOnce: Boolean) {
        // A null listener is ignored. With isOnce set, the flow stops quietly when the system
        // would show a rationale for the first permission in pers, that is after an earlier
        // denial; only pers[0] is tested.
        if (null == permissions) return
        //如果是只显示一次，并且用户已拒绝过该权限
        if (isOnce && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions.pers[0])) return
        mPermissionListener = permissions
        val arr: Array<String>? =
            checkSelfPermission(this, mPermissionListener!!.pers)
        // Only the permissions still missing are requested, with code 1001. When none are missing,
        // the next listener in chainPermissions is checked, or onClick(null) runs at once at the
        // end of the chain, and no result callback follows.
        if (null != arr) {
            ActivityCompat.requestPermissions(this, arr, 1001)
        } else {
            val next = mPermissionListener!!.chainPermissions
            if (next != null) {
                checkMyPermission(next)
                return
            }
            mPermissionListener!!.onClick(null)
        }
    }

    /**
     * 检查权限，并返回需要开启的权限数组
     *
     * @param context     上下文
     * @param permissions 需要检查的权限
     * @return 需要请求的权限，如果返回null则说明权限已拥有，无需再请求
     */
    fun checkSelfPermission(context: Context, permissions: Array<String>): Array<String>? {

        //需要请求的权限
        val list: MutableList<String> = ArrayList()
        for (per in permissions) {
            //权限没有
            if (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_DENIED) {
                list.add(per)
            }
        }
        return if (list.size > 0) {
            list.toTypedArray()
        } else null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results for request code 1001 are handled, and an empty grantResults array is
        // ignored.
        if (mPermissionListener == null) return
        if (requestCode == 1001 && grantResults.isNotEmpty()) {
            var ishas = true
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    ishas = false
                    break
                }
            }
            // When all permissions are granted, the chain continues exactly as in
            // checkMyPermission: the next listener is checked, or onClick(null) runs at the end.
            if (ishas) {
                if (mPermissionListener != null) {
                    // 继续检查链上的下一组权限
                    val next = mPermissionListener!!.chainPermissions
                    if (next != null) {
                        checkMyPermission(next)
                        return
                    }
                    mPermissionListener!!.onClick(null)
                }
                return
            }
            // After a denial, a listener without isNeedHas gets no callback at all. With
            // isNeedHas, the settings prompt appears only if a denied permission is one of the
            // three Bluetooth runtime permissions, or if a denied permission no longer shows a
            // rationale. For example, a location denial that still shows a rationale returns
            // silently, while a denied BLUETOOTH_SCAN always prompts.
            if (mPermissionListener!!.isNeedHas) {
                var hasBluetoothRuntimePermission = false
                var hasPermanentlyDenied = false
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        val p = permissions[i]
                        when (p) {
                            "android.permission.BLUETOOTH_CONNECT",
                            "android.permission.BLUETOOTH_ADVERTISE",
                            "android.permission.BLUETOOTH_SCAN" -> hasBluetoothRuntimePermission = true
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                            hasPermanentlyDenied = true
                        }
                    }
                }
                if (!hasBluetoothRuntimePermission && !hasPermanentlyDenied) {
                    return
                }
                onOpenPermission(mPermissionListener!!.perName)
            }
        }
    }

    /**
     * 提示用户前往系统设置开启权限
     */
    fun onOpenPermission(permissionName: String) {
        // The positive button opens this app's details page in system settings, in a new task that
        // keeps no history and stays out of recents. The buttons are recoloured after show, once
        // they exist.
        val builder = AlertDialog.Builder(this)
        val dialog = builder.setMessage(getString(R.string.permission_open_settings_message, permissionName))
            .setNegativeButton(getString(R.string.btn_cancel)) { dialog1, _ -> dialog1.dismiss() }
            .setPositiveButton(getString(R.string.permission_open_settings_go)) { _, _ ->
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    //-------------------------------------------- 跳转方法区 --------------------------------------------
    /**
     * 跳转到另一个activity，并且传递一个普通的值
     */
    fun Intent(fragType: Int?, cls: Class<*>) {
        // The Intent(this, cls) call inside resolves to the Android Intent constructor because its
        // arguments differ from these helpers. The cast to Serializable? picks a putExtra overload
        // that also accepts a null fragType.
        val intent = Intent(this, cls)
        intent.putExtra("frgType", fragType as Serializable?)
        startActivity(intent)
    }

    //跳转到功能页
    fun Intent(fragType: Int?) {
        val intent = Intent(this, BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType as Serializable?)
        startActivity(intent)
    }

    //跳转到功能页
    fun Intent(fragType: Int?, eventValue: Int) {
        // The INTENT_FROM_VALUE extra is stored as an Int here and as a String in the next
        // overload, so the reader must use the matching getter.
        val intent = Intent(this, BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType as Serializable?)
        intent.putExtra(INTENT_FROM_VALUE, eventValue)
        startActivity(intent)
    }

    fun Intent(fragType: Int?, eventValue: String) {
        val intent = Intent(this, BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType as Serializable?)
        intent.putExtra(INTENT_FROM_VALUE, eventValue)
        startActivity(intent)
    }

    //-------------------------------------------- 释义优化方法区 --------------------------------------------
    override fun attachBaseContext(newBase: Context) {
        // 绑定语种
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onClick(v: View) {
        if (ClickNotFast.isFastClick()) {
            return
        }
        onSingleClick(v)
    }

    /**
     * 单击事件回调
     * @param v 被关联的点击事件控件
     */
    open fun onSingleClick(v: View) {}

    /**
     * The level is first divided by 3 on two-pump-model devices and by 2 otherwise. For example,
     * 90 gives 30 or 45, and both show ic_bar_3. A result above 100, such as 250/2 = 125, matches
     * no branch and leaves the image unchanged.
     */
    open fun setPumpInsulin(level: Int) {
        runOnUiThread {
            var intLevel = level
            val divisor = if (DeviceManager.get().hasTwoPumpModel()) 3 else 2
            intLevel /= divisor
            if (intLevel < 0) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_13)
            } else if (intLevel == 0) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_6)
            } else if (intLevel > 0 && intLevel <= 10) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_5)
            } else if (intLevel > 10 && intLevel <= 25) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_4)
            } else if (intLevel > 25 && intLevel <= 50) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_3)
            } else if (intLevel > 50 && intLevel <= 75) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_2)
            } else if (intLevel > 75 && intLevel <= 100) {
                mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_1)
            }
        }
    }

    /**
     * The charge icon first follows PdaApplication.hasPumpConnectPower, then a negative level
     * hides it and shows ic_bar_21. A level above 100 matches no branch and leaves the status
     * image as it was.
     */
    open fun setPumpBattery(intLevel: Int) {
        runOnUiThread {
            mIvPumpCharge?.visibility =
                if (PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
            if (intLevel < 0) {
                mIvPumpCharge?.visibility = View.GONE
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_21)
            } else if (intLevel == 0) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_20)
            } else if (intLevel > 0 && intLevel <= 5) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_19)
            } else if (intLevel > 5 && intLevel <= 25) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_18)
            } else if (intLevel > 25 && intLevel <= 50) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_17)
            } else if (intLevel > 50 && intLevel <= 75) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_16)
            } else if (intLevel > 75 && intLevel <= 100) {
                mIvPumpStatus?.setImageResource(R.drawable.ic_bar_15)
            }
        }
    }

    /**
     * False between onSaveInstanceState or onStop and the next onStart or onResume; read through
     * isStateEnable.
     */
    var mStateEnable: Boolean = true

    /**
     * super is not called, so the framework writes no view or fragment state into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存实例状态
        mStateEnable = false
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不保存实例状态
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.data("onRestart:" + javaClass.name)
    }

    override fun onStart() {
        super.onStart()
        LogUtils.data("start:" + javaClass.name)
        mStateEnable = true
    }

    /**
     * Redraws the PDA level with the cached value on each resume, except before the first battery
     * broadcast, while it is still 0.
     */
    override fun onResume() {
        mStateEnable = true
        super.onResume()
        if (mPdaBatteryLevel != 0) {
            updateCapLevel(mPdaBatteryLevel)
        }
    }

    val isStateEnable: Boolean
        get() = mStateEnable

    override fun onStop() {
        mStateEnable = false
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.data("onPause :")
    }
}
