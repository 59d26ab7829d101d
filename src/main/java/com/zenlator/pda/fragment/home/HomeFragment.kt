/*
 * Runs the home screen: a pump status area, a CGM area and a combined chart, kept current by
 * LiveEventBus events and by the app's process lifecycle. Pump broadcasts and pump or CGM BLE
 * replies arrive as bus events. Their handlers update shared state on PumpManager and
 * PdaApplication, rewrite text views, and call showPumpInfoBar or removePumpInfoBar. Those two
 * methods swap one child fragment in frg_pump_info, and PdaApplication.mLastPageTagPump records
 * which one is showing. showCgmInfo does the same for frg_pump_home with mLastPageTagCgms. Chart
 * and history data load on Dispatchers.IO and are applied on the main thread only while the
 * fragment is still added and its binding exists.
 */
package com.zenlator.pda.fragment.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.databinding.FrgHomeBinding
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.CgmStatusEntity
import com.zenlator.pda.entity.PumpBroadEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.basel.BaselEmptyFragment
import com.zenlator.pda.fragment.cgms.GlucosePanelFragment
import com.zenlator.pda.fragment.cgms.NoTransmitterFragment
import com.zenlator.pda.fragment.cgms.WarmUpCgmsFragment
import com.zenlator.pda.fragment.home.infobar.PumpAutoBaselPauseFragment
import com.zenlator.pda.fragment.home.infobar.PumpInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpPauseInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpStopInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpTempRateFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.utils.equalsFloat
import com.zenlator.pda.utils.formatterBasel
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.NewSensorDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Arrays
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also observes the whole process lifecycle, so onForeground runs when the app returns to the
 * foreground. Button clicks are handled in onSingleClick rather than in onClick.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, LifecycleObserver {
    /**
     * Set in onViewCreated and cleared in onDestroyView. The binding getter throws between those
     * calls, so background work checks _binding before it touches views.
     */
    private var _binding: FrgHomeBinding? = null
    internal val binding get() = _binding!!

    /**
     * Device time of the last CGM history entry seen in a 0x01 CGM reply. The chart is redrawn
     * only when a new reply carries a different value.
     */
    var deviceTime: Date? = null

    /**
     * Basal rate last shown in the basal text. A MessagePump broadcast rewrites the text only when
     * its rate differs. Resetting this to 0 on pumpRecover or pumpAdRssi makes the next non-zero
     * rate count as a change.
     */
    private var mCurBasal = 0f
    /**
     * Previous pumpAd entity. It is compared with the next one to detect a finished bolus: a
     * different eventIndex together with a zero bolusUnitPerHour.
     */
    private var mLastPumpEntity: PumpEntity? = null
    private var hasScrollTop = true

    /**
     * Each info-bar and CGM fragment below is created once and then reused. The same instance is
     * replaced in and removed again, which lets removePumpInfoBar find it by tag.
     */
    private val mFragmentManager: FragmentManager by lazy { childFragmentManager }
    private val noCgmsFragment: NoTransmitterFragment by lazy { NoTransmitterFragment() }
    private val warmUpCgmsFragment: WarmUpCgmsFragment by lazy { WarmUpCgmsFragment() }
    private val glucoseFragment: GlucosePanelFragment by lazy { GlucosePanelFragment() }
    internal val cgmRepository: CgmRepository = CgmRepository.getInstance()

    private val pumpInjectFragment: PumpInjectFragment by lazy { PumpInjectFragment() }
    private val emptyBaselFragment: BaselEmptyFragment by lazy { BaselEmptyFragment() }
    private val pauseInjectFragment: PumpPauseInjectFragment by lazy { PumpPauseInjectFragment() }
    private val stopInjectFragment: PumpStopInjectFragment by lazy { PumpStopInjectFragment() }
    private val pumpTempRateFragment: PumpTempRateFragment by lazy { PumpTempRateFragment() }

    private val pumpAutoBaselPauseFragment: PumpAutoBaselPauseFragment by lazy { PumpAutoBaselPauseFragment() }
    /**
     * Main-looper handler that all pump info-bar changes and most bus handlers post through.
     * onDestroy drops its pending callbacks, and each posted block re-checks isAdded first.
     */
    private val mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {}

    override fun getLayoutResId(): Int {
        return R.layout.frg_home
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before calling super, so it is already usable if the base
        // class's view setup calls into initView.
        _binding = FrgHomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Both page tags are cleared because a newly created view holds no info bar or CGM
        // fragment yet. A pending pump tag saved in Constants.mLastPumpTag is then replayed once
        // and cleared.
        LogUtils.data("HomeFragment init " + Constants.mLastPumpTag)
        PdaApplication.mLastPageTagPump = null
        PdaApplication.mLastPageTagCgms = null

        if (Constants.mLastPumpTag != null) {
            val mLastPumpTag = Constants.mLastPumpTag!!
            showPumpInfoBar(mLastPumpTag)
            Constants.mLastPumpTag = null
        }

        // Mode 1 switches to the multi layout, but only on a device with CGM support. Any other
        // value, or a device without CGM, leaves the layouts as inflated. The homeChangeMode event
        // can switch them later.
        val homeDisPlayMode : Int = SaveUtils.getInt("homeDisplayMode", DeviceManager.get().defaultDisplayMode)

        LogUtils.data("homeDisPlayMode : $homeDisPlayMode")

        if (homeDisPlayMode == 1 && DeviceManager.get().hasCgmFunction()) {
            binding.layoutMultMode.visibility = View.VISIBLE
            binding.layoutHomeSimpleInclude.root.visibility = View.GONE
        }

        binding.homeCombinedChart?.setPumpTitle(
            PumpManager.get().getBaselTitle(context, false)
        )
        
        // Forwards the selected time range straight to the chart. The chart's data is not reloaded
        // here.
        binding.homeTimeRangeSelector.setOnTimeRangeSelectedListener { mode ->
            binding.homeCombinedChart?.setTimeRangeMode(mode)
        }

        binding.llBtnRun.setOnClickListener(this)
        binding.llBtnBlous.setOnClickListener(this)
        binding.llChangeMode.setOnClickListener(this)
        binding.llBtnHistory.setOnClickListener(this)

        // GLUCOSE_PANEL is only the requested panel. showCgmInfo swaps in NO_TRANSMITTER when no
        // CGM model exists.
        showCgmInfo(GLUCOSE_PANEL)

        changePumpController()

        // A chart refresh request is ignored while PumpManager reports the app is in the
        // background. Unit and time zone changes always redraw, because the displayed values
        // depend on them.
        LiveEventBus.get("refreshChart", Boolean::class.java)
            .observe(this) {
                if (PumpManager.get().isBackgound()) {
                    return@observe
                }
                updateChart()
            }
        LiveEventBus.get("glucoseUnitChange", Boolean::class.java)
            .observe(this) {
                updateChart()
            }
        LiveEventBus.get("systemTimeZoneChange", Boolean::class.java)
            .observe(this) {
                updateChart()
            }
    }

    /**
     * Shows exactly one of the two pump rows, chosen by whether a pump controller mode is active.
     * It is called again on resume and after a mode change.
     */
    fun changePumpController() {
        if (PumpManager.get().hasPumpControllerMode()) {
            binding.llPumpController.visibility = View.VISIBLE
            binding.llPumpMode.visibility = View.GONE

        } else {
            binding.llPumpMode.visibility = View.VISIBLE
            binding.llPumpController.visibility = View.GONE
        }
    }

    override fun initData() {
        // The observer is registered once per fragment instance and removed in onDestroy, not
        // onDestroyView. onForeground can therefore run while no view exists, which is why it
        // checks _binding.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerEvent()
    }

    fun registerEvent() {
        // Clears the empty-basal bar only when that bar is the one currently shown.
        // removePumpInfoBar would skip any other tag anyway.
        LiveEventBus.get("basalSelected", Boolean::class.java)
            .observe(this) {
                if (PdaApplication.mLastPageTagPump == PUMP_EMPTY_BASEL) {
                    removePumpInfoBar(PUMP_EMPTY_BASEL)
                }
            }

        // Same row switch as changePumpController, but it follows the event's value instead of
        // asking PumpManager.
        LiveEventBus.get("pumpControllerMode", Boolean::class.java)
            .observe(this) {
                if (it) {
                    binding.llPumpController.visibility = View.VISIBLE
                    binding.llPumpMode.visibility = View.GONE
                } else {
                    binding.llPumpMode.visibility = View.VISIBLE
                    binding.llPumpController.visibility = View.GONE
                }
            }

        LiveEventBus.get("pumpAd", PumpEntity::class.java)
            .observe(this) {
                // The pump broadcast is handled on the main looper. isAdded is checked inside the
                // posted block because the fragment may detach between post and run.
                mMainHandler.post {
                    if (!isAdded) {
                        return@post
                    }
                    // A positive basal rate while the status is not 1 is taken as the pump running
                    // again. For example, status 0 and a rate of 0.8 set the status to 1, drop the
                    // current bar and relabel the run button.
                    if ((it.basalUnitPerHour ?: 0f) > 0f && PumpManager.get().pumpRunStatus != 1) {
                        PumpManager.get().pumpRunStatus = 1
                        removePumpInfoBar(PdaApplication.mLastPageTagPump)
                        binding.btOk.text = getString(R.string.content_inject_running)
                    }

                    // Stored before the context check, so the comparison value stays current even
                    // if the text cannot be drawn.
                    mCurBasal = it.basalUnitPerHour ?: 0f

                    val context: Context = context ?: return@post

                    binding.layoutPumpDisplayInclude.txtHomeBasel?.text = (it.basalUnitPerHour?:0f).formatterBasel(context)
                    // setCurrentBasel reports whether the chart's basal value changed. Only then
                    // is the chart redrawn.
                    val isChangeBasel = binding.homeCombinedChart?.setCurrentBasel(it)
                    if (isChangeBasel == true) {
                        binding.homeCombinedChart?.refresh()
                    }

                    // smartModeRunStatus is written by the AutoModeOpen observer, not here. A
                    // difference only redraws the chart with auto mode as 1 or 0.
                    if (PumpManager.get().smartModeRunStatus != it.autoMode) {
                        LogUtils.data("发现模式发生改变 重新绘图")
                        binding.homeCombinedChart?.setSmartMode(if (it.autoMode) 1 else 0)
                        binding.homeCombinedChart?.refresh()
                    }
                    
                    binding.homeCombinedChart?.setPumpTitle(
                        PumpManager.get().getBaselTitle(context, it.autoMode)
                    )

                    // Auto mode with a zero basal rate shows the auto-pause bar. Any other case
                    // removes it, which does nothing unless it is the current bar.
                    if (it.autoMode && (it.basalUnitPerHour ?: 0f).isZero()) {
                        showPumpInfoBar(PUMP_AUTO_BASEL_PASUSE)
                    } else {
                        removePumpInfoBar(PUMP_AUTO_BASEL_PASUSE)
                    }

                    // A new event index with no bolus running marks the bolus as finished. The
                    // success tip appears only if the previous entity had a bolus and the app is
                    // in the foreground, or went to the background at most 300 seconds ago. For
                    // example, backgrounded at second T, shown at T+300 and skipped at T+301.
                    if (mLastPumpEntity != null && mLastPumpEntity!!.eventIndex != it.eventIndex
                        && (it.bolusUnitPerHour ?: 0f).isZero()) {
                        LogUtils.data("清空大剂量配置")
                        PumpManager.get().bolusComplete()

                        if (!(mLastPumpEntity!!.bolusUnitPerHour ?: 0f).isZero()) {
                            if (!PdaApplication.onBackground || (Date().time / 1000) - PdaApplication.onBackgroundTime <= 300L) {
                                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.pump_inject_complete))
                            }
                        }
                    }

                    // Updated only after the comparison above, so the next broadcast is compared
                    // against this one.
                    mLastPumpEntity = it

                    PdaApplication.hasPumpRunBolus = !(it.bolusUnitPerHour ?: 0f).isZero()

                    refreshBaselAndBolus()
                    refreshInsulinIOB()

                    // While a bolus runs, the first entity is kept as tempBolusEntity until the
                    // bolus ends. Below PUMP_BOLUS_EXTENDS_MAX the bolus button stays enabled with
                    // state 2. At or above it the button is disabled with state 1, which
                    // btnBolusStatus also treats as disabled.
                    if (!(it.bolusUnitPerHour ?: 0f).isZero()) {
                        if (PumpManager.get().pumpModel!!.tempBolusEntity == null) {
                            PumpManager.get().pumpModel!!.tempBolusEntity = it
                        }
                        binding.llBtnBlous.isEnabled = (it.bolusUnitPerHour ?: 0f) < Constants.PUMP_BOLUS_EXTENDS_MAX
                        PumpManager.get().mBolusRunningState = if ((it.bolusUnitPerHour ?: 0f) < Constants.PUMP_BOLUS_EXTENDS_MAX) 2 else 1
                        showPumpInfoBar(PUMP_INJECT)

                        // When both saved quick-bolus values are zero, the bolus profile is
                        // requested from the pump.
                        val mode = ObjectBox.getInstance().mode
                        if (mode.bolusNum.isZero() && mode.extendsNum.isZero()) {
                            LogUtils.error("读取快捷大剂量设置 :" + it.time)
                            PumpManager.get().pumpModel?.controller?.getBolusProfile()
                        }
                    } else {
                        // With no bolus running, the bolus state and stored bolus entity are reset
                        // and the inject bar is removed if it is current.
                        PumpManager.get().mBolusRunningState = 0
                        PumpManager.get().pumpModel?.tempBolusEntity = null

                        removePumpInfoBar(PUMP_INJECT)

                        val mode = ObjectBox.getInstance().mode
                        // A temporary rate counts as active while its rate is positive and its
                        // expiry, in epoch milliseconds, is still ahead. It ends when the type is
                        // 0 and the basal rate is zero, or when the event is a recover event.
                        // Otherwise its bar is shown only while the run status is 1.
                        if (mode.tempRate > 0 && mode.tempExpiredTime > Date().time) {
                            LogUtils.error("临时基础率 " + mode.tempRate)
                            if (mode.tempType == 0 && (it.basalUnitPerHour ?: 0f).isZero()) {
                                PumpManager.get().tempBaselComplete()
                                removePumpInfoBar(PUMP_TEMP_RATE)
                            } else if (PumpEventType.RECOVER_EVENT_TYPE.contains(it.event)) {
                                PumpManager.get().tempBaselComplete()
                                removePumpInfoBar(PUMP_TEMP_RATE)
                            } else if (PumpManager.get().pumpRunStatus == 1) {
                                showPumpInfoBar(PUMP_TEMP_RATE)
                            }
                        } else {
                            removePumpInfoBar(PUMP_TEMP_RATE)
                        }
                    }

                    // 判断是否无胰岛素
                    if (it.remainingInsulin == 0 && (it.basal ?: 0) == 0 && PdaApplication.mLastPageTagPump == null) {
                        // Shown only when no bar is current, so this case never replaces another
                        // bar.
                        showPumpInfoBar(PUMP_STOP_INJECT)
                    }

                    // Buttons are recomputed now from the current tag. The bar changes above run
                    // later on the handler and recompute them again.
                    btnBaselStatus()
                    btnBolusStatus()

                    // Battery and insulin levels go to the hosting activity, which is cast to
                    // BaseActivity. A missing capacity is sent as 0.
                    activity?.let { baseActivity ->
                        (baseActivity as BaseActivity).setPumpBattery(it.remainingCapacity?:0)
                        (baseActivity as BaseActivity).setPumpInsulin(it.remainingInsulin!!)
                    }
                }
            }

        LiveEventBus.get("MessagePump", BleMessage::class.java)
            .observe(this) {
                // isAdded is checked both before posting and inside the posted block, because the
                // fragment can detach in between.
                if (!isAdded) {
                    return@observe
                }
                mMainHandler.post {
                    if (!isAdded) {
                        return@post
                    }
                    when (it.operation) {
                        // For operations 1, 2 and 3, a failure, or operation 3 in any case, closes
                        // the wait dialog and clears hasConnectBle. A successful operation 1
                        // carries a pump broadcast whose history entry is compared with mCurBasal.
                        1, 2, 3 -> {
                            if (!it.isSuccess || it.operation == 3) {
                                WaitDialog.dismiss()
                                hasConnectBle = false
                            }
                            if (it.operation == 1 && it.isSuccess) {
                                val pumpAd = PumpParser.getBroadcast(it.data) as PumpBroadEntity
                                val pumpEntity = pumpAd.history

                                if (pumpEntity != null) {
                                    if (!mCurBasal.equalsFloat(pumpEntity.basalUnitPerHour ?: 0f)) {
                                        LogUtils.data("基础率需要更新")
                                        context ?: return@post
                                        binding.layoutPumpDisplayInclude.txtHomeBasel
                                            .text = (pumpEntity.basalUnitPerHour?:0f).formatterBasel(context!!)
                                        // A changed basal rate is republished as pumpHistory for
                                        // other observers. The text update just above uses the
                                        // fragment's current context.
                                        LiveEventBus.get<PumpEntity>("pumpHistory").post(pumpEntity)
                                    }
                                }
                            }
                        }
                        5120 -> {
                            LogUtils.data("GET_MODE : " + Arrays.toString(it.data))
                            if (it.isSuccess) {
                                WaitDialog.dismiss()
                                // The first data byte is the pump run mode, stored as
                                // pumpRunStatus. The three modes are then handled in turn, and
                                // each matched branch except STOP returns early.
                                val runMode = it.data[0].toInt()
                                PumpManager.get().pumpRunStatus = runMode
                                PumpManager.get().mBasalPauseFirstAd = true
                                // Uses the new run status with the bars as they are now. The bar
                                // changes below recompute the buttons again when their posted
                                // blocks run.
                                btnBolusStatus()

                                if (runMode == PumpRunState.PAUSE.value) {
                                    showPumpInfoBar(PUMP_PAUSE_INJECT)
                                    binding.btOk.text = getString(R.string.content_inject_unrunning)
                                    return@post
                                }

                                if (runMode == PumpRunState.RUNNING.value) {
                                    val mode = ObjectBox.getInstance().mode
                                    // Running clears the stored basal stop time. Only a pause or
                                    // stop bar is removed, because other bars do not depend on the
                                    // run mode.
                                    mode.baselStopTime = 0
                                    ObjectBox.getInstance().upDateMode(mode)
                                    LogUtils.error("GET_MODE mLastPageTagPump " + PdaApplication.mLastPageTagPump)
                                    if (PdaApplication.mLastPageTagPump != null) {
                                        if (PdaApplication.mLastPageTagPump == PUMP_PAUSE_INJECT || PdaApplication.mLastPageTagPump == PUMP_STOP_INJECT) {
                                            removePumpInfoBar(PdaApplication.mLastPageTagPump)
                                        }
                                    }
                                    btnBaselStatus()
                                    binding.btOk.text = getString(R.string.content_inject_running)
                                    return@post
                                }

                                if (runMode == PumpRunState.STOP.value) {
                                    val mode = ObjectBox.getInstance().mode
                                    // STOP clears the stored stop time, shows the stop bar, and
                                    // resets the low-glucose alert and the injection state.
                                    mode.baselStopTime = 0
                                    ObjectBox.getInstance().upDateMode(mode)
                                    showPumpInfoBar(PUMP_STOP_INJECT)
                                    binding.btOk.text = getString(R.string.content_inject_unrunning)
                                    CgmManager.get().cgmModel?.recoverlowGlucoseAlertInit()
                                    PumpManager.get().injectComplete()
                                }
                            }
                        }
                        9216 -> if (it.isSuccess) {
                            WaitDialog.dismiss()
                        }
                        // The chart's pump title is refreshed 200 ms later, with the added check
                        // and context lookup repeated because the fragment may have detached by
                        // then.
                        9218 ->
                            mMainHandler.postDelayed({
                                if (!isAdded) {
                                    return@postDelayed
                                }
                                val context: Context = context ?: return@postDelayed

                                binding.homeCombinedChart?.setPumpTitle(
                                    PumpManager.get().getBaselTitle(context, PumpManager.get().smartModeRunStatus)
                                )
                            }, 200)
                        // Closes the wait dialog and clears hasConnectBle regardless of isSuccess.
                        9219 -> {
                            WaitDialog.dismiss()
                            hasConnectBle = false
                        }
                        else -> {}
                    }
                }
            }
        // Switches between multi and simple layouts. Unlike initView, this does not check for CGM
        // support.
        LiveEventBus.get("homeChangeMode", Boolean::class.java).observe(this) {
            if (!it)
            {
                binding.layoutMultMode.visibility = View.GONE
                binding.layoutHomeSimpleInclude.root.visibility = View.VISIBLE
            }
            else
            {
                binding.layoutMultMode.visibility = View.VISIBLE
                binding.layoutHomeSimpleInclude.root.visibility = View.GONE
            }
        }
        LiveEventBus.get("tempBaselEvent", Boolean::class.java).observe(this) {
            if (it) {
                showPumpInfoBar(PUMP_TEMP_RATE)
            } else {
                removePumpInfoBar(PUMP_TEMP_RATE)
            }
        }
        // Saves the auto-mode flag first, because btnBaselStatus disables the run button while it
        // is true.
        LiveEventBus.get("AutoModeOpen", Boolean::class.java)
            .observe(this) {
                LogUtils.data("收到闭环状态更改：" + it.toString())
                PumpManager.get().smartModeRunStatus = it
                btnBaselStatus()
            }
        LiveEventBus.get("pumpRecover", Boolean::class.java)
            .observe(this) {
                // Blanks all pump and glucose readings. mCurBasal is set to 0 so the next non-zero
                // broadcast rate counts as a change.
                binding.layoutPumpDisplayInclude.txtRecentBolus?.text = getString2(R.string.content_empty)
                binding.layoutPumpDisplayInclude.txtHomeIob?.text = getString2(R.string.content_empty)
                binding.layoutPumpDisplayInclude.txtHomeBasel?.text = getString2(R.string.content_empty)

                mCurBasal = 0f

                binding.layoutHomeSimpleInclude.txtScreenGlucose?.text = getString2(R.string.content_empty)
                binding.layoutHomeSimpleInclude.txtHomeBolus?.text = getString2(R.string.content_empty)
                binding.layoutHomeSimpleInclude.txtScreenIob?.text = getString2(R.string.content_empty)
                binding.layoutHomeSimpleInclude.txtGlucoseTime?.text = null
                binding.layoutHomeSimpleInclude.txtBolusTime?.text = null
            }

        LiveEventBus.get("refreshHomeStatus", Boolean::class.java).observe(this) {
            LogUtils.data("监听到选中首页")
            refreshBaselAndBolus()
        }

        LiveEventBus.get("pumpUnpair", Boolean::class.java).observe(this) {
            pumpUnpair()
        }

        // true disables the bolus button and shows the inject bar. false removes that bar, and
        // only if it is the current one does the removal re-enable the button.
        LiveEventBus.get("bolusSet", Boolean::class.java)
            .observe(this) {
                if (it) {
                    binding.llBtnBlous.isEnabled = false
                    showPumpInfoBar(PUMP_INJECT)
                } else {
                    removePumpInfoBar(PUMP_INJECT)
                }
            }

        LiveEventBus.get("cgmsPairSucc", Boolean::class.java).observe(this) {
            showCgmInfo(GLUCOSE_PANEL)
        }

        LiveEventBus.get("cgmsUnpairSucc", Boolean::class.java)
            .observe(this) {
                LogUtils.data("event CGM解配成功")
                showCgmInfo(NO_TRANSMITTER)
            }

        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java)
            .observe(this) {
                // CGM replies are handled the same way as pump replies: isAdded is checked before
                // and inside the main-looper post.
                if (!isAdded) {
                    return@observe
                }
                mMainHandler.post {
                    if (!isAdded) {
                        return@post
                    }
                    when (it.operation) {
                        // A successful 0x01 carries a CGM broadcast. It drives the panel choice in
                        // handlerCgmAd, and the chart is redrawn only when the history's device
                        // time changes.
                        0x01 -> if (it.isSuccess) {
                            val broadcast : BroadcastEntity = CgmParser.getBroadcast(it.data) as BroadcastEntity
                            handlerCgmAd(broadcast)

                            val cgmHistory: CgmHistoryEntity? = broadcast!!.cgmHistory

                            if (deviceTime != cgmHistory!!.deviceTime) {
                                LogUtils.data("CGM 重新绘制")
                                updateChart()
                                deviceTime = cgmHistory.deviceTime
                            }
                        } else {
                            WaitDialog.dismiss()
                        }
                        0x02, 0x03 -> if (!it.isSuccess) {
                            WaitDialog.dismiss()
                        }
                        // A successful 0x09 reply only triggers a chart reload.
                        0x09 -> if (it.isSuccess) {
                            updateChart()
                        }
                        // 0x0B reports a setting write: a success tip or an error dialog, both
                        // hosted by the activity.
                        0x0B -> {
                            if (it.isSuccess) {
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    getString(R.string.status_setting_succ)
                                )
                            } else {
                                MessageNotifyDialog.show(
                                    activity,
                                    getString(R.string.status_setting_error)
                                )
                            }
                        }
                    }
                }
            }
        LiveEventBus.get("pumpAdRssi",Boolean::class.java)
            .observe(this) {
                if (!isAdded) {
                    return@observe
                }
                // Blanks the basal text and resets mCurBasal, so the next broadcast rate is
                // treated as new.
                binding.layoutPumpDisplayInclude.txtHomeBasel?.text = getString(R.string.content_empty)
                mCurBasal = 0f
            }
        LiveEventBus.get("cgmsBroadcast",CgmStatusEntity::class.java)
            .observe(this) {
                // State 5 closes the sensor dialog, saves the warm-up time left and shows the
                // warm-up panel. State 4 opens the new-sensor dialog. Every other state shows the
                // glucose panel.
                when (it.state) {
                    5 -> {
                        NewSensorDialog.dismiss()
                        Constants.mCgmRemainWarmUpTime = it.warmUpRemainTime
                        showCgmInfo(WARMING_UP)
                    }
                    4 -> {
                        showNewSensorDialog()
                    }
                    else -> {
                        showCgmInfo(GLUCOSE_PANEL)
                    }
                }
            }
    }

    /**
     * Confirming the dialog opens a wait dialog titled with the application's string, if the
     * fragment still has an activity.
     */
    fun showNewSensorDialog() {
        NewSensorDialog.show(activity
        ) {
            if (activity != null) {
                WaitDialog.show(
                    activity!!, PdaApplication.getInstance().getString(R.string.connect_cgms)
                )
            }
        }
    }

    /**
     * Chooses the CGM panel from the history event in a CGM broadcast. Event type 4 with negative
     * data and a non-zero primary prompts for a new sensor, and then the glucose panel is shown.
     * Event type 4 with positive data means warm-up: for example, 12.0 stores 12 as the remaining
     * warm-up time. Event type 4 with zero data, and every other event, fall through to the
     * glucose panel.
     */
    fun handlerCgmAd(broadcast: BroadcastEntity) {
        val cgmHistory: CgmHistoryEntity? = broadcast?.cgmHistory

        if (cgmHistory!!.eventType == 4 && broadcast.primary != 0
            && cgmHistory!!.eventData != null && cgmHistory!!.eventData!! < 0f) {
            // No prompt while the app is in the background or the pump screen flag is set. The
            // panel is still switched below.
            if (PdaApplication.onBackground || PdaApplication.hasPumpShowScreen) {
                LogUtils.data("在后台不弹出新旧传感器弹框")
            } else {
                if (CgmManager.get().cgmModel != null) {
                    // The main device always prompts. A secondary device prompts only when
                    // canShowNewSensor allows it.
                    if (CgmManager.get().cgmModel!!.isMainDevice) {
                        showNewSensorDialog()
                    } else if (CgmManager.get().cgmModel!!.canShowNewSensor) {
                        showNewSensorDialog()
                    }
                }
            }
            showCgmInfo(GLUCOSE_PANEL)
        } else if (cgmHistory.eventType == 4 && cgmHistory.eventData != null && cgmHistory.eventData!! > 0f) {
            NewSensorDialog.dismiss()
            Constants.mCgmRemainWarmUpTime = cgmHistory.eventData!!.toInt()
            showCgmInfo(WARMING_UP)
        } else {
            showCgmInfo(GLUCOSE_PANEL)
        }

        // A null primary counts as 0 here, which closes any open new-sensor dialog.
        if ((broadcast.primary?:0) == 0) {
            NewSensorDialog.dismiss()
        }
    }

    /**
     * Posted to the main looper, so each check reads the current tag when the block runs and
     * queued calls apply in order. Priority rules: an inject bar is never replaced. A
     * temporary-rate bar gives way only to an inject bar. The empty-basal bar appears only when no
     * bar is showing. For example, with the temp-rate bar current, a pause request is dropped but
     * an inject request replaces it. Without a pump model, nothing is shown and the bolus button
     * is disabled.
     */
    fun showPumpInfoBar(tagFrg: String) {
        mMainHandler.post {
            if (!isAdded) {
                return@post
            }
            LogUtils.data("injectPump Fragment:$tagFrg")
            if (PumpManager.get().pumpModel == null) {
                binding.llBtnBlous.isEnabled = false
                return@post
            }

            if (tagFrg == PdaApplication.mLastPageTagPump) {
                return@post
            }
            LogUtils.error("Pump2 $tagFrg mlastPageTagPump " + PdaApplication.mLastPageTagPump)
            if (PdaApplication.mLastPageTagPump == PUMP_INJECT) {
                return@post
            }
            if (tagFrg != PUMP_INJECT && PdaApplication.mLastPageTagPump == PUMP_TEMP_RATE) {
                return@post
            }
            if (PdaApplication.mLastPageTagPump != null && tagFrg == PUMP_EMPTY_BASEL) {
                return@post
            }
            // Any tag not handled below leaves fragment null and returns without changing state.
            var fragment: BaseFragment? = null
            when (tagFrg) {
                PUMP_PAUSE_INJECT -> {
                    fragment = pauseInjectFragment
                }
                PUMP_INJECT -> {
                    fragment = pumpInjectFragment
                }
                PUMP_STOP_INJECT -> {
                    // The stop bar disables both buttons and the empty-basal bar disables the run
                    // button. btnBaselStatus and btnBolusStatus below enforce the same rules from
                    // the tag.
                    binding.llBtnRun?.run {
                        isEnabled = false
                    }
                    binding.llBtnBlous?.run {
                        isEnabled = false
                    }
                    fragment = stopInjectFragment
                }
                PUMP_AUTO_BASEL_PASUSE -> {
                    fragment = pumpAutoBaselPauseFragment
                }
                PUMP_EMPTY_BASEL -> {
                    binding.llBtnRun?.run {
                        isEnabled = false
                    }
                    fragment = emptyBaselFragment
                }
                PUMP_TEMP_RATE -> {
                    fragment = pumpTempRateFragment
                }
            }
            if (fragment == null) return@post
            LogUtils.error("Fragment显示 : $tagFrg")
            binding.viewPumpLine?.run {
                visibility = View.VISIBLE
            }

            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state. Such a swap can then be lost on restore.
            mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_top_in, R.anim.slide_top_out)
                .replace(R.id.frg_pump_info, fragment)
                .commitAllowingStateLoss()

            LogUtils.error("Pump $tagFrg mlastPageTagPump " + PdaApplication.mLastPageTagPump)
            // The tag is set only after the commit. Other screens learn the new tag through
            // homeStatusChange.
            PdaApplication.mLastPageTagPump = tagFrg

            LiveEventBus.get<String>("homeStatusChange").post(PdaApplication.mLastPageTagPump)

            btnBaselStatus()
            btnBolusStatus()
        }
    }

    /**
     * Acts only when tagFrg is the current tag, so removing a bar that is not showing is a no-op
     * apart from the button refresh at the end. After a removal a fallback bar may follow: the
     * pause bar when the pump is paused, otherwise the empty-basal bar when no basal is selected
     * in controller mode. For example, ending an inject bar while paused brings the pause bar
     * back.
     */
    fun removePumpInfoBar(tagFrg: String?) {
        mMainHandler.post {
            if (!isAdded) {
                return@post
            }

            var fragment: BaseFragment
            if (tagFrg != null && tagFrg == PdaApplication.mLastPageTagPump) {
                when (tagFrg) {
                    PUMP_PAUSE_INJECT -> fragment = pauseInjectFragment
                    PUMP_INJECT -> fragment = pumpInjectFragment
                    PUMP_STOP_INJECT -> fragment = stopInjectFragment
                    PUMP_AUTO_BASEL_PASUSE -> fragment = pumpAutoBaselPauseFragment
                    PUMP_EMPTY_BASEL -> fragment = emptyBaselFragment
                    PUMP_TEMP_RATE -> fragment = pumpTempRateFragment
                    else -> return@post
                }

                LogUtils.error("Fragment移除 : $tagFrg，当前：" + PdaApplication.mLastPageTagPump)
                mFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()

                // The bolus button is re-enabled here, and btnBolusStatus at the end may disable
                // it again.
                binding.llBtnBlous.isEnabled = true
                PdaApplication.mLastPageTagPump = null

                binding.viewPumpLine.visibility = View.GONE
                hasScrollTop = true

                // An empty string tells homeStatusChange listeners that no bar is showing.
                LiveEventBus.get<String>("homeStatusChange").post("")

                val runMode = PumpManager.get().pumpRunStatus
                LogUtils.data("运行模式$runMode")
                if (runMode == PumpRunState.PAUSE.value) {
                    // These shows are posted again, so they run after this removal has set the tag
                    // to null.
                    showPumpInfoBar(PUMP_PAUSE_INJECT)
                } else if (PumpManager.get().mBaselSortSelectItem == 0 && PumpManager.get().hasPumpControllerMode()) {
                    LogUtils.error("Fragment基础率未设置，展示")
                    showPumpInfoBar(PUMP_EMPTY_BASEL)
                }
            }

            // Runs even when no bar was removed, so any call refreshes both buttons.
            btnBaselStatus()
            btnBolusStatus()
        }
    }

    /**
     * The run button is enabled only when power is not connected, a basal is selected, auto mode
     * is off, guardian mode is off, and neither a stop, empty-basal, inject nor temp-rate bar is
     * showing. For example, mBaselSortSelectItem of 0 alone disables it.
     */
    fun btnBaselStatus() {
        binding.llBtnRun.isEnabled = !PdaApplication.hasPumpConnectPower
            && PumpManager.get().mBaselSortSelectItem != 0
                && !PumpManager.get().smartModeRunStatus
                && PdaApplication.mLastPageTagPump != PUMP_STOP_INJECT
                && PdaApplication.mLastPageTagPump != PUMP_EMPTY_BASEL
                && PdaApplication.mLastPageTagPump != PUMP_INJECT
                && PdaApplication.mLastPageTagPump != PUMP_TEMP_RATE
                && !PdaManager.get().enableGuardianMode()
    }

    /**
     * The bolus button is disabled while the bolus state is 1 or a stop or pause bar is showing.
     * State 2 still allows it.
     */
    fun btnBolusStatus() {
        binding.llBtnBlous.isEnabled = PumpManager.get().mBolusRunningState != 1 &&
                PdaApplication.mLastPageTagPump != PUMP_STOP_INJECT &&
                PdaApplication.mLastPageTagPump != PUMP_PAUSE_INJECT
    }

    /**
     * Runs immediately rather than through the handler. It re-commits even when the panel is
     * already showing. An unknown tag returns before the saved tag or the homeStatusChangeCGMS
     * event is touched.
     */
    fun showCgmInfo(tagFrg: String) {
        LogUtils.verbose("首页的Fragment 当前需要切换的是 " + tagFrg + " 上一个页面是 " + PdaApplication.mLastPageTagCgms)

        var loeadTag = tagFrg
        if (CgmManager.get().cgmModel == null) {
            loeadTag = NO_TRANSMITTER
        }

        var fragment: BaseFragment
        when (loeadTag) {
            WARMING_UP -> fragment = warmUpCgmsFragment
            NO_TRANSMITTER -> fragment = noCgmsFragment
            GLUCOSE_PANEL -> fragment = glucoseFragment
            else -> return
        }

        PdaApplication.mLastPageTagCgms = loeadTag

        mFragmentManager.beginTransaction()
            .replace(R.id.frg_pump_home, fragment)
            .commitAllowingStateLoss()

        LiveEventBus.get<String>("homeStatusChangeCGMS").post(loeadTag)
    }


    /**
     * Skipped entirely in the background. The last element of today's bolus list becomes
     * PumpManager's last bolus, and an empty list keeps the previous one. The view update is
     * dropped if the fragment detached or lost its view during the load.
     */
    fun refreshBaselAndBolus() {
        if (PumpManager.get().isBackgound()) return

        GlobalScope.launch(Dispatchers.IO) {
            val listHistory = PumpManager.get().getRecent24hPumpHistory()
            val listBolus = PumpManager.get().getTodayBolus(listHistory)

            if (listBolus.isNotEmpty()) {
                val mLastBolusEntity = listBolus[listBolus.size - 1]
                PumpManager.get().mLastBolusEntity = mLastBolusEntity
            }

            withContext(Dispatchers.Main) {
                if (!isAdded || _binding == null) return@withContext
                refreshBaselAndBolusView(listHistory, listBolus)
            }
        }
    }

    /**
     * Does nothing while a pump model exists, so calling it from onResume is harmless when paired.
     * Without a model, both buttons are disabled, the current bar is removed, auto mode is cleared
     * and the chart's pump title is blanked.
     */
    fun pumpUnpair() {
        if (PumpManager.get().pumpModel == null) {
            binding.llBtnBlous.isEnabled = false
            binding.llBtnRun.isEnabled = false

            removePumpInfoBar(PdaApplication.mLastPageTagPump)

            PumpManager.get().smartModeRunStatus = false

            binding.homeCombinedChart?.setPumpTitle("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume refreshes the pump rows and flags, the run button and the unpaired state before
        // choosing bars.
        changePumpController()
        CgmManager.get().hasCgmsUnpair = false
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_1
        PumpManager.get().enableReciverAD = true
        btnBaselStatus()
        pumpUnpair()

        if (CgmManager.get().cgmModel == null) {
            showCgmInfo(NO_TRANSMITTER)
        }

        LogUtils.data("fromType: " + Date(PdaApplication.mTimeLevelWelcome))

        // A welcome timestamp set less than 500 ms ago, in epoch milliseconds, forces the stop bar
        // once and then clears the timestamp. For example, set at T and resumed at T+300, the stop
        // bar is shown. Otherwise the empty-basal bar follows the basal selection, and the
        // auto-pause bar is dropped when auto mode is off.
        if ((Date().time - PdaApplication.mTimeLevelWelcome) < 500) {
            LogUtils.data("时间在500m内")
            showPumpInfoBar(PUMP_STOP_INJECT)
            PdaApplication.mTimeLevelWelcome = 0
        } else {
            if (PumpManager.get().mBaselSortSelectItem == 0 && PumpManager.get().hasPumpControllerMode()) {
                showPumpInfoBar(PUMP_EMPTY_BASEL)
            } else {
                removePumpInfoBar(PUMP_EMPTY_BASEL)
            }

            if (!PumpManager.get().smartModeRunStatus)  {
                removePumpInfoBar(PUMP_AUTO_BASEL_PASUSE)
            }
        }

        // The simple layout shows the last recorded glucose converted to the current unit, with
        // its time. With no record, the value is blanked and the unit and time are hidden.
        val mLastRecordGlucose = PumpManager.get().mLastRecordGlucose

        if (mLastRecordGlucose != null) {
            binding.layoutHomeSimpleInclude.txtGlucoseTime?.visibility = View.VISIBLE
            binding.layoutHomeSimpleInclude.txtGlucoseUnit?.visibility = View.VISIBLE

            binding.layoutHomeSimpleInclude.txtGlucoseUnit?.text = UnitManager.glucoseUnit()
            binding.layoutHomeSimpleInclude.txtScreenGlucose?.text =
                mLastRecordGlucose.glucose?.toGlucoseValue()?.toGlucoseFormatter()

            binding.layoutHomeSimpleInclude.txtGlucoseTime?.text =
                TimeUtils.formatYYYYMMDDHHmm(mLastRecordGlucose.time)
        } else {
            binding.layoutHomeSimpleInclude.txtScreenGlucose?.text = getString2(R.string.content_empty)
            binding.layoutHomeSimpleInclude.txtGlucoseTime?.visibility = View.GONE
            binding.layoutHomeSimpleInclude.txtGlucoseUnit?.visibility = View.GONE
        }
    }

    /**
     * Runs on the process ON_START. It can run without a view: refreshBaselAndBolus and
     * updateChart check on their own, and the IOB text is refreshed only when _binding exists.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onForeground() {
        LogUtils.data("HomeFragment onForeground")
        refreshBaselAndBolus()
        updateChart()

        PumpManager.get().pumpModel?.shouldRefreshIOB = true
        // IOB is recalculated before refreshInsulinIOB reads curIOB.
        PumpManager.get().pumpModel?.calculateIOB()
        PumpManager.get().enableReciverAD = true

        if (_binding != null) {
            refreshInsulinIOB()
        }
    }

    /**
     * The three 24-hour loads run in parallel within one IO coroutine, and all three are awaited
     * before the chart is updated on the main thread. A load that throws cancels the whole update.
     */
    private fun updateChart() {
        GlobalScope.launch(Dispatchers.IO) {
            val userId = AppPumpManager.getInstance().userID
            val glucoseHistorysDeferred = async {
                loadRecent24hGlucoseHistorys(userId)
            }
            val glucoseRecordsDeferred = async {
                loadRecent24hGlucoseRecord(userId)
            }
            val calibratesDeferred = async {
                loadRecent24hCalibrates(userId)
            }
            val glucoseHistorys = glucoseHistorysDeferred.await()
            val glucoseRecords = glucoseRecordsDeferred.await()
            val calibrates = calibratesDeferred.await()

            withContext(Dispatchers.Main) {
                if (!isAdded || _binding == null) return@withContext
                updateChartView(glucoseHistorys, glucoseRecords, calibrates)
            }
        }
    }

    override fun onSingleClick(view: View) {
        when (view.id) {
            R.id.ll_btn_history -> Intent(Constants.FRAG_HISTORY)
            R.id.ll_change_mode ->
                MessageSubmitDialog.changeMode(activity as AppCompatActivity) {
                    PumpManager.get().pumpUnPair()
                    LiveEventBus.get<Boolean>("pumpUnpair").post(true)
                    changePumpController()
                }
            R.id.ll_btn_run -> basel()
            R.id.ll_btn_blous -> blous()
            else -> {}
        }
    }

    /**
     * With no pump model or a lost pump signal, the run button is disabled and nothing is sent.
     * Status 1 asks to pause. Status 0 asks to continue. Any other status does nothing.
     */
    fun basel() {
        if ( PumpManager.get().pumpModel == null || PumpManager.get().isPumpSignalMiss) {
            binding.llBtnRun.isEnabled = false
            return
        }

        when (PumpManager.get().pumpRunStatus) {
            1 -> {
                LogUtils.data("输注模式，进行暂停操作")
                val lastPumpHistory = PumpManager.get().pumpModel?.mLastPumpHistory
                // A running bolus must be cancelled first, by writing an all-zero bolus profile.
                // In that case the basal is not paused.
                if (lastPumpHistory != null && (lastPumpHistory.bolusUnitPerHour ?: 0f) > 0f) {
                    MessageSubmitDialog.showCancelBolus(activity as AppCompatActivity) {
                        LogUtils.BLE_ERROR("暂停大剂量，将大剂量先设置为0")
                        hasConnectBle = true
                        PumpManager.get().pumpModel?.controller?.setBolusProfile(0f, 0f, 0f, 0)
                    }
                    return
                }
                MessageSubmitDialog.showPauseInject(activity as AppCompatActivity) {
                    LogUtils.BLE_ERROR("暂停基础率，设置运行模式为0")
                    hasConnectBle = true
                    // Mode 0 is written and then read back with getMode. The wait dialog shown
                    // here is closed by the MessagePump observer, which dismisses it on several
                    // replies.
                    PumpManager.get().pumpModel?.controller?.setMode(0)
                    PumpManager.get().pumpModel?.controller?.getMode()

                    WaitDialog.show(activity as AppCompatActivity, getString(R.string.pump_setting))
                }
            }
            0 -> {
                LogUtils.data("暂停模式，进行输注操作")
                MessageSubmitDialog.showContinueInject(activity as AppCompatActivity) {
                    WaitDialog.show(activity as AppCompatActivity, getString(R.string.pump_setting))
                    LogUtils.BLE_ERROR("开始输注，设置运行模式为1")

                    hasConnectBle = true
                    // Here the wait dialog opens before the commands are sent, and the run flag is
                    // set on the application.
                    PumpManager.get().pumpModel?.controller?.setMode(PumpRunState.RUNNING.value)
                    PumpManager.get().pumpModel?.controller?.getMode()
                    PdaApplication.hasRunPump = true
                }
            }
        }
    }

    /**
     * The bolus guide choice is offered only in auto mode with DEFAULT_ADVANCE_BIG_CAL set and
     * guardian mode off. mFirstGoBolusGuide records which screen was chosen, and every other case
     * goes straight to the bolus screen.
     */
    fun blous() {
        val mode = ObjectBox.getInstance().mode
        if (PumpManager.get().smartModeRunStatus && mode.DEFAULT_ADVANCE_BIG_CAL && !PdaManager.get().enableGuardianMode()) {
            MessageSubmitDialog.showRecommend(activity as AppCompatActivity,
                {
                    PumpManager.get().mFirstGoBolusGuide = true
                    Intent(Constants.FRAG_BOLUS_CAL_GUIDE)
                },
                {
                    PumpManager.get().mFirstGoBolusGuide = false
                    Intent(Constants.FRAG_PUMP_BOLUS)
                })
        } else {
            PumpManager.get().mFirstGoBolusGuide = false
            Intent(Constants.FRAG_PUMP_BOLUS)
        }
    }

    /**
     * A null IOB leaves both texts unchanged but is still stored as the displayed IOB. A zero IOB
     * shows the empty mark and hides the unit, and any other value is shown with To3Num.
     * eventIobRefresh is posted in every case.
     */
    fun refreshInsulinIOB() {
        val IOB = PumpManager.get().pumpModel?.curIOB

        LogUtils.verbose("refreshIOB: $IOB")

        PumpManager.get().mDisplayIOB = IOB

        if (IOB != null) {
            if (!IOB.isZero()) {
                binding.layoutHomeSimpleInclude.txtScreenIob?.text = IOB.To3Num()
                binding.layoutPumpDisplayInclude.txtHomeIob?.let {
                    it.text = IOB.To3Num() + getString(R.string.unit_u)
                }
                binding.layoutHomeSimpleInclude.txtIobUnit?.visibility = View.VISIBLE
            } else {
                binding.layoutHomeSimpleInclude.txtScreenIob?.let {
                    it.text = resources.getString(R.string.content_empty)
                }
                binding.layoutPumpDisplayInclude.txtHomeIob?.let {
                    it.text = resources.getString(R.string.content_empty)
                }
                binding.layoutHomeSimpleInclude.txtIobUnit?.visibility = View.GONE
            }
        }

        LiveEventBus.get<Boolean>("eventIobRefresh").post(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the base class can still use views during its own teardown.
        // Observers and queued blocks guard with isAdded or _binding.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The process observer and all pending handler work are dropped together, matching the
        // registration in initData.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        mMainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Tag strings stored in PdaApplication.mLastPageTagPump and mLastPageTagCgms and compared by
     * value to decide which child fragment is showing.
     */
    companion object {
        const val WARMING_UP = "warmingUp"
        const val NO_TRANSMITTER = "noTransmitter"
        const val GLUCOSE_PANEL = "glucosePanel"
        const val PUMP_INJECT = "pumpInject"
        const val PUMP_PAUSE_INJECT = "pauseInject"
        const val PUMP_STOP_INJECT = "stopInject"
        const val PUMP_AUTO_BASEL_PASUSE = "pumpAutoBaselPauseFragment"
        const val PUMP_EMPTY_BASEL = "emptyBasel"
        const val PUMP_TEMP_RATE = "pumpTempRateFragment"
    }
}
