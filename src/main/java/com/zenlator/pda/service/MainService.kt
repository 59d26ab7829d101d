/*
 * Runs the app's long-lived foreground service, which keeps an ongoing status notification and
 * turns pump and CGM alerts into heads-up notifications. onCreate sets up in a fixed order: pump
 * config, restored alert dialogs, the pump alarm receiver, a BLE scan, notification channels,
 * upload work, a 25-second Timer and three LiveEventBus observers. The "pumpAd" and
 * "cgmsBroadcast" events cache the latest pump and CGM state and rebuild the ongoing notification
 * through updateNotification. "cgmAlert" events and pump alarm broadcasts both become
 * AlertTypeEntity objects. These are queued as dialogs when the app is not running and always
 * posted through alarmPump. onDestroy cancels the timer, unregisters the receiver and removes the
 * observers that onCreate registered.
 */
package com.zenlator.pda.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.CgmStatusEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.equalsFloat
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.SoundHelper
import com.zenlator.pda.widget.dialog.PumpAlertManager
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class MainService : Service() {
    /**
     * Channel for the ongoing status notification only. registerChannel creates it at low
     * importance with no sound, so frequent status refreshes stay silent.
     */
    private val CHANNEL_ID = "ForegroundService"

    // 报警通知使用
    private val CHANNEL_ALARM_HIGH = "ALARM_HIGH"//高优先级
    private val CHANNEL_ALARM_MIDDLE = "ALARM_MIDDLE"//中优先级
    private val CHANNEL_ALARM_LOW = "ALARM_LOW"//低优先级
    private val CHANNEL_ALARM_REMIND = "ALARM_REMIND"//提醒
    /**
     * alarmPump posts every alert on this channel, whatever the alert level. It is the one alarm
     * channel created without a custom sound.
     */
    private val CHANNEL_NOTIFICATION = "ALARM_TIFICATION"//通知
    /**
     * Created lazily on the first bind and handed out again on later binds. onDestroy clears it.
     */
    private var binderInstance: BLEServiceBinder? = null
    /**
     * Fixed id for the foreground notification, so each updateNotification call replaces the same
     * entry instead of adding one.
     */
    private val NOTIFICATION_ID = 1
    /**
     * alarmPump increments this before each post, so the first alert gets id 2, never the
     * foreground id 1, and every alert stays a separate notification.
     */
    private var NOTIFICATION_ALARM_ID = 1
    /**
     * The last CGM alert that was shown. The cgmAlert observer compares each new alert against it
     * to drop repeats.
     */
    var mLastAlert: CgmAlertEntity? = null
    /**
     * Latest pump and CGM snapshots, written by the observers and read by updateNotification.
     * While they are null, the matching notification fields are left blank.
     */
    var mLastPumpEntity: PumpEntity? = null
    var mLastCgmStatusEntity: CgmStatusEntity? = null
    /**
     * Assigned in onCreate and cancelled in onDestroy. Touching it before onCreate throws because
     * it is lateinit.
     */
    lateinit var mTaskTimer: Timer
    private lateinit var pumpAdObserver: Observer<PumpEntity>
    private lateinit var cgmsBroadcastObserver: Observer<CgmStatusEntity>
    private lateinit var cgmAlertObserver: Observer<CgmAlertEntity>
    /**
     * Counts how many times task has run since the service was created.
     */
    var mCountTask = 0
    /**
     * Returns one shared binder for every client until onDestroy resets it.
     */
    override fun onBind(intent: Intent): IBinder? {
        if (binderInstance == null) {
            binderInstance = BLEServiceBinder(this)
        }
        return binderInstance!!
    }
    /**
     * Holds the service through a WeakReference, so a client that keeps the binder does not keep a
     * destroyed service in memory. service returns null once the service has been collected.
     */
    class BLEServiceBinder(service: MainService) : Binder() {
        private val serviceRef: WeakReference<MainService>

        val service: MainService?
            get() = serviceRef.get()

        init {
            this.serviceRef = WeakReference(service)
        }

        fun setMessageCallbackForModel(model: CgmModel) {
        }

        fun setMessageCallBackForPump(model: PumpModel) {}
    }

    /**
     * Setup order matters. Pump config must load before pumpModel is checked for the scan
     * decision, and the channels must exist before any notification is posted.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtils.data("MainService onCreate")
        // Runs first because the scan check below reads PumpManager.get().pumpModel.
        PumpManager.get().initConfig(this)
        // Restores the alerts saved under "eventAlert" from an earlier run. Each entry is
        // re-queued with needAlert set to false. A null or empty list queues nothing.
        val mAlarmList = SaveUtils.getList("eventAlert", AlertTypeEntity::class.java)
        LogUtils.data("未清除的弹框：$mAlarmList")
        if (mAlarmList != null && !mAlarmList.isEmpty()) {
            for (item in mAlarmList) {
                item.needAlert = false
                PumpAlertManager.addAlarm(this, item)
            }
        }
        // The receiver is registered as not exported, so broadcasts from other apps cannot reach
        // it.
        val filter = IntentFilter(Constants.PUMP_BROADCAST_ALARM)
        ContextCompat.registerReceiver(this, alarmReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Starts scanning only when a pump model is configured or a CGM is linked.
        if (PumpManager.get().pumpModel != null || CgmManager.get().isLinkCGMS) {
            LogUtils.data("前台服务启动，开启扫描")
            PdaBleAdapter3.getInstance().executeStartScan()
        }
        registerChannel()
        SoundHelper.init(this)
        // Cancels any pending upload work with this tag before enqueuing a new one. Without this,
        // a restarted service would stack duplicate one-shot uploads.
        WorkManager.getInstance(PdaApplication.getInstance())
            .cancelAllWorkByTag("taskBackgroundUploadTag")
        val mScanRequestBuild =
            OneTimeWorkRequest.Builder(UploadTaskWork::class.java).setInitialDelay(10, TimeUnit.SECONDS)
                .addTag("taskBackgroundUploadTag").build()
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(mScanRequestBuild)
        LogUtils.data("开启定时任务")
        PeriodicUploadTaskWork.start(PdaApplication.getInstance())
        //开启计时器
        mTaskTimer = Timer()
        // The first run comes 20 s after creation, then one every 25 s. The runs happen on the
        // Timer's own background thread, not the main thread.
        mTaskTimer.schedule(object : TimerTask() {
            override fun run() {
                LogUtils.data("定时任务")
                task()
            }
        }, 20000, 25000)

        // observeForever is used because a Service is not a LifecycleOwner. Each observer stays
        // attached until onDestroy removes it.
        pumpAdObserver = Observer { data: PumpEntity ->
            mLastPumpEntity = data
            updateNotification() //统一更新信息
        }
        LiveEventBus.get("pumpAd", PumpEntity::class.java).observeForever(pumpAdObserver)
        cgmsBroadcastObserver = Observer { data: CgmStatusEntity ->
            mLastCgmStatusEntity = data
            updateNotification() //统一更新信息
        }
        LiveEventBus.get("cgmsBroadcast", CgmStatusEntity::class.java).observeForever(cgmsBroadcastObserver)
        // Builds the notification text and the saved event for one CGM alert. It may queue a
        // dialog, then always posts a notification unless the alert is a repeat.
        cgmAlertObserver = Observer { item: CgmAlertEntity ->
            //通知形式提醒
            val time: Date = item.time
            val type: Int = item.type
            LogUtils.data("收到提醒")
            // Only the last alert is compared. For example, type 2 at time T followed by type 2 at
            // T is dropped. The sequence type 2 at T, type 1 at T, type 2 at T shows all three.
            if (mLastAlert != null) {
                if (mLastAlert!!.type == type) {
                    if (mLastAlert!!.time.time == time.time) {
                        LogUtils.data("相同报警，不提示")
                        return@Observer
                    }
                }
            }
            mLastAlert = item

            // Types the when does not list keep this empty string, so their notification text is
            // blank.
            var content = ""//用于通知的内容
            var alarmlevel = 0
            // This event record is saved through EventManager only when the app is not running.
            val info = PdaEventEntity()
            info.time = time
            info.event = type
            when (type) {
                1 -> {
                    content = PdaApplication.getInstance().getString(R.string.hyper_item)
                }
                2 ->
                    content = PdaApplication.getInstance().getString(R.string.hypo_item)
                3 -> content =
                    PdaApplication.getInstance().getString(R.string.cgm_sensor_expired) + "!"
                4 -> {
                    // Type 4 puts the remaining hours into the message and stores them in the
                    // event content.
                    val remainHr: Int = CgmManager.get().getRemainHour()
                    val format: String = PdaApplication.getInstance().getString(R.string.cgm_sensor_remain)
                    content = String.format(format, remainHr.toString())
                    info.content = remainHr.toString()
                }
                5 ->
                    content = PdaApplication.getInstance().getString(R.string.content_device_time_error)
                6 -> content =
                    PdaApplication.getInstance().getString(R.string.sensor_stableing) + "!"
                7 -> content =
                    PdaApplication.getInstance().getString(R.string.sensor_error) + "!"
                8 -> content =
                    PdaApplication.getInstance().getString(R.string.cgm_gulcose_fastUp) + "!"
                9 -> content =
                    PdaApplication.getInstance().getString(R.string.cgm_gulocst_fastDown) + "!"
                13 -> content =
                    PdaApplication.getInstance().getString(R.string.cgm_always_high_glucose) + "!"
                11 -> {
                    alarmlevel = 1
                    content = PdaApplication.getInstance().getString(R.string.alert_pda_cap)
                }
                12 -> {
                    alarmlevel = 1
                    content = PdaApplication.getInstance().getString(R.string.warning_pump_signal_miss) + "!"
                }
                AppEventType.PDA_ERROR -> {
                    alarmlevel = 3
                    content = PdaApplication.getInstance().getString(R.string.alarm_pda_error) + "!"
                }
                14 -> {
                    content = PdaApplication.getInstance().getString(R.string.tip_glucose_insert) + "!"
                }
                10 -> {
                    content = PdaApplication.getInstance().getString(R.string.notification_cgms_miss) + "!"
                }
                // Types 115 and 114 choose text by item.period. Periods 0, 1 and 2 each get a
                // fixed string. Anything else formats the fourth string with days and days − 3.
                // For example, 5 gives 5 and 2, and −1 gives −1 and −4.
                115 -> {
                    val days: Int = item.period
                    info.content = days.toString()
                    if (days == 0) {
                        content = getString(R.string.alarm_pump_change_stroage_1)
                    } else if (days == 1) {
                        content = getString(R.string.alarm_pump_change_stroage_2)
                    } else if (days == 2) {
                        content = getString(R.string.alarm_pump_change_stroage_3)
                    } else {
                        content = String.format(getString(R.string.alarm_pump_change_stroage_4), days, days - 3)
                    }
                }
                114 -> {
                    val days: Int = item.period
                    info.content = days.toString()
                    if (days == 0) {
                        content = getString(R.string.alarm_pump_change_baseplate_1)
                    } else if (days == 1) {
                        content = getString(R.string.alarm_pump_change_baseplate_2)
                    } else if (days == 2) {
                        content = getString(R.string.alarm_pump_change_baseplate_3)
                    } else {
                        content = String.format(getString(R.string.alarm_pump_change_baseplate_4), days, days - 3)
                    }
                }
                105 -> content =
                    PdaApplication.getInstance().getString(R.string.cotent_basel_empty)
                else -> {

                    //透传相关报警
                }
            }
            // Most CGM types keep alarmlevel 0, so alarmPump shows them as a plain notification.
            // Only 11 and 12 (level 1) and PDA_ERROR (level 3) get the custom alert layouts.
            val alarm = AlertTypeEntity(
                alarmlevel,
                type,
                content,
                0,
                0,
                true,
                time
            )
            // A dialog is queued and the event is saved only while the app is not running. Type 5
            // is queued but not saved. The notification at the end is posted in both cases.
            if (!PdaApplication.mHasRunApp) {//只有是在后台运行，泵的弹框提示才需要
                LogUtils.data("app不在运行")
                //将报警添加到弹出队列中
                if (info.event != 5) {
                    //弹框的另行处理
                    EventManager.get().saveEvent(info)
                    LogUtils.error(
                        "CGM收到报警notification  eventType " + type
                                + " " + content
                    )
                }
                PumpAlertManager.addAlarm(this, alarm)
            }
            // The level passed here is alarm.alertLevel, so types left at 0 get the plain
            // notification layout.
            alarmPump(alarm.content, alarm.alertLevel, time.time)
        }
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).observeForever(cgmAlertObserver)
    }

    //接收泵的报警广播
    private val alarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles pump alarms broadcast inside the app. The PumpEntity is read from the serialized
        // extra. A missing extra or an empty alertContent means no dialog and no notification.
        override fun onReceive(context: Context, intent: Intent) {
            //泵的报警从这里来
            LogUtils.data("主页面是否打开: " + PdaApplication.mHasRunApp)
            val alertEntity: PumpEntity? =
                intent.getSerializableExtra(Constants.PUMP_BROADCAST_ALARM_HISTORY) as PumpEntity?
            LogUtils.data("前台服务收到报警：$alertEntity")
            if (alertEntity != null) {
                val title = alertEntity.alertContent
                val alertLevel: Int? = alertEntity.alertLevel
                if (TextUtils.isEmpty(title)) {
                    return
                }
                LogUtils.error(
                    "泵收到报警  eventType " + alertEntity.event
                            + " " + title
                )
                // A null alertLevel becomes 3 for the queued dialog but 0 for the notification
                // below. Such an alert therefore gets a high-level dialog but a plain
                // notification.
                val alert = AlertTypeEntity(
                    alertLevel ?: 3, alertEntity.event, title!!, alertEntity.eventIndex,
                    alertEntity.eventValue ?: 0,
                    true,
                    alertEntity.time
                )
                if (!PdaApplication.mHasRunApp) {
                    PumpAlertManager.addAlarm(this@MainService, alert)
                }else{
                    LogUtils.data("app打开，不需要通知")
                }
                alarmPump(title!!, alertLevel ?: 0, alertEntity.time!!.time)
            }
        }
    }


    /**
     * Creates the status channel and five alert channels on Android O and later. Once a channel
     * exists, later calls with the same id do not change its sound or importance, so changing a
     * sound here only takes effect under a new channel id.
     */
    private fun registerChannel() {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel =
                NotificationChannel(CHANNEL_ID, "前台服务", NotificationManager.IMPORTANCE_LOW)
            // With no sound, the ongoing status notification never plays audio when it is
            // refreshed.
            serviceChannel.setSound(null, null) // 关键代码

            mNotificationManager.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound is addressed as an android.resource URI built from the package name and
            // the raw resource id.
            val uri = Uri.parse(
                "android.resource://" + packageName +
                        "/" + R.raw.music_alarm_high
            )
            // Media usage makes this channel's sound follow the media volume, not the notification
            // volume.
            val mAudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            val serviceChannel = NotificationChannel(
                CHANNEL_ALARM_HIGH,
                "高优先级报警", NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.setSound(uri, mAudioAttributes)
            // Asks the system to let this channel sound through Do Not Disturb.
            serviceChannel.setBypassDnd(true)
            mNotificationManager.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uri = Uri.parse(
                "android.resource://" + packageName +
                        "/" + R.raw.music_alarm_middle
            )
            val mAudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            val serviceChannel = NotificationChannel(
                CHANNEL_ALARM_MIDDLE,
                "中优先级报警", NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.setSound(uri, mAudioAttributes)
            serviceChannel.setBypassDnd(true)
            mNotificationManager.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uri = Uri.parse(
                "android.resource://" + packageName +
                        "/" + R.raw.music_alarm_low
            )
            val mAudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            val serviceChannel = NotificationChannel(
                CHANNEL_ALARM_LOW,
                "低优先级报警", NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.setSound(uri, mAudioAttributes)
            serviceChannel.setBypassDnd(true)
            mNotificationManager.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val uri = Uri.parse(
                "android.resource://" + packageName +
                        "/" + R.raw.music_alert_normal
            )
            // The reminder channel uses notification usage and sonification, so it follows the
            // notification volume, unlike the three alarm channels.
            val mAudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val serviceChannel = NotificationChannel(
                CHANNEL_ALARM_REMIND,
                "提醒", NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.setSound(uri, mAudioAttributes)
            serviceChannel.setBypassDnd(true)
            mNotificationManager.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // No setSound call is made, so this channel keeps the system default notification
            // sound.
            val serviceChannel = NotificationChannel(
                CHANNEL_NOTIFICATION,
                "通知", NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.setBypassDnd(true)
            mNotificationManager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Levels 1, 2 and 3 get custom RemoteViews layouts, with level 1 using the low layouts. Every
     * other level, including 0 and 4, gets a standard title-and-text notification. Each call posts
     * under a new id.
     */
    fun alarmPump(alarmContent: String, alarmLevel: Int, alertTime: Long) {
        var iconUrl: Int
        // Levels 1 and 2 share the low icon and 3 uses the high icon. Level 4 and all other levels
        // fall back to the launcher icon.
        when (alarmLevel) {
            1 -> iconUrl = R.drawable.ic_alert_low_normal
            2 -> iconUrl = R.drawable.ic_alert_low_normal
            3 -> iconUrl = R.drawable.ic_alert_high_normal
            4 -> iconUrl = R.mipmap.ic_launcher
            else -> iconUrl = R.mipmap.ic_launcher
        }
        val notification: Notification
        when (alarmLevel) {
            1, 2, 3 -> {
                // 自定义通知的 RemoteViews
                val customSmallView =
                    RemoteViews(
                        packageName,
                        if (alarmLevel == 1) R.layout.notification_alert_low else R.layout.notification_alert
                    )
                val customView =
                    RemoteViews(
                        packageName,
                        if (alarmLevel == 1) R.layout.notification_alert_low_large else R.layout.notification_alert_large
                    )
                // The collapsed and expanded views both show the alert text in their title field.
                customSmallView.setTextViewText(R.id.notification_title, alarmContent)
                customView.setTextViewText(R.id.notification_title, alarmContent)

                // 设置通知的样式
                val builder =
                    NotificationCompat.Builder(this, CHANNEL_NOTIFICATION)
                        .setCustomContentView(customSmallView) // 折叠时
                        .setCustomHeadsUpContentView(customSmallView) // 横幅时，如果不设置，将使用setCustomContentView
                        .setCustomBigContentView(customView) // 展开时，如果不设置，将使用setCustomContentView
                        .setContent(customSmallView) // 老的 api，如果不设置setCustomContentView，将使用该 view
                        .setSmallIcon(iconUrl)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, iconUrl))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置优先级
                        .setFullScreenIntent(pendingIntent, true) // 点击全屏打开 Activity
                        .setGroup(alarmContent)
                notification = builder.build()
            }

            else ->
                // 普通 Notification 对象
                notification =
                    NotificationCompat.Builder(this, CHANNEL_NOTIFICATION)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(alarmContent)
                        .setSmallIcon(iconUrl)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, iconUrl))
                        .setAutoCancel(true) // 必须，否则 Heads-up Notification 是瞬时的
                        .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置优先级
                        .setContentIntent(pendingIntent)
                        .setFullScreenIntent(pendingIntent, true) // 点击全屏打开 Activity
                        .setGroup(alarmContent)
                        .build()
        }
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Incremented before notify, so no alert reuses an earlier id or the foreground id 1.
        NOTIFICATION_ALARM_ID++
        mNotificationManager.notify(NOTIFICATION_ALARM_ID, notification)
    }

    /**
     * Called from the Timer thread every 25 s. It flags pump signal loss when the last
     * advertisement is more than 30 s old. If the signal is present and the pump has a controller
     * mode, it may request settings and the run mode.
     */
    fun task() {
        mCountTask++
        //判断时间太久没更新了
        val mCurDate = Date()
        val pump: PumpEntity? = PumpManager.get().pumpModel?.mLastPumpHistory
        //后台只判断是否收到广播
        if (pump == null || pump.curAdTime == null
            || Math.abs(
                mCurDate.getTime() - pump.curAdTime!!.time
            ) > 30 * 1000
        ) {
            if (pump != null) {
                LogUtils.data("后台检测PUMP无信号")
            }
            LiveEventBus.get<Boolean>("pumpAdRssi").post(true)
            PumpManager.get().isPumpSignalMiss = true
            PumpManager.get().pumpModel?.mLastStrPumpHistory = ""
        }
        // Nothing after this runs while isPumpSignalMiss is true. This method only sets the flag
        // and never clears it.
        if (PumpManager.get().isPumpSignalMiss) {
            return
        }
        if (!PumpManager.get().hasPumpControllerMode()) {
            return
        }
        var mNeedConnect = false
        LogUtils.verbose(
            "CurrentTime " + mCurDate.getTime() / 1000 + " onForegroundTime "
                    + PdaApplication.onForegroundTime
        )
        // && binds tighter than ||. Settings are fetched when needGetSetting is set, or when the
        // app is in the foreground and more than 900 s have passed since onForegroundTime, which
        // is in seconds. For example, 1901 − 1000 = 901 qualifies.
        if (PdaApplication.needGetSetting ||
            !PdaApplication.onBackground && mCurDate.getTime() / 1000 - PdaApplication.onForegroundTime > 60 * 15
        ) {
            // 需要主动获取设备配置
            LogUtils.data("进入前台或在前台停留15分钟,获取配置")
            PumpManager.get().pumpModel?.controller?.getSetting()
            mNeedConnect = true
        }
        if (PdaApplication.needGetPumpRunMode) {
            LogUtils.data("后台检测到需要获取运行模式")
            mNeedConnect = true
        }
        // getMode is requested once even when both conditions above are true.
        if (mNeedConnect) {
            //获取泵的运行模式
            PumpManager.get().pumpModel?.controller?.getMode()
        }
    }

    /**
     * With START_STICKY, the system may recreate the service after killing it and call this with a
     * null intent. updateNotification does not read the intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateNotification()
        return START_STICKY
    }

    /**
     * Rebuilds the whole status view from the cached pump and CGM snapshots. It then calls
     * startForeground again, which replaces the existing notification under NOTIFICATION_ID.
     */
    fun updateNotification() {
        val remoteViews =
            RemoteViews(packageName, R.layout.notification_layout)

        if (mLastPumpEntity != null) {
            LogUtils.data("通知 刷新:$mLastPumpEntity")
            if (mLastPumpEntity!!.autoMode) {
                remoteViews.setTextViewText(
                    R.id.notification_title,
                    PdaApplication.getInstance().getString(R.string.title_auto_mode)
                )
            } else {
                remoteViews.setTextViewText(R.id.notification_title, "")
            }
            // A basal rate of −1 is shown as "--". A null rate is treated as 0 here, so it takes
            // the numeric branch.
            if ((mLastPumpEntity!!.basalUnitPerHour
                        ?: 0f).equalsFloat(-1.0f)
            ) {
                remoteViews.setTextViewText(
                    R.id.notification_text,
                    PdaApplication.getInstance().getString(R.string.title_basel) + " -- U/hr"
                )
            } else {
                remoteViews.setTextViewText(
                    R.id.notification_text,
                    (PdaApplication.getInstance().getString(R.string.title_basel)).toString() + " "
                            + mLastPumpEntity!!.basalUnitPerHour + " U/hr"
                )
            }
        } else {
            remoteViews.setTextViewText(R.id.notification_title, "")
            remoteViews.setTextViewText(R.id.notification_text, "")
        }
        if (mLastCgmStatusEntity != null) {
            // A glucose value is shown only when the CGM model reports 15-minute data. A null
            // cgmModel or false shows "--" with the unit.
            if (CgmManager.get().cgmModel?.has15minData() == true) {
                remoteViews.setTextViewText(
                    R.id.notification_glucose, (mLastCgmStatusEntity!!.glucose.toGlucoseValue().toGlucoseFormatter()).toString() + " " + UnitManager.glucoseUnit(
                        resources
                    )
                )
            } else {
                remoteViews.setTextViewText(
                    R.id.notification_glucose,
                    "-- " + UnitManager.glucoseUnit(
                        resources
                    )
                )
            }
        } else {
            remoteViews.setTextViewText(R.id.notification_glucose, "")
        }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContent(remoteViews)
            .setCustomContentView(remoteViews) // 折叠时
            .setCustomHeadsUpContentView(remoteViews) // 横幅时，如果不设置，将使用setCustomContentView
            .setCustomBigContentView(remoteViews) // 展开时，如果不设置，将使用setCustomContentView
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)               //设置后，不能被手动取消
            .setSound(null)                 // 关键代码
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .build()

        //启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the service types passed here must be declared in the
            // manifest's foregroundServiceType, or startForeground fails.
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE or ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Undoes the registrations made in onCreate. onCreate assigned all three observers, so the
     * lateinit fields are set here.
     */
    override fun onDestroy() {
        LogUtils.data("Service onDestroy")
        // Passing true also removes the ongoing status notification.
        stopForeground(true)
        mTaskTimer.cancel()
        unregisterReceiver(alarmReceiver)
        LiveEventBus.get("pumpAd", PumpEntity::class.java).removeObserver(pumpAdObserver)
        LiveEventBus.get("cgmsBroadcast", CgmStatusEntity::class.java).removeObserver(cgmsBroadcastObserver)
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).removeObserver(cgmAlertObserver)
        binderInstance = null
        super.onDestroy()
    }

    /**
     * 如果需要输出声音
     *
     * @param context
     */
    fun playSound(context: Context?) {
        // 这里只是一个例子，音乐会自动播放，没有进行判断
        val mediaPlayer = MediaPlayer.create(context, R.raw.music_alarm_low)
        // 当媒体播放完毕之后，自动释放资源，结束播放
        mediaPlayer
            .setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                // Releases the player when playback ends. Each call creates its own MediaPlayer
                // for the low alarm sound.
                override fun onCompletion(mediaPlayer: MediaPlayer) {
                    mediaPlayer.release()
                }
            })
        // 开始播放
        mediaPlayer.start()
    }

    /**
     * A new Intent is built on each access. Because the request code and intent are the same, the
     * system hands back the same PendingIntent. FLAG_IMMUTABLE is required on Android 12 and
     * later. Tapping opens MainActivity.
     */
    private val pendingIntent: PendingIntent
        get() {
            val notificationIntent = Intent(this, MainActivity::class.java)
            return PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        }


}
