/*
 * Lets the user switch the pump's sport mode, sleep mode and scheduled sleep plan, and keeps the
 * three switches in line with the auto-mode state the pump reports. A switch change opens a
 * confirm or picker dialog, then sends sport or sleep targets through PumpManager and records the
 * intended change in mAutoStatus, isOpenSportMode, isOpenSleepMode and the temp plan times. Pump
 * replies arrive over LiveEventBus. Replies to the target commands trigger a throttled auto-mode
 * query, and the success reply to that query commits the pending change into the stored ModeEntity
 * and redraws the switches. A one-second ticker started in onAttach shows the sport countdown
 * while the fragment is attached.
 */
package com.zenlator.pda.fragment.auto

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgAutoSelectBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.formatPositionToTime
import com.zenlator.pda.utils.toGlucoseValueStr
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.toast
import com.zenlator.pda.utils.toMinutes
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import com.zenlator.pda.widget.wheelview.custom.BottomSleepTimeSelectDialog

import java.util.Arrays
import java.util.Date
import java.util.Timer

/**
 * Programmatic switch changes are told apart from user taps by time. Code that sets isChecked
 * first refreshes mRecentClickDate, and each change handler acts only when more than
 * MIN_CLICK_TIME ms have passed since then.
 */
class SmartSelectFragment : BaseFragment() {

    /**
     * Null between onDestroyView and the next onViewCreated; binding throws in that window, so the
     * timer tick checks this field first.
     */
    private var _binding: FrgAutoSelectBinding? = null
    private val binding get() = _binding!!
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int {
        return R.layout.frg_auto_select
    }

