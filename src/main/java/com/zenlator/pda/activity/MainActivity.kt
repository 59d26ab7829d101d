/*
 * Runs the app's main screen, which is a nav bar and a locked side drawer around a HomeFragment,
 * driven by pump, CGM and guardian-mode state read from manager singletons. initView builds and
 * binds the views and sets menu visibility from device features. It also starts MainService,
 * schedules upload work and prompts about battery optimization and do-not-disturb access. initData
 * then registers the Bluetooth receiver and the LiveEventBus observers, starts BLE scanning and
 * replays cached alerts. onResume re-checks system settings, refreshes the pump indicators and may
 * start a one-time history sync on an IO coroutine that reports back on the main thread.
 * onSingleClick switches on the clicked view's id and picks a destination key from the current
 * pump, guardian and CGM state.
 */
package com.zenlator.pda.activity

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmeria.aidexx.utils.NotificationUtil
import com.zenlator.blecomm.controller.BleController
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.databinding.ActivityMainBinding
import com.zenlator.pda.databinding.DrawMenuLayoutBinding
import com.zenlator.pda.databinding.LayoutPdaNavBinding
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TITLE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import com.zenlator.pda.entity.event.INTENT_FROM_URL
import com.zenlator.pda.entity.jiantang.DoctorInfoEntity
import com.zenlator.pda.fragment.home.HomeFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PancaresManager
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.permission.PermissionListener
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.utils.ToastUtil
import com.zenlator.pda.push.edna.PushMethodImpl
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.service.MainService
import com.zenlator.pda.service.PeriodicUploadTaskWork
import com.zenlator.pda.service.UploadTaskWork
import com.zenlator.pda.utils.BluetoothUtil
import com.zenlator.pda.utils.DoNotDisturbChecker
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageNotifyV2Dialog
import com.zenlator.pda.widget.dialog.MessageNotifyV3Dialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.NotifyDialog
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity(), View.OnClickListener, DrawerLayout.DrawerListener {

    /**
     * Created on first access, which happens in initView's fragment transaction; later accesses
     * reuse the same instance.
     */
    val mHomeFragment: HomeFragment by lazy { HomeFragment() }

    /**
     * Layout id reported to the base class; initView separately inflates the same screen through
     * ActivityMainBinding and calls setContentView itself.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    /**
     * These three are lateinit and assigned only in initView, so initData, refreshMenu, the click
     * handler or any other method that touches them before initView has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var navBinding: LayoutPdaNavBinding
    private lateinit var menuBinding: DrawMenuLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.data("onNewIntent")
        // Only asks the current pump controller for its mode; the safe calls make this a no-op
        // when no pump model or controller exists.
        PumpManager.get().pumpModel?.controller?.getMode()
    }

    override fun initView() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navBinding = binding.layoutPdaNav
        val drawerLayout = binding.idDrawerLayout
        
        // 尝试从已存在的布局中获取MenuView
        val childMenuView = if (drawerLayout.childCount > 1) {
            drawerLayout.getChildAt(1)
        } else null
        
        menuBinding = if (childMenuView != null) {
            // 如果已存在MenuView，直接绑定
            DrawMenuLayoutBinding.bind(childMenuView)
        } else {
            // 如果不存在MenuView，创建并添加
            val newMenuBinding = DrawMenuLayoutBinding.inflate(layoutInflater, binding.idDrawerLayout, false)
            binding.idDrawerLayout.addView(newMenuBinding.root)
            newMenuBinding
        }
        // The do-not-disturb filter and the alarm-sound state are only logged here; the prompt for
        // policy access comes from checkDisturb further down.
        val isMuteMode =
            DoNotDisturbChecker.getCurrentInterruptionFilter(this)
        val isAlarmSoundEnabled = DoNotDisturbChecker.isAlarmSoundEnabled(this)
        LogUtils.data("免打扰等级是否开启：$isMuteMode")
        LogUtils.data("免打扰等级是否开启 isAlarmSoundEnabled：$isAlarmSoundEnabled")
        PdaApplication.mHasRunApp = true
        // Caches nav bar views into fields that are not declared in this class; onResume treats a
        // non-null mTxtCGMStatus as the sign that this binding has already happened.
        mIvGuardianMode = navBinding.ivGuardianMode
        mIvNetWorkStatus = navBinding.ivNetworkState
        mTxtPdaSystemTime = navBinding.txtSystemTime
        mIvPhoneBattary = navBinding.ivPhoneBattery
        mIvPhoneBattary?.visibility = View.GONE
        mTxtBatteryPercent = navBinding.txtSystemCapation
        mIvPumpStatus = navBinding.ivPumpBattry
        mIvPumpCharge = navBinding.ivCapacityCharge
        mTxtCGMStatus = navBinding.llCgmsStatus
        mViewNavDown = navBinding.ivHomeNav
        mIvPumpInsulin = navBinding.ivPumpNum
        mIvPdaBatteryStatus = navBinding.ivStatusBattery
        mIvPdaBatteryStatus?.visibility = View.GONE

        // Every menu row and header button registers this activity as its listener; onSingleClick
        // below switches on these same view ids.
        menuBinding.rlSettingGuardian.setOnClickListener(this)
        menuBinding.rlFunTempBasel.setOnClickListener(this)
        menuBinding.rlFunSetting.setOnClickListener(this)
        menuBinding.rlFun1.setOnClickListener(this)
        menuBinding.rlFun2.setOnClickListener(this)
        menuBinding.rlFun3.setOnClickListener(this)
        menuBinding.rlFun4.setOnClickListener(this)
        menuBinding.rlFun5.setOnClickListener(this)
        menuBinding.rlFun6.setOnClickListener(this)
        menuBinding.rlFun7.setOnClickListener(this)
        menuBinding.rlFun8.setOnClickListener(this)
        menuBinding.rlFunPancares.setOnClickListener(this)


        binding.viewDown.setOnClickListener(this)
        menuBinding.rlBolusPreset.setOnClickListener(this)
        binding.rlHomeMode.setOnClickListener(this)
        binding.ivOpenSetting.setOnClickListener(this)
        binding.ivOpenMenu.setOnClickListener(this)
        menuBinding.rlFunJiantang.setOnClickListener(this)
        menuBinding.rlPancaresAuthorization.setOnClickListener(this)
        // When two pump models are present, the storage and pump icons and the storage label are
        // swapped for the two-model variants.
        if (DeviceManager.get().hasTwoPumpModel()) {
            menuBinding.ivChangeStorage.setImageResource(R.drawable.ic_home_14)
            menuBinding.ivChangePump.setImageResource(R.drawable.ic_home_16)
            menuBinding.txtChangeStorage.text = getString(R.string.setting_funcation_tab4_1)
        } else {
            menuBinding.ivChangeStorage.setImageResource(R.drawable.ic_chang_storage)
            menuBinding.ivChangePump.setImageResource(R.drawable.ic_change_pump)
            menuBinding.txtChangeStorage.text = getString(R.string.setting_funcation_tab4)
        }
        // The feature-based visibility set here for rlFun3 and rlFunPancares is recomputed by
        // refreshMenu a few lines later, which also hides both rows in guardian mode.
        menuBinding.rlFun3.visibility =
            if (DeviceManager.get().hasCgmFunction()) View.VISIBLE else View.GONE
        menuBinding.rlFunPancares.visibility =
            if (DeviceManager.get().hasPancaresFunction()) View.VISIBLE else View.GONE
        menuBinding.rlSettingGuardian.visibility =
            if (DeviceManager.get().hasGuardianMode()) View.VISIBLE else View.GONE
        binding.rlHomeMode.visibility =
            if (DeviceManager.get().hasAutoFunction()) View.VISIBLE else View.GONE
        refreshMenu()
        LogUtils.data("rl_home_mode :" + binding.rlHomeMode.visibility)
        // Locked closed, the drawer can't be opened by swiping; ivOpenMenu opens it in code, and
        // pumpReadOnlyMode hides that button and closes the drawer.
        binding.idDrawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.idDrawerLayout.addDrawerListener(this)
        startService(Intent(this, MainService::class.java))

        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved, instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.tabNavigation, mHomeFragment)
            .commitAllowingStateLoss()

        //判断讲台自动版本更新
        PancaresManager.getInstance().checkUpdate(this)
        // With smart mode running and a pump paired, autoState selects the sleep or sport icon and
        // any other state shows the connected icon; otherwise the unconnected icon is shown.
        // Unlike refreshAutoStatus, no sport-duration check is made here.
        if (PumpManager.get().smartModeRunStatus && PumpManager.get().pumpModel != null) {
            val mode = ObjectBox.getInstance().mode
            if(mode.autoState  != null &&mode.autoState  == PumpAutoModeState.AUTO_SLEEP.state){//睡眠模式
                binding.modeIv.setImageResource(R.drawable.ic_home_sleep)
            }else if(mode.autoState != null &&  mode.autoState  == PumpAutoModeState.AUTO_SPORT.state){//运动模式
                binding.modeIv.setImageResource(R.drawable.ic_home_sport)
            }else{
                binding.modeIv.setImageResource(R.drawable.ic_mode_connect)
            }
        } else {
            binding.modeIv.setImageResource(R.drawable.ic_mode_unconnect)
        }

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // When the package is not exempt from battery optimizations, a prompt offers the system
        // request screen for this package.
        val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
        LogUtils.data("hasIgnored :" + hasIgnored)
        if (!hasIgnored) {
            // 关闭已显示的电池优化弹窗（防止重复）
            batteryOptimizationDialog?.dismiss()
            batteryOptimizationDialog = MessageNotifyV3Dialog()
            batteryOptimizationDialog?.show(
                this,
                getString(R.string.dialog_battery_optimization)
            ) {
                LogUtils.debug("Battery optimization dialog OK button clicked")
                
                // Any failure to start the request screen, for example when no activity handles
                // the action, is caught and logged inside the dialog callback.
                try {
                    // 打开电池优化设置页面，用户可以选择忽略优化
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    val packageUri = "package:$packageName"
                    LogUtils.data("尝试方法1 - packageName: $packageName, packageUri: $packageUri")
                    intent.data = Uri.parse(packageUri)
                    startActivity(intent)
                    LogUtils.data("方法1成功：startActivity调用成功")
                } catch (e: Exception) {
                    LogUtils.error("方法1失败：${e.message}")
                    e.printStackTrace()
                }
            }
        }
        val locationQ: Array<String> = PermissionListener.LocationQ
        checkMyPermission(ScanPermissionListener(locationQ).chainBackground())
        // The result is only logged; it does not gate anything else here.
        val isAutoStart = isAutoStartEnabled(this)
        LogUtils.data("自启动是否打开:$isAutoStart")
        checkDisturb()
        // Cancelling by tag before enqueuing means each initView replaces any pending upload
        // request with that tag instead of adding another; the new request first runs after 10
        // seconds.
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("taskBackgroundUploadTag")
        val request = OneTimeWorkRequest.Builder(UploadTaskWork::class.java)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("taskBackgroundUploadTag")
            .build()
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(request)
        PeriodicUploadTaskWork.start(PdaApplication.getInstance())
         //初始化推送
        PushMethodImpl.initPushSdk(this)
    }

    //判断自启动是否已打开
    fun isAutoStartEnabled(context: Context): Boolean {
        // Returns true when the package manager resolves at least one activity for the MIUI
        // security center's auto-start management component; it checks only whether that screen
        // can be resolved.
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
        )
        val packageManager = getPackageManager()
        val list: List<ResolveInfo> =
            packageManager.queryIntentActivities(intent, 0)
        return list.size > 0
    }

    /**
     * Entries gated on guardian mode are hidden while PdaManager reports it enabled, and rows tied
     * to a device feature need both the feature and guardian mode off. Runs at startup and on each
     * "enableGuardian" bus event. The guardian row's label switches between the exit text and the
     * enter text.
     */
    fun refreshMenu() {
        menuBinding.rlFun5.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.rlFun2.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.llBasalBolus.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.rlFun4.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.rlFun4.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.line3.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.rlPancaresAuthorization.visibility =
            if (PdaManager.get().enableGuardianMode()) View.GONE else View.VISIBLE
        menuBinding.rlFun3.visibility =
            if (DeviceManager.get().hasCgmFunction() && !PdaManager.get()
                    .enableGuardianMode()
            ) View.VISIBLE else View.GONE
        menuBinding.rlFunPancares.visibility =
            if (DeviceManager.get().hasPancaresFunction() && !PdaManager.get()
                    .enableGuardianMode()
            ) View.VISIBLE else View.GONE
        menuBinding.rlFunJiantang.visibility =
            if (DeviceManager.get().hasJianTangFunction() && !PdaManager.get()
                    .enableGuardianMode()
            ) View.VISIBLE else View.GONE
        menuBinding.txtGuardianMode.text =
            if (PdaManager.get().enableGuardianMode()) getString(R.string.guardian_exit_title) else getString(R.string.setting_funcation_guardian)
    }

    override fun initData() {
        // Uses binding through pumpReadOnlyMode, so initView must have run first. The receiver and
        // the bus observers are registered before BLE scanning starts and pump settings are
        // refreshed, and cached alerts are replayed after that.
        registerReceiver()
        registerEvent()
        BleController.startScan()
        PumpManager.get().updateSetting(this@MainActivity, true)

        checkUnCancelDialog()
        // Without pump controller mode the screen starts read-only; the "pumpControllerMode" event
        // or changePumpController can later switch it to controller mode.
        if (!PumpManager.get().hasPumpControllerMode()) {
            pumpReadOnlyMode()
        } else {
            LogUtils.data("控制模式")
        }
    }


    /**
     * Set in registerReceiver and released in onDestroy; the null-safe calls cover the case where
     * registration never happened.
     */
    var mBluetoothUtil: BluetoothUtil? = null

    var serviceBinder: MainService.BLEServiceBinder? = null

    fun registerReceiver() {
        // 蓝牙状态监听
        mBluetoothUtil = BluetoothUtil()
        mBluetoothUtil?.registerBluetoothReceiver(this)
    }


    /**
     * Shared tap guard for the rl_fun_2 and rl_fun_7 rows: the first tap on either row clears it,
     * and later taps on both return early until onResume sets it back to true.
     */
    var canClickable: Boolean = true

    /**
     * With no paired pump the cached "eventAlert" list is deleted and nothing is replayed.
     * Otherwise each stored AlertTypeEntity gets needAlert = false and is sent to mainHandler as a
     * Message after a 2000 ms delay; for example, three cached alerts become three messages, all
     * due about 2 s from now.
     */
    fun checkUnCancelDialog() {
        if (PumpManager.get().pumpModel == null) {
            LogUtils.data("泵体未配对，删除所有缓存的报警")
            SaveUtils.removeKey("eventAlert")
            return
        }
        val listDialog =
            SaveUtils.getList("eventAlert", AlertTypeEntity::class.java)
        LogUtils.data("未清除的弹框：$listDialog")
        if (!listDialog.isNullOrEmpty()) {
            for (item in listDialog) {
                item.needAlert = false
                mainHandler.postDelayed({
                    val message = Message.obtain()
                    message.obj = item
                    mainHandler.sendMessage(message)
                }, 2000)
            }
        }
    }

    fun pumpReadOnlyMode() {
        // The drawer is closed first because ivOpenMenu, its only opener, is hidden next.
        binding.idDrawerLayout.closeDrawer(GravityCompat.START)
        binding.ivOpenMenu.visibility = View.GONE
        binding.txtModeReadonly.visibility = View.VISIBLE
    }

    fun pumpControllerMode() {
        // Reverses pumpReadOnlyMode's two visibility changes; the drawer stays closed until the
        // menu button is tapped.
        binding.ivOpenMenu.visibility = View.VISIBLE
        binding.txtModeReadonly.visibility = View.GONE
    }

    fun registerEvent() {
        // Each observer is bound to this activity as lifecycle owner, so delivery follows the
        // activity's lifecycle and the observers go away with it.
        LiveEventBus.get<Boolean>("enableGuardian").observe(this, {
            refreshMenu()
        })
        LiveEventBus.get<Boolean>("pumpControllerMode")
            .observe(this, {
                if (it) {
                    pumpControllerMode()
                } else {
                    pumpReadOnlyMode()
                }
            })
        LiveEventBus.get<Boolean>("mainfinish").observe(this, {
            LogUtils.data("MainActivity finish")
            finish()
        })
        // A new doctor order opens a submit dialog, with a PrescriptionIntentAction built from
        // this activity and the order.
        LiveEventBus.get<DoctorInfoEntity>("doctorOrderCome").observe(this, { it ->
            LogUtils.data("新医嘱来了")
            MessageSubmitDialog.showDoctorOrder(this, it, PrescriptionIntentAction(this, it))
        })
        LiveEventBus.get<Boolean>("pumpUnpair").observe(this, {
            //泵解绑了，展示自动模式为灰色状态
            binding.modeIv.setImageResource(R.drawable.ic_mode_unconnect)
            changePumpController()
        })

        LiveEventBus.get<String>("LoginExpired").observe(this, {
            // Acts only when a token is stored: the message is shown as a long toast, the user is
            // logged out and the activity finishes.
            val userToken = AppPumpManager.getInstance().token
            if (!TextUtils.isEmpty(userToken)) {
                ToastUtil.showLong(it)
                AppPumpManager.getInstance().exitLogin()
                finish()
                Intent(Constants.FRAG_ACCOUNT_LOGIN)
            }
        })
        LiveEventBus.get<Boolean>("AutoModeOpen").observe(this, {
            if (it) {
                binding.modeIv.setImageResource(R.drawable.ic_mode_connect)
            } else {
                binding.modeIv.setImageResource(R.drawable.ic_mode_unconnect)
            }
        })

        // A positive count shows the unread badge with that number; zero or a negative count hides
        // it.
        LiveEventBus.get<Int>("doctorOrderUnread").observe(this, {
            if (it > 0) {
                menuBinding.navYizhuUnread.visibility = View.VISIBLE
                menuBinding.navYizhuUnread.text = it.toString()
            } else {
                menuBinding.navYizhuUnread.visibility = View.GONE
            }
        })
        LiveEventBus.get<PumpEntity>("pumpAd").observe(this, { pump ->
            mMainHandler.post {
                refreshAutoStatus(pump.autoMode)
            }
        })

        // 监听关闭页面事件
        LiveEventBus.get<Boolean>("finishActivity").observe(this, {
            finish()
        })

        LiveEventBus.get<Boolean>("autoStatusChange").observe(this, {
            refreshAutoStatus(it)
        })

        // 监听对话框超时事件，用于继续未完成的操作
        LiveEventBus.get<Boolean>("dialogTimeout").observe(this, {
            // 检查是否需要同步历史数据
            if (isSyncingHistory && SaveUtils.getBoolean("appNeedGetHistory", false)) {
                // Both conditions must hold: a sync started here is still flagged, and the
                // persisted flag says history is still needed. Clearing isSyncingHistory lets
                // checkAndSyncFirstHistory pass its guard again after the 2 s delay, and the
                // isFinishing check avoids starting a sync and its wait dialog on a closing
                // activity.
                LogUtils.data("等待框超时，准备重试同步历史数据")
                isSyncingHistory = false // 重置状态，允许重试
                // 延迟2秒后重试同步（避免立即重试导致循环）
                mMainHandler.postDelayed({
                    if (!isFinishing) {
                        checkAndSyncFirstHistory()
                    }
                }, 2000)
            }
        })
    }

    /**
     * Auto on sets the icon from autoState, ends a timed sport session whose minutes have run out
     * and calls openAutoMode. Auto off shows the unconnected icon and calls closeAutoMode.
     * Example: with sumAutoSportMin = 30 and a start 10 minutes ago, 600000 < 1800000, so the
     * sport icon stays. With a start 40 minutes ago that test fails and the sum is not 0, so the
     * state resets to AUTO_NORMAL. A sum of 0 keeps the sport icon with no time limit.
     */
    fun refreshAutoStatus(autoMode: Boolean) {
        val mode = ObjectBox.getInstance().mode
        if (autoMode) {
            // Default icon; each branch below sets the final one.
            binding.modeIv.setImageResource(R.drawable.ic_mode_connect)
            if(mode.autoState  != null &&mode.autoState  == PumpAutoModeState.AUTO_SLEEP.state){//睡眠模式
                binding.modeIv.setImageResource(R.drawable.ic_home_sleep)
            }else if(mode.autoState != null &&  mode.autoState  == PumpAutoModeState.AUTO_SPORT.state){//运动模式
                if(mode.startTimeAutoSportMin != null  && System.currentTimeMillis() - mode.startTimeAutoSportMin!!.time < mode.sumAutoSportMin*60*1000){
                    binding.modeIv.setImageResource(R.drawable.ic_home_sport)
                }else if(mode.sumAutoSportMin == 0) {
                    binding.modeIv.setImageResource(R.drawable.ic_home_sport)
                }else{
                    LogUtils.data("运动模式结束")
                    //运动模式结束
                    mode.autoState = PumpAutoModeState.AUTO_NORMAL.state
                    mode.sumAutoSportMin = 0
                    mode.startTimeAutoSportMin = null
                    binding.modeIv.setImageResource(R.drawable.ic_mode_connect)
                }
            }else{
                binding.modeIv.setImageResource(R.drawable.ic_mode_connect)
            }
            PumpManager.get().openAutoMode()
        } else {
            binding.modeIv.setImageResource(R.drawable.ic_mode_unconnect)
            PumpManager.get().closeAutoMode()
        }
    }

    fun refreshTempStatus() {
        // Both temp-basal items are disabled while smart mode runs; the rl_fun_tempBasel case in
        // onSingleClick reads t1ItemTemp.isEnabled to decide whether to refuse the tap.
        menuBinding.t1ItemTemp.isEnabled = !PumpManager.get().smartModeRunStatus
        menuBinding.ivItemTemp.isEnabled = !PumpManager.get().smartModeRunStatus
    }

    /**
     * Neither override calls super, so nothing is written into the outgoing bundles.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onSaveInstanceState(
        outState: Bundle, outPersistentState: PersistableBundle
    ) {
    }

    fun changePumpController() {
        // Only switches to controller mode; when the pump lacks controller mode, a read-only
        // screen is left as it is.
        if (PumpManager.get().hasPumpControllerMode()) {
            pumpControllerMode()
        }
        
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from a screen opened from this activity.
        getUnCheckAlertEvent()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.data("Mainactivity onResume")

        // Re-arms the tap guard used by the rl_fun_2 and rl_fun_7 rows.
        canClickable = true
        
        // 在activity处于前台时再检查历史数据同步
        checkAndSyncFirstHistory()

        // Everything after this point needs the views bound in initView.
        if (mTxtCGMStatus == null) {
            return
        }
        changePumpController()

        mTxtCGMStatus?.visibility = if (CgmManager.get().isLinkCGMS) View.VISIBLE else View.GONE
        refreshTempStatus()
        val mode = ObjectBox.getInstance().mode
        PdaApplication.hasPumpShowScreen = false

        // The temp basal row needs both the mode's DEFAULT_BASERATE_TEMP flag and guardian mode
        // off.
        menuBinding.rlFunTempBasel?.visibility = if (mode.DEFAULT_BASERATE_TEMP && !PdaManager.get()
                .enableGuardianMode()
        ) View.VISIBLE
        else View.GONE


        // The pump status area shows only with a paired pump; the divider needs both a CGM model
        // and a pump model.
        navBinding.llPumpStatus?.visibility =
            if (PumpManager.get().pumpModel == null) View.GONE else View.VISIBLE
        navBinding.viewLine?.visibility =
            if (CgmManager.get().cgmModel == null || PumpManager.get().pumpModel == null) View.GONE else View.VISIBLE

        if (PumpManager.get().pumpModel != null) {
            // A missing remainingCapacity becomes 0, and a null remainingInsulin skips
            // setPumpInsulin.
            PumpManager.get().pumpModel?.mLastPumpHistory?.let {
                setPumpBattery(it.remainingCapacity ?: 0)
                it.remainingInsulin?.toInt()?.let { it1 -> setPumpInsulin(it1) }
            }
        }
        // Must come after the history values above because it overwrites both indicators with -3
        // when the pump signal is lost.
        if (PumpManager.get().isPumpSignalMiss) {
            setPumpBattery(-3)
            setPumpInsulin(-3)
        }

        // Each check dismisses its own earlier dialog before showing a new one, so repeated
        // resumes replace a prompt rather than stacking copies.
        checkLocationServer()
        checkBluetoothEnabled()
        checkNetworkAvailable()
        checkDisturb()
    }

    private fun checkNotification() {
        // Reached only from checkDisturb, after notification policy access is granted; the dialog
        // button opens the app's notification settings through NotificationUtil.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            LogUtils.data("通知没有打开")
            notificationDialog?.dismiss()
            notificationDialog = MessageNotifyV3Dialog()
            notificationDialog?.show(
                this,
                getString(R.string.notify_notification_enable)
            ) {
                NotificationUtil.settingNotification(this@MainActivity)
            }
        }
    }

    var disturbNotifyDialog: MessageNotifyV3Dialog? = null
    /**
     * Without notification policy access, shows the do-not-disturb prompt, whose button opens the
     * policy access settings, and then returns, so the notification check waits until that access
     * is granted.
     */
    fun checkDisturb() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.isNotificationPolicyAccessGranted) {
            //未获得权限
            disturbNotifyDialog?.dismiss()
            disturbNotifyDialog = MessageNotifyV3Dialog()
            disturbNotifyDialog?.show(
                this,
                getString(R.string.notify_disturb_enable)
            ) {
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                startActivity(intent)
            }
            return
        } else {

            checkNotification()
        }
    }


    var locationDisabledDialog: MessageNotifyV3Dialog? = null

    fun checkLocationServer() {
        if (!isLocationServiceEnable(this@MainActivity)) {
            LogUtils.data("位置服务未开启")
            locationDisabledDialog?.dismiss()
            locationDisabledDialog = MessageNotifyV3Dialog()
            locationDisabledDialog?.show(
                this,
                getString(R.string.dialog_location_disable)
            ) {
                goToOpenGps(this)
            }
        }
    }

    fun goToOpenGps(ctx: Context) {
        // Opens the system location settings screen by its action string on the given context.
        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
        ctx.startActivity(intent)
    }

    /**
     * Location counts as on when either the GPS provider or the network provider is enabled.
     */
    fun isLocationServiceEnable(context: Context): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    /**
     * Kept in fields so each check can dismiss the dialog it showed last time before creating a
     * new one.
     */
    var bluetoothDisabledDialog: MessageNotifyV2Dialog? = null
    var networkDisabledDialog: MessageNotifyV2Dialog? = null
    var batteryOptimizationDialog: MessageNotifyV3Dialog? = null
    var notificationDialog: MessageNotifyV3Dialog? = null


    /**
     * check if bluetooth enabled and show a dialog if needed
     */
    private fun checkBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, and that case gets the same
        // prompt as a disabled adapter.
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            LogUtils.data("蓝牙未打开")
            bluetoothDisabledDialog?.dismiss()
            bluetoothDisabledDialog = MessageNotifyV2Dialog()
            bluetoothDisabledDialog?.show(
                this,
                getString(R.string.dialog_bluetooth_disable),
                BluetoothEnabledCallback
            )
        }
    }

    private fun checkNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            LogUtils.data("网络不可用")
            networkDisabledDialog?.dismiss()
            networkDisabledDialog = MessageNotifyV2Dialog()
            networkDisabledDialog?.show(
                this,
                getString(R.string.dialog_network_disable),
                NetworkAvailableCallback
            )
        }
    }

    // 标记是否正在同步历史数据，防止重复调用
    var isSyncingHistory = false

    /**
     * 检查并同步第一次历史数据（泵体和CGM事件）
     */
    fun checkAndSyncFirstHistory() {
        // 防止重复调用
        if (isSyncingHistory) {
            // isSyncingHistory is set just before the IO work starts. Inside this class it is
            // cleared only by the dialogTimeout observer, so a resume during a running sync
            // returns here.
            LogUtils.data("正在同步历史数据，跳过重复请求")
            return
        }

        // 检查是否需要同步历史数据
        val needGetHistory = SaveUtils.getBoolean("appNeedGetHistory", false)
        // The persisted "appNeedGetHistory" flag gates the whole sync; it is cleared only when
        // data is processed and saved, or when the response body is null.
        if (!needGetHistory) {
            LogUtils.data("不需要同步历史数据")
            return
        }

        // 检查网络是否可用
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            LogUtils.data("网络不可用，跳过同步历史数据")
            return
        }

        // 检查是否已登录
        if (!AppPumpManager.getInstance().hasLogin()) {
            LogUtils.data("未登录，跳过同步历史数据")
            return
        }

        // The checks above return without setting the guard, so a skipped attempt is tried again
        // on the next onResume.
        LogUtils.data("开始同步第一次历史数据")

        // 设置标志，防止重复调用
        isSyncingHistory = true

        // 显示等待框，最大等待时间 60 秒
        WaitDialog.show(
            this,
            getString(R.string.content_syncing_history),
            true,
            60000  // 60秒超时
        )


        // 使用协程在后台线程调用 API
        GlobalScope.launch(Dispatchers.IO) {
            // The coroutine runs in GlobalScope on the IO dispatcher, so it is not cancelled when
            // the activity is destroyed; every outcome switches to Dispatchers.Main before handing
            // this activity to a SyncFinished runnable.
            try {
                val repository = PumpRepository.getInstance()
                // 调用 API 获取历史数据
                val result =
                    repository.pdaGetHistory(null, null)
                // Successfully processed data and a null body both clear the flag. A processing
                // failure, an API error and an exception all leave the flag set for a later retry.
                // Each outcome goes to its own SyncFinished runnable.
                when (result) {
                    is ApiResult.Success -> {
                        val responseData = result.data
                        LogUtils.data("同步历史数据成功")
                        
                        if (responseData != null) {
                            // 处理接口返回的数据
                            val processResult = repository.processPumpCgmDataResponse(responseData)
                            if (processResult.success) {
                                LogUtils.data("处理历史数据成功 - 泵体: ${processResult.pumpSavedCount} 条, 事件: ${processResult.eventSavedCount} 条, CGM: ${processResult.cgmReceivedCount} 条")
                                // 更新标志，不需要再同步
                                SaveUtils.put("appNeedGetHistory", false)
                                // 在主线程回调
                                withContext(Dispatchers.Main) {
                                    SyncFinishedRefreshHome(this@MainActivity).run()
                                }
                            } else {
                                LogUtils.data("处理历史数据失败")
                                // 处理失败，在主线程回调
                                withContext(Dispatchers.Main) {
                                    SyncFinishedRetryLater(this@MainActivity).run()
                                }
                            }
                        } else {
                            // 没有数据需要同步
                            LogUtils.data("同步历史数据为空")
                            // Null data means there is nothing to sync, so the flag is cleared
                            // just as it is after a successful save.
                            SaveUtils.put("appNeedGetHistory", false)
                            // 在主线程回调
                            withContext(Dispatchers.Main) {
                                SyncFinishedDismiss(this@MainActivity).run()
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        // 同步失败，记录错误但不影响应用使用
                        LogUtils.data("同步历史数据失败: ${result.message}")
                        // 在主线程回调
                        withContext(Dispatchers.Main) {
                            SyncFinishedRetryLaterAgain(this@MainActivity).run()
                        }
                    }

                    is ApiResult.Loading -> {
                        // 不应该出现这种情况
                        LogUtils.data("同步历史数据状态异常")
                        // 在主线程回调
                        withContext(Dispatchers.Main) {
                            SyncFinishedDismissAgain(this@MainActivity).run()
                        }
                    }
                }
            } catch (e: Exception) {
                // 捕获异常，避免闪退
                LogUtils.error("同步历史数据异常: ${e.message}")
                // Any exception from the request or from processing ends up here and is passed to
                // the main thread, not rethrown.
                e.printStackTrace()
                // 不影响应用正常使用，在主线程回调
                withContext(Dispatchers.Main) {
                    SyncFinishedRetryLaterMore(this@MainActivity).run()
                }
            }
        }
    }

    /**
     * update battery level in navigation bar
     */
    override fun updateCapLevel(batterylevel: Int) {
        super.updateCapLevel(batterylevel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes registerReceiver's Bluetooth registration, clears the running flag set in
        // initView and cancels all pump alarms.
        mBluetoothUtil?.unregisterBluetoothReceiver(this)
        LogUtils.error("MainActivity onDestory")
        PdaApplication.mHasRunApp = false
        PumpAlertManager.cancelAllAlarm()
    }

    /**
     * Minute counter for the background throttling in refreshInsulinIOB.
     */
    var mCountRefreshIOB: Long = 0
    override fun updateTimeEveryMinute() {
        mCountRefreshIOB++
        refreshInsulinIOB()
    }

    fun refreshInsulinIOB() {
        // In the foreground IOB is recalculated every minute; in the background only when the
        // counter is a multiple of 5. For example, counts 1 to 4 are skipped and counts 5 and 10
        // recalculate.
        if (PdaApplication.onBackground) {
            if (mCountRefreshIOB % 5 == 0L) {
                PumpManager.get().pumpModel?.calculateIOB()
            }
        } else {
            PumpManager.get().pumpModel?.calculateIOB()
        }
    }

    override fun onSingleClick(view: View) {
        // Most branches only choose which Constants fragment key goes into Intent(...), based on
        // pump pairing, controller mode, guardian mode or CGM link; the early returns stop before
        // any key is chosen.
        when (view.id) {
            R.id.rl_pancares_authorization -> {
                LogUtils.data("授权")
                val intent = Intent(this@MainActivity, BaseFragmentActivity::class.java)
                intent.putExtra(
                    INTENT_FROM_TYPE, Constants.FRAG_ACCOUNT_WEBVIEW
                )
                intent.putExtra(
                    INTENT_FROM_TITLE, getString(R.string.home_menu_share)
                )
                // The authorization page URL carries the current language unit's accept_language,
                // theme=1 and the stored user token as query parameters, and it opens in
                // BaseFragmentActivity with INTENT_FROM_MODE set to 1.
                val language = LanguageManager.languageUnitByIndex().accept_language
                val token = AppPumpManager.getInstance().token

                val url =
                    "https://web.example/pump/app/pancaresBind?language=$language&theme=1&token=$token"


                intent.putExtra(INTENT_FROM_URL, url)
                intent.putExtra(INTENT_FROM_MODE, 1)
                startActivity(intent)
            }

            R.id.rl_setting_guardian -> {

                // The guardian entry first requires a paired pump; without one, only a notice
                // dialog is shown.
                if (PumpManager.get().pumpModel == null) {
                    MessageNotifyDialog.show(
                        this@MainActivity,
                        getString(R.string.notity_pump_pair)
                    )
                    return
                }

                if (PdaManager.get().enableGuardianMode()) {
                    Intent(Constants.FRAG_GUARDIAN_GUIDE_EXIT)
                } else {
                    Intent(Constants.FRAG_GUARDIAN_GUIDE)
                }
            }

            R.id.rl_fun_jiantang -> {
                Intent(Constants.FRAG_JIANTANG_HOME)
            }

            R.id.iv_open_setting -> {
                // Without controller mode the settings button picks the network-config key; with
                // it, guardian mode decides between the guardian settings key and the general
                // settings key.
                if (!PumpManager.get().hasPumpControllerMode()) {
                    Intent(Constants.FRAG_JIANTANG_NETWORL_CONFIG)
                } else {
                    if (PdaManager.get().enableGuardianMode()) {
                        Intent(Constants.FRAG_GUARDIAN_SETTING)
                    } else {
                        Intent(Constants.FRAG_SETTING)
                    }
                }
            }

            R.id.iv_open_menu -> {
                binding.idDrawerLayout.openDrawer(GravityCompat.START)
            }

            R.id.rl_bolus_preset -> {
                Intent(Constants.FRAG_BOLUS_PRESET)
            }

            R.id.rl_fun_1 -> {
                // Without controller mode the tap is ignored.
                if (!PumpManager.get().hasPumpControllerMode()) {
                    return
                }
                Intent(Constants.FRAG_FUNCTION_SMART)
            }

            R.id.rl_fun_2 -> {
                if (canClickable) {
                    canClickable = false
                } else {
                    return
                }
                Intent(Constants.FRAG_FUNCTION_BASERATE)
            }

            R.id.rl_fun_3 -> {
                // An unlinked CGM selects the pairing key; the logged entity may be null at this
                // point.
                if (!CgmManager.get().isLinkCGMS) {
                    val cgmModel =
                        CgmManager.get().cgmModel
                    LogUtils.data("cgmmode :" + cgmModel?.entity)
                    Intent(Constants.FRAG_CGMS_PAIR)
                } else {
                    Intent(Constants.FRAG_FUNCTION_CGMS)
                }
            }

            R.id.rl_fun_4 -> {
                LogUtils.data("pumpModel " + PumpManager.get().pumpModel)
                // With no pump, a confirm dialog appears: its confirm action picks the pump
                // welcome key and its cancel action is SingleClickEmptyAction2.
                if (PumpManager.get().pumpModel == null) {
                    MessageNotifyDialog.showSubmit(this@MainActivity,
                        getString(R.string.notity_pump_pair),
                        getString(R.string.btn_pump_pair),
                        getString(R.string.btn_cancel),
                        {
                            Intent(Constants.FRAG_GUIDE_PUMP_NEXT_WELCOME)
                        },
                        SingleClickEmptyAction2
                    )
                    return
                }
                Intent(Constants.FRAG_GUIDE_STORAGE_NEXT)
            }

            R.id.rl_fun_5 -> {
                LogUtils.data("pumpModel " + PumpManager.get().pumpModel)

                if (PumpManager.get().pumpModel == null) {
                    Intent(Constants.FRAG_GUIDE_PUMP_NEXT_WELCOME)
                } else {
                    Intent(Constants.FRAG_GUIDE_PUMP_NEXT)
                }
            }

            R.id.rl_fun_6 -> {
                Intent(Constants.FRAG_FUNCTION_INPUTGLUCOSE)
            }

            R.id.rl_home_mode -> {

                // Guardian mode ignores the tap, and a missing pump brings up a pairing prompt. In
                // controller mode a running smart mode takes precedence over an enabled auto mode,
                // and only when neither holds is the activation key chosen; without controller
                // mode nothing follows the pump check.
                if (PdaManager.get().enableGuardianMode()) {
                    return
                }
                if (PumpManager.get().pumpModel == null) {
                    MessageNotifyDialog.showSubmit(this@MainActivity,
                        getString(R.string.auto_pump_unpair),
                        getString(R.string.btn_pump_pair),
                        getString(R.string.btn_cancel),
                        {
                            Intent(Constants.FRAG_GUIDE_PUMP_NEXT_WELCOME)
                        },
                        SingleClickEmptyAction4
                    )
                    return
                }
                if (PumpManager.get().hasPumpControllerMode()) {
                    if (PumpManager.get().smartModeRunStatus) {
                        Intent(Constants.FRAG_FUNCTION_SMART)
                    } else if (PumpManager.get().isAutoModeEnabled()) {
                        Intent(Constants.FRAG_AUTO_GUIDE)
                    } else {
                        Intent(Constants.FRAG_AUTO_ACTIVE)
                    }
                }
            }

            R.id.view_down -> {
                // showAllowingStateLoss lets the notification dialog open even after the
                // activity's state has been saved.
                NotifyDialog().showAllowingStateLoss(supportFragmentManager, "dialog")
            }

            R.id.rl_fun_7 -> {
                if (canClickable) {
                    canClickable = false
                } else {
                    return
                }

                Intent(Constants.FRAG_HISTORY)
            }

            R.id.rl_fun_8 -> {
                Intent(Constants.FRAG_FUNCTION_FOOTDATA)
            }

            R.id.rl_fun_pancares -> {

                if (PancaresManager.getInstance().hasLogin()) {
                    //表示授权过
                    Intent(Constants.FRAG_PANCARES_HOME)
                } else {
                    //还没有授权过
                    Intent(Constants.FRAG_PANCARES_LOGIN)
                }
            }

            R.id.rl_fun_setting -> {
                Intent(Constants.FRAG_SETTING)
            }

            R.id.rl_fun_tempBasel -> {
                // Relies on the t1ItemTemp.isEnabled state set by refreshTempStatus: while smart
                // mode runs, the row shows a forbid message instead of picking a key.
                if (!menuBinding.t1ItemTemp.isEnabled) {
                    MessageNotifyDialog.show(
                        this@MainActivity,
                        getString(R.string.content_baseltemp_forbid)
                    )
                    return
                }
                Intent(Constants.FRAG_PUMP_RATETIME)
            }
            else -> {}
        }
    }

    /**
     * Both the slide and close callbacks refresh the temp-basal items so the drawer shows the
     * current smart-mode state.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        refreshTempStatus()
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
        refreshTempStatus()
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * Main-looper handler used for the "pumpAd" posts and the delayed sync retry; it is this
     * class's own and separate from mainHandler, which checkUnCancelDialog uses.
     */
    var mMainHandler = Handler(Looper.getMainLooper())
}