    /**
     * The binding is assigned before super is called, so any setup reached through the base call
     * can already read binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgAutoSelectBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        mode = ObjectBox.getInstance().mode
        // A stored null auto state is treated as AUTO_NORMAL for the first switch layout.
        mAutoStatus = mode!!.autoState ?: PumpAutoModeState.AUTO_NORMAL.state
        binding.settingSport.setTextDesc(
            toGlucoseValueStr(7.8f) + "-" + toGlucoseValueStr(8.9f) + UnitManager.glucoseUnit()
        )
        binding.settingSleep.setTextDesc(
            toGlucoseValueStr(6.25f) + "-" + toGlucoseValueStr(6.7f) + UnitManager.glucoseUnit()
        );
        // The committed plan times come from the stored mode; -1 means no plan has been saved, so
        // the plan row keeps its default description.
        beginTimeSleep = mode!!.beginTimeSleep
        endTimeSleep = mode!!.endTimeSleep
        if (beginTimeSleep > -1) {
            binding.settingSleepPlan.setTextDesc(
                beginTimeSleep.formatPositionToTime(context) + " - " + endTimeSleep.formatPositionToTime(context)
            )
        }
        // The switches are laid out before any listener is attached, so this first layout sends no
        // command to the pump.
        updateSwitchStatus(mAutoStatus)
        // Setting the click time now makes any switch change within the next MIN_CLICK_TIME ms
        // count as programmatic and be ignored.
        mRecentClickDate = Date().time;
        binding.settingSleep.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSleepMode(isChecked)
        }
        binding.settingSport.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSportMode(isChecked)
        }

        binding.settingSleepPlan.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSleepPlan(isChecked)
        }
        binding.rlSportTime.setOnClickListener {
            Intent(Constants.FRAG_AUTO_SPORT)
        }
        // Tapping the plan row lets the times be edited while the plan switch is enabled; the
        // picker starts from the committed times and a confirm goes through openSleepPlan, just as
        // switching the plan on does.
        binding.settingSleepPlan.setOnClickListener {
            if (binding.settingSleepPlan.aSwitch.isEnabled) {
                BottomSleepTimeSelectDialog.show(
                    requireActivity(),
                    beginTimeSleep,
                    endTimeSleep
                ) { begin, end ->
                    //确认后设置value.
                    LogUtils.data("begin: " + begin + " + ,end: " + end)
                    tempBeginTimeSleep = begin
                    tempendTimeSleep = end
                    openSleepPlan()
                }
            }
        }
        // The observer is tied to the view lifecycle, so replies stop arriving once the view is
        // destroyed and binding is cleared.
        LiveEventBus.get("MessagePump", BleMessage::class.java)
            .observe(viewLifecycleOwner, { message ->
                LogUtils.data("Pump operation " + message.getOperation())
                // Work is posted to the main looper because it touches views and dialogs.
                mMainHandler.post {
                    when (message.getOperation()) {
                        // Operations 1 to 3 only report failure here: a toast, then the wait
                        // dialog is closed so the screen is usable again.
                        1, 2, 3 -> {
                            if (!message.isSuccess) {
                                context?.let {
                                    toast(
                                        getString2(R.string.content_contect_error),
                                        it,
                                        Toast.LENGTH_SHORT
                                    )
                                }

                                WaitDialog.dismiss()
                            }
                        }
                        4871 -> {
                            //自动模式状态
                            var curAutoMode = message.getData()[0].toInt()
                            LogUtils.data(
                                "自动模式状态 ：" + curAutoMode + " ," +
                                        "mAutoStatus " + mAutoStatus + ",isOpenAutoSportPlan  : "
                                        + mode!!.isOpenAutoSportPlan
                            )

                            if (message.isSuccess) {
                                // mAutoStatus equals AUTO_SLEEP_PLAN only while a plan open or
                                // close sent from this screen is waiting, so the plan fields are
                                // committed only for such a change.
                                if(mAutoStatus ==PumpAutoModeState.AUTO_SLEEP_PLAN.state ){
                                    // The stored isOpenAutoSportPlan flag is what
                                    // updateSwitchStatus reads as the sleep plan being on.
                                    mode!!.isOpenAutoSportPlan = isOpenSleepMode
                                    if (isOpenSleepMode) {
                                        // The picked times become committed only now, after the
                                        // pump confirmed; a failed reply leaves the earlier plan
                                        // in place.
                                        beginTimeSleep = tempBeginTimeSleep
                                        endTimeSleep = tempendTimeSleep
                                        mode!!.beginTimeSleep = beginTimeSleep
                                        mode!!.endTimeSleep = endTimeSleep
                                    }
                                    // These are cleared so a later state reply cannot reapply the
                                    // plan fields.
                                    isOpenSleepMode = false
                                    mAutoStatus = PumpAutoModeState.AUTO_NORMAL.state
                                    binding.settingSleepPlan.setTextDesc(
                                        beginTimeSleep.formatPositionToTime(context) + " - " + endTimeSleep.formatPositionToTime(context)
                                    )
                                }
                                // The sleep start time is set only on the first reply that reports
                                // sleep, so later replies do not restart it; any other mode clears
                                // it.
                                if (curAutoMode == PumpAutoModeState.AUTO_SLEEP.state) {
                                    if (mode!!.startTimeAutoSleepMin == null) {
                                        mode!!.startTimeAutoSleepMin = Date()
                                        Intent(Constants.FRAG_AUTO_SLEEP, true);
                                    }
                                } else {
                                    mode!!.startTimeAutoSleepMin = null
                                }
                                // The stored mode is updated with the reported state, then
                                // persisted through ObjectBox, so the next initView starts from
                                // it.
                                mode!!.autoState = curAutoMode
                                PumpManager.get().notifyAutoModeStatus(true);
                                ObjectBox.getInstance().upDateMode(mode)
                                // The click time is refreshed right before the switches are
                                // redrawn, so the listeners treat these isChecked changes as
                                // programmatic and send nothing.
                                mMainHandler.post {
                                    mRecentClickDate = Date().time;
                                    updateSwitchStatus(curAutoMode)
                                }
                            }

                        }
                        // These three replies all end with an auto-mode query, so the switches are
                        // redrawn only from the state the pump then reports.
                        8963, 8965, 8966 -> {
                            // For 8966 the outcome of a sport change is committed: when opening,
                            // the chosen minutes and the current time become the countdown source
                            // read by the ticker; when closing, both are cleared.
                            if (message.getOperation() == 8966) {
                                if (isOpenSportMode) {
                                    LogUtils.data("运动模式开启:" + mMinSport);
                                    mode!!.autoState = PumpAutoModeState.AUTO_SPORT.state
                                    mode!!.sumAutoSportMin = mMinSport
                                    mode!!.startTimeAutoSportMin = Date()
                                    Intent(Constants.FRAG_AUTO_SPORT);
                                    PumpManager.get().notifyAutoModeStatus(true);
                                } else {
                                    LogUtils.data("运动模式关闭") ;
                                    mode!!.sumAutoSportMin = 0
                                    mode!!.startTimeAutoSportMin = null
                                }
                                isOpenSportMode = false
                            }
                            LogUtils.error("获取自动模式状态")
                            // Replies that come within 400 ms of each other lead to a single
                            // query, for example the sleep cancel and the sport target sent
                            // together by changeSportMode.
                            if (ClickNotFast.isNotFast("getAutoState", Date().time, 400)) {
                                PumpManager.get().pumpModel?.controller?.getAutoMode();
                            }
                            WaitDialog.dismiss()
                        }
                    }
                }
            })
    }

    /**
     * Sets checked and enabled states from the stored plan flag and the given auto state. The
     * sport switch is never disabled here. While a plan is on, the plan switch stays checked and
     * the sleep switch is disabled, whatever the state.
     */
    fun updateSwitchStatus(autoState: Int) {
        if (mode!!.isOpenAutoSportPlan) {//睡眠计划开启
            if (autoState == PumpAutoModeState.AUTO_SPORT.state) {//运动中
                binding.settingSport.aSwitch.isChecked = true;
                binding.settingSleep.aSwitch.isChecked = false;
                binding.settingSleepPlan.aSwitch.isChecked = true;

                binding.settingSleep.aSwitch.isEnabled = false;
                binding.settingSleepPlan.aSwitch.isEnabled = true;
                binding.settingSleep.setEnable(false);
                binding.settingSleepPlan.setEnable(true);
            } else if (autoState == PumpAutoModeState.AUTO_SLEEP.state) {
                binding.settingSport.aSwitch.isChecked = false;
                binding.settingSleep.aSwitch.isChecked = false;
                binding.settingSleepPlan.aSwitch.isChecked = true;

                binding.settingSleep.aSwitch.isEnabled = false;
                binding.settingSleepPlan.aSwitch.isEnabled = true;
                binding.settingSleep.setEnable(false);
                binding.settingSleepPlan.setEnable(true);
            } else {
                binding.settingSport.aSwitch.isChecked = false
                binding.settingSleep.aSwitch.isChecked = false
                binding.settingSleepPlan.aSwitch.isChecked = true
                binding.settingSleep.aSwitch.isEnabled = false;
                binding.settingSleepPlan.aSwitch.isEnabled = true;
                binding.settingSleep.setEnable(false);
                binding.settingSleepPlan.setEnable(true);
            }
        } else {
            // Without a plan each switch mirrors the state; the plan switch is disabled only while
            // sleep mode runs.
            if (autoState == PumpAutoModeState.AUTO_SPORT.state) {
                binding.settingSport.aSwitch.isChecked = true;
                binding.settingSleep.aSwitch.isChecked = false;
                binding.settingSleepPlan.aSwitch.isChecked = false;

                binding.settingSleep.aSwitch.isEnabled = true;
                binding.settingSleepPlan.aSwitch.isEnabled = true;
                binding.settingSleep.setEnable(true);
                binding.settingSleepPlan.setEnable(true);
            } else if (autoState == PumpAutoModeState.AUTO_SLEEP.state) {
                binding.settingSport.aSwitch.isChecked = false;
                binding.settingSleep.aSwitch.isChecked = true;
                binding.settingSleepPlan.aSwitch.isChecked = false;

                binding.settingSleep.aSwitch.isEnabled = true;
                binding.settingSleepPlan.aSwitch.isEnabled = false;
                binding.settingSleep.setEnable(true);
                binding.settingSleepPlan.setEnable(false);
            } else {
                binding.settingSport.aSwitch.isChecked = false
                binding.settingSleep.aSwitch.isChecked = false
                binding.settingSleepPlan.aSwitch.isChecked = false

                binding.settingSleep.aSwitch.isEnabled = true;
                binding.settingSleepPlan.aSwitch.isEnabled = true;
                binding.settingSleep.setEnable(true);
                binding.settingSleepPlan.setEnable(true);
            }
        }

    }

    /**
     * Both branches wait for a confirm dialog before sending anything; the close branch sends an
     * all-zero sleep mask.
     */
    fun changeSleepMode(isOpen: Boolean) {
        if (isOpen) {
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                MessageSubmitDialog.show(
                    activity as AppCompatActivity,
                    getString2(R.string.title_smartmode),
                    getString2(R.string.content_sleepmode_open)
                ) {
                    mAutoStatus = PumpAutoModeState.AUTO_SLEEP.state
                    WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                    // The sleep target takes a 48-entry mask indexed by the same positions as the
                    // plan times; all 1s covers every slot.
                    val sleepPlanOpen = IntArray(48)
                    for (i in 0..47) {
                        sleepPlanOpen[i] = 1
                    }
                    // Sport targets are zeroed before the sleep target is sent.
                    PumpManager.get().pumpModel?.controller?.setSportTarget(0.0f, 0.0f, 0);

                    PumpManager.get().pumpModel?.controller?.setSleepTarget(112.5f, 120.6f, sleepPlanOpen);

                }
                // The switch is put back right after the dialog opens; it becomes checked only
                // when updateSwitchStatus handles the pump's state reply.
                binding.settingSleep.aSwitch.isChecked = false;
            }
        } else {
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                MessageSubmitDialog.show(
                    activity as AppCompatActivity,
                    getString2(R.string.title_smartmode),
                    getString2(R.string.content_sleepmode_close)
                ) {
                    WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                    // The intended state is set to AUTO_SLEEP here too, not AUTO_SLEEP_PLAN, so
                    // the success reply does not touch the plan fields.
                    mAutoStatus = PumpAutoModeState.AUTO_SLEEP.state
                    val sleepPlanOpen = IntArray(48)
                    for (i in 0..47) {
                        sleepPlanOpen[i] = 0
                    }
                    PumpManager.get().pumpModel?.controller?.setSleepTarget(0.0f, 0.0f, sleepPlanOpen);

                }
                // Reset to checked for the same reason as in the open branch.
                binding.settingSleep.aSwitch.isChecked = true;
            }
        }
    }

    /**
     * Set by openSleepPlan and cleared by a plan close; on the state reply it becomes the stored
     * plan flag.
     */
    var isOpenSleepMode = false
    /**
     * Builds the 48-slot mask from the temp times and sends it. Each end is exclusive. When end is
     * 0 the plan runs from begin to slot 47. When begin is not below end the range wraps past
     * midnight.
     */
    fun openSleepPlan() {
        mAutoStatus = PumpAutoModeState.AUTO_SLEEP_PLAN.state
        WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
        isOpenSleepMode = true
        var result = IntArray(48);
        // For example begin 40 and end 0 set slots 40 to 47, 8 slots in all.
        if (tempendTimeSleep == 0) {
            for (i in result.indices) {
                if (i in tempBeginTimeSleep..48 - 1) {
                    result[i] = 1
                } else {
                    result[i] = 0
                }
            }
        } else {
            // For example begin 44 and end 12 set 44 to 47 and 0 to 11, 16 slots; equal nonzero
            // times set all 48.
            if (tempBeginTimeSleep >= tempendTimeSleep) {
                for (i in result.indices) {
                    if ((i in tempBeginTimeSleep..48 - 1) || i in 0..tempendTimeSleep - 1) {
                        result[i] = 1
                    } else {
                        result[i] = 0
                    }
                }
            } else {
                // For example begin 10 and end 20 set slots 10 to 19.
                for (i in result.indices) {
                    if (i in tempBeginTimeSleep..tempendTimeSleep - 1) {
                        result[i] = 1
                    } else {
                        result[i] = 0
                    }
                }
            }
        }
        //更具result的值 设置睡眠
        LogUtils.data("设置 : " + Arrays.toString(result))
        PumpManager.get().pumpModel?.controller?.setSleepTarget(112.5f, 120.6f, result);

    }

    /**
     * Opening goes through the time picker and openSleepPlan; closing asks for confirmation and
     * then sends an all-zero mask.
     */
    fun changeSleepPlan(isOpen: Boolean) {
        if (isOpen) {
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                BottomSleepTimeSelectDialog.show(
                    requireActivity(),
                    beginTimeSleep, endTimeSleep
                ) { begin, end ->
                    //确认后设置value.
                    LogUtils.data("begin: " + begin + " + ,end: " + end)
                    tempBeginTimeSleep = begin
                    tempendTimeSleep = end
                    openSleepPlan()
                }
                // The plan switch is put back; it is checked again only after the pump's state
                // reply sets the stored plan flag.
                binding.settingSleepPlan.aSwitch.isChecked = false
            }
        } else {
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                MessageSubmitDialog.show(
                    activity as AppCompatActivity,
                    getString2(R.string.title_smartmode),
                    getString2(R.string.content_sleepplan_close),
                ) {
                    // Marking a plan change with isOpenSleepMode false makes the success reply
                    // store the plan as off while keeping the committed times.
                    mAutoStatus = PumpAutoModeState.AUTO_SLEEP_PLAN.state
                    isOpenSleepMode = false;
                    WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                    cancelSleep()
                }
                binding.settingSleepPlan.aSwitch.isChecked = true
            }
        }
    }

    /**
     * Sends zero targets with an all-zero mask, which is also how changeSportMode leaves sleep
     * mode.
     */
    fun cancelSleep() {
        val sleepPlanOpen = IntArray(48)
        for (i in 0..47) {
            sleepPlanOpen[i] = 0
        }
        PumpManager.get().pumpModel?.controller?.setSleepTarget(0.0f, 0.0f, sleepPlanOpen);
    }

    /**
     * On open, a change inside the MIN_CLICK_TIME window is programmatic (the ticker or a redraw),
     * so the switch is forced checked with sleep cleared instead of opening a dialog.
     */
    fun changeSportMode(isOpen: Boolean) {
        if (isOpen) {
            var today = Date()
            LogUtils.data("DURCRTION : " + (today.time - mRecentClickDate))
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                BottomSelectDialog.show(
                    activity as AppCompatActivity, 42, 0.01f,
                    getString(R.string.content_sportmode_select)
                ) {
                    LogUtils.data("result :" + it + " ,==>" + it.toString().toMinutes() + "分钟")
                    // The picked value is converted to whole minutes; the sport target below gets
                    // minutes times 60, so 30 minutes sends 1800.
                    mMinSport = it.toString().toMinutes();
                    WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                    mAutoStatus = PumpAutoModeState.AUTO_SPORT.state
                    isOpenSportMode = true
                    // A running sleep mode without a plan is cancelled first, which produces a
                    // second reply that the throttled query in the observer absorbs.
                    if (mode!!.autoState == PumpAutoModeState.AUTO_SLEEP.state && !mode!!.isOpenAutoSportPlan) {
                        LogUtils.data("开启运动前，发现上一个是睡眠状态则取消睡眠状态")
                        cancelSleep()
                    }
                    PumpManager.get().pumpModel?.controller?.setSportTarget(
                        140.40001f,
                        160.2f,
                        mMinSport * 60
                    );
                }
                // The switch is reverted until the reply path commits sport mode and a redraw
                // checks it.
                binding.settingSport.aSwitch.isChecked = false
            } else {
                binding.settingSport.aSwitch.isChecked = true
                binding.settingSleep.aSwitch.isChecked = false
            }
        } else {
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                MessageSubmitDialog.show(
                    activity as AppCompatActivity,
                    getString2(R.string.title_smartmode),
                    getString2(R.string.content_sportmode_close)
                ) {
                    WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                    mAutoStatus = PumpAutoModeState.AUTO_SPORT.state
                    isOpenSportMode = false
                    // Closing zeroes the sport targets; the 8966 reply with isOpenSportMode false
                    // then clears the stored countdown.
                    PumpManager.get().pumpModel?.controller?.setSportTarget(0.0f, 0.0f, 0)
                }
                // Kept checked until the pump reports the new state.
                binding.settingSport.aSwitch.isChecked = true
            } else {
                // An uncheck inside the click window, such as from the ticker when the countdown
                // ends, is left unchecked without a dialog.
                binding.settingSport.aSwitch.isChecked = false
            }
        }
    }

    /**
     * The change the user asked for most recently, compared with AUTO_SLEEP_PLAN when a state
     * reply arrives.
     */
    var mAutoStatus = 0
    lateinit var mode: ModeEntity
    var mMinSport = 0;
    var mRunTimer: Timer? = null
    var mRecentClickDate = 0L //最近一次点击时间
    /**
     * Milliseconds after mRecentClickDate during which switch changes are treated as programmatic.
     */
    var MIN_CLICK_TIME = 200;
    val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Committed plan times, updated only after a successful state reply; -1 means none has been
     * saved.
     */
    var beginTimeSleep = -1
    var endTimeSleep = -1
    /**
     * Times picked in the dialog and sent by openSleepPlan but not yet confirmed by the pump.
     */
    var tempBeginTimeSleep = -1
    var tempendTimeSleep = -1
    /**
     * Set when a sport open is sent and read by the 8966 reply to choose between storing and
     * clearing the countdown.
     */
    var isOpenSportMode = false;

    override fun initData() {

    }

    /**
     * Stops the ticker and clears the page flag on PumpManager that onAttach set.
     */
    override fun onDetach() {
        super.onDetach()
        PumpManager.get().isAutoSelectPage = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PumpManager.get().isAutoSelectPage = true
        // A duration of Long.MAX_VALUE makes the timer never finish in practice, so it acts as a
        // ticker once a second until onDetach cancels it.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isAdded) {
                    mMainHandler.post {
                        var curDate = Date().time
                        // Ticks keep coming after onDestroyView, so a missing binding skips the
                        // tick.
                        if (_binding == null || binding.rlSportTime == null) {
                            return@post
                        }
                        LogUtils.data("auto " + mode!!.autoOpen + " , " + mode!!.autoState + " " + mode!!.startTimeAutoSportMin);
                        // The countdown is shown only when autoOpen is 0, autoState is 2 and a
                        // sport start time exists; every other case hides it.
                        if (mode!!.autoOpen == 0) {
                            if (mode!!.autoState == 2 && mode!!.startTimeAutoSportMin != null) {
                                // Remaining seconds are duration plus start minus now, for example
                                // 30 minutes started 100 s ago give 1800 + start - now = 1700.
                                if (curDate - mode!!.startTimeAutoSportMin!!.time < mode!!.sumAutoSportMin * 60 * 1000) {
                                    binding.rlSportTime?.visibility = View.VISIBLE
                                    binding.txtSportTime?.setText(
                                        UtilHelper.formatDateTime(
                                            (mode!!.sumAutoSportMin * 60 + mode!!.startTimeAutoSportMin!!.time / 1000 - curDate / 1000).toInt()
                                        )
                                    )
                                    // The click time is refreshed before checking the switch, so
                                    // changeSportMode takes the programmatic path and no dialog
                                    // opens.
                                    if (!binding.settingSport.aSwitch.isChecked) {
                                        mRecentClickDate = Date().time
                                        binding.settingSport?.aSwitch?.isChecked = true
                                    }
                                }
                                // This hides the countdown once elapsed whole seconds reach the
                                // duration, for example 1800 s for 30 minutes.
                                if ((curDate / 1000 - mode!!.startTimeAutoSportMin!!.time / 1000) - mode!!.sumAutoSportMin*60 >= 0L){
                                    // Unchecking inside the refreshed click window makes
                                    // changeSportMode take its programmatic path rather than show
                                    // the close dialog.
                                    if (binding.settingSport.aSwitch.isChecked) {
                                        mRecentClickDate = Date().time
                                        binding.settingSport?.aSwitch?.isChecked = false
                                    }
                                    binding.rlSportTime?.visibility = View.GONE
                                }
                            } else {
                                binding.rlSportTime?.visibility = View.GONE
                            }
                        } else {
                            binding.rlSportTime?.visibility = View.GONE
                        }
                    }
                }

            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
