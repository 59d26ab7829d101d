/*
 * Screen where the user enters a blood glucose value by hand or receives one from a paired glucose
 * meter over BLE, then records it, submits it to the pump, or sends it to the CGM for calibration.
 * initView sets up input rules for the current unit and registers the meter callbacks; meter
 * readings flow from the BLE discovery callback through BgmManager's message callback into the
 * text field and the status rows. Clicks on the record and dose buttons validate the text, convert
 * it with toBaseGlucoseValue and hand it on. initData watches the shared "MessageAll" bus for pump
 * and CGM replies, but only after hasConnectBle has been set by a submit or calibration. initView
 * switches pump and BLE settings that onDestroy switches back.
 */
package com.zenlator.pda.fragment.function

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.controller.BleController
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.BgmParser
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgInputglucoseV2Binding
import com.zenlator.pda.entity.BgmHistoryEntity
import com.zenlator.pda.entity.GlucoseMeterEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.GlucoseEventValue
import com.zenlator.pda.entity.emum.DeviceType
import com.zenlator.pda.entity.emum.GlucoseMeterStatus
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.BgmManager
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.isNumber
import com.zenlator.pda.utils.toBaseGlucoseValue
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.RussianDecimalTextWatcher
import com.zenlator.pda.widget.dialog.GlucoseMeterAlertDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.math.BigDecimal
import java.util.Date

/**
 * The fragment is also the TextWatcher for txtGlucoseValue; only afterTextChanged does work,
 * toggling both action buttons.
 */
class InputGlucoseFragmentV2 : BaseFragment(), TextWatcher {

    companion object {
        /**
         * Texts that leave the record and dose buttons disabled; any other text enables them, and
         * range checks only run on click.
         */
        private val INVALID_INPUTS = setOf("", ".", ",", "0.")
    }

    private var _binding: FrgInputglucoseV2Binding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Created again for each meter reading whose timestamp is more than five minutes away from the
     * current time.
     */
    var glucoseMeterAlertDialog: GlucoseMeterAlertDialog? = null

    /**
     * Serial of the selected meter; BLE discoveries with any other serial are ignored, and null
     * makes resetStatus force the DEFAULT status.
     */
    var mCurGlucoseMeterSn: String? = null
    /**
     * Last reading accepted from the meter; it is used to drop repeats by eventIndex, to decide
     * between a direct SYNCED or a short CONNECTING step, and to mark a typed value as BGM_RECORD
     * when it matches this reading.
     */
    var mLastGlucoseEntity: BgmHistoryEntity? = null
    /**
     * Delayed status updates and bus replies run on this handler; onDestroyView clears it so no
     * queued task touches the released binding.
     */
    val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Drives which status rows updateGlucoseStatus shows; it is set only on the main thread paths
     * in this class before each updateGlucoseStatus call.
     */
    var mCurGlucoseMeterStatus: GlucoseMeterStatus =
        GlucoseMeterStatus.DEFAULT
    override fun getLayoutResId(): Int {
        return R.layout.frg_inputglucose_v2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending tasks are dropped before the binding is cleared, because the delayed SYNCED
        // update reads binding and would throw once _binding is null.
        mMainHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses initView, which set MODE_3 and turned enableReciverAD off; the BGM manager is
        // released and its link dropped when the screen goes away.
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_1
        PumpManager.get().enableReciverAD = true
        BgmManager.get().release()
        BgmManager.get().controller.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before the base call so it is already non-null if the base
        // implementation reaches code that uses it.
        _binding = FrgInputglucoseV2Binding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Kept until onDestroy restores MODE_1 and re-enables the pump receiver flag.
        PdaApplication.mDisconnectTime = Constants.BLE_DISCONNECT_TIME_MODE_3
        PumpManager.get().enableReciverAD = false
        // mode is asserted non-null; the dose button is shown only when the advanced calculation
        // flag is on and a pump model exists, otherwise it keeps its layout visibility.
        val mode  = ObjectBox.getInstance().mode
        //是否推荐
        if (mode!!.DEFAULT_ADVANCE_BIG_CAL  && PumpManager.get().pumpModel!=null){
            binding.btnCalculateDose.visibility = VISIBLE
        }
        // The key listeners below limit what can be typed: mmol/L allows a decimal point, plus a
        // comma under Russian, while mg/dL allows digits only.
        binding.txtGlucoseValue.setInputType(InputType.TYPE_CLASS_TEXT)
        if (UnitManager.mmolUnit()) {
            if (LanguageManager.hasRu()) {
                val digits = "0123456789.,"
                binding.txtGlucoseValue.setKeyListener(
                    DigitsKeyListener.getInstance(digits)
                )
            } else {
                val digits = "0123456789."
                binding.txtGlucoseValue.setKeyListener(
                    DigitsKeyListener.getInstance(digits)
                )
            }

            // The mmol/L field gets RussianDecimalTextWatcher with argument 1 on top of the digit
            // filter.
            val watcher = RussianDecimalTextWatcher(binding.txtGlucoseValue, 1)
            binding.txtGlucoseValue.addTextChangedListener(watcher)
        } else {
            val digits = "0123456789"
            binding.txtGlucoseValue.setKeyListener(
                DigitsKeyListener.getInstance(digits)
            )
            // mg/dL values are whole numbers, so any "." that still reaches the field is stripped
            // and the cursor moved to the end.
            binding.txtGlucoseValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && s.contains(".")) {
                        val newText = s.toString().replace(".", "") // 移除 "." 字符
                        // Without detaching first, setText would fire this same watcher again from
                        // inside itself.
                        binding.txtGlucoseValue.removeTextChangedListener(this) // 避免递归触发
                        binding.txtGlucoseValue.setText(newText)
                        binding.txtGlucoseValue.setSelection(newText.length) // 保持光标在末尾
                        binding.txtGlucoseValue.addTextChangedListener(this) // 重新添加监听器
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        }
        binding.txtGlucoseUnit.setText(UnitManager.glucoseUnit(resources))

        binding.llGlucoseBg.setOnClickListener(this)
        binding.btnRecordGlucose.setOnClickListener(this)
        binding.btnCalculateDose.setOnClickListener(this)
        binding.txtGlucosePairedState.setOnClickListener(this)
        binding.txtGlucoseValue.addTextChangedListener(this)

        // Readings from the meter arrive here; the isAdded check drops callbacks that come after
        // the fragment has left its activity, when binding and activity are not usable.
        BgmManager.get().setMessageCallback { operation, success, data ->
            LogUtils.data("" + operation + ",success :" + success)
            if (!isAdded()) {
                return@setMessageCallback
            }
            when (operation) {
                5377 -> {
                    // Payloads for operation 5377 are parsed into a BgmHistoryEntity; any other
                    // operation code is not parsed.
                    var glucoseEntity: BgmHistoryEntity = BgmParser.getHistory(data) as BgmHistoryEntity
                    if (mLastGlucoseEntity != null) {
                        // A reading with the same eventIndex as the last accepted one is ignored,
                        // so repeated deliveries do not reset the field or status.
                        if (mLastGlucoseEntity!!.eventIndex == glucoseEntity.eventIndex) {
                            // 相同的值过滤掉
                            return@setMessageCallback
                        }
                    }
                    val dateTime = glucoseEntity.dateTime
                    val currentDateAndTime = dateTime.dateAndTime2()
                    LogUtils.data("dateTime :" + currentDateAndTime)
                    // The meter value is treated as mg/dL; for mmol/L it is divided by 18 and
                    // rounded by To1Num, so a reading of 180 gives 10.
                    var resultGlucose = if (UnitManager.mmolUnit()) { //mmol
                        To1Num(glucoseEntity.eventValue / 18f).toString()
                    } else {
                        glucoseEntity.eventValue.toString()
                    }
                    // Age of the reading in milliseconds, taken as an absolute value so readings
                    // in the past and future are both checked; the limit below is 5 * 60 * 1000 =
                    // 300000 ms.
                    var timeIntervalMillis =
                        Math.abs(currentDateAndTime!!.time - System.currentTimeMillis())
                    // A reading outside five minutes only opens the alert dialog with the value
                    // and its time, and the field is left unchanged.
                    if (timeIntervalMillis > (5 * 60 * 1000)) {
                        LogUtils.data("时间相差5分钟")
                        glucoseMeterAlertDialog = GlucoseMeterAlertDialog()
                        glucoseMeterAlertDialog?.show(
                            activity as AppCompatActivity,
                            resultGlucose,
                            glucoseEntity.dateTime
                        )
                    } else {
                        // Commas are replaced by points before the value is written into the
                        // field, so the number uses a decimal point.
                        val result = resultGlucose.replace(",", ".")
                        binding.txtGlucoseValue.setText(result)
                        binding.txtGlucoseValue.setSelection(result.length)
                    }
                    // The first reading goes straight to SYNCED; each later one shows CONNECTING
                    // and switches to SYNCED after 1000 ms so the user sees a fresh sync.
                    if (mLastGlucoseEntity == null) {
                        mCurGlucoseMeterStatus = GlucoseMeterStatus.SYNCED
                        updateGlucoseStatus()
                    } else {
                        mCurGlucoseMeterStatus = GlucoseMeterStatus.CONNECTING
                        updateGlucoseStatus()
                        mMainHandler.postDelayed(Runnable {
                            mCurGlucoseMeterStatus = GlucoseMeterStatus.SYNCED
                            updateGlucoseStatus()
                        }, 1000)
                    }
                    // Stored last so that the checks above still compare against the previous
                    // reading.
                    mLastGlucoseEntity = glucoseEntity

                }

                9473 -> {
                    LogUtils.data("")
                }

                else -> {}
            }
        }
        // Renders DEFAULT first; a saved serial below then moves the status to PAIDED.
        updateGlucoseStatus()
        // An empty saved serial counts as no meter selected, and the status stays DEFAULT.
        mCurGlucoseMeterSn =
            SaveUtils.getString("glucoseMeterDeviceSnSelected", "")
        if (!TextUtils.isEmpty(mCurGlucoseMeterSn)) {
            BgmManager.get().setCurrentSn(mCurGlucoseMeterSn)
            mCurGlucoseMeterStatus = GlucoseMeterStatus.PAIDED
            updateGlucoseStatus()
        }
        // When the meter is deleted, the serial is cleared so later discoveries and status renders
        // fall back to DEFAULT.
        LiveEventBus.get<Boolean?>("glucoseMeterDelete", Boolean::class.java).observe(this) {
            LogUtils.data("")
            mCurGlucoseMeterSn = null
            mCurGlucoseMeterStatus =
                GlucoseMeterStatus.DEFAULT
            updateGlucoseStatus()
        }
        // A newly chosen meter becomes the current serial in both this fragment and BgmManager
        // before the status changes to PAIDED.
        LiveEventBus.get<GlucoseMeterEntity>("glucoseMeterSelect", GlucoseMeterEntity::class.java)
            .observe(this, Observer {
                LogUtils.data("选择的设备 ：" + it.deviceSn)
                mCurGlucoseMeterSn = it.deviceSn
                BgmManager.get().setCurrentSn(mCurGlucoseMeterSn)
                mCurGlucoseMeterStatus = GlucoseMeterStatus.PAIDED
                updateGlucoseStatus()
            })
        // Called after the callbacks and the current serial are set.
        BgmManager.get().init()

        //发现设备了。
        BleController.setDiscoveredCallback(BleController.DiscoveredCallback { it ->
            if (!isAdded()) {
                return@DiscoveredCallback
            }
            // Only BGM devices whose serial equals the selected one, compared case-sensitively,
            // start a sync; with no selected serial every discovery is ignored.
            if (it.type == DeviceType.DEV_TYPE_BGM.deviceType) {
                if (TextUtils.isEmpty(mCurGlucoseMeterSn) || !mCurGlucoseMeterSn.equals(
                        it.sn, false
                    )
                ) {
                    return@DiscoveredCallback
                }
                LogUtils.data("Device type: " + it.type + "" + it.sn)
                // The meter's clock is set before history is requested from index 0; readings then
                // come back through the message callback above.
                BgmManager.get().setDateTime()
                BgmManager.get().getHistory(0)
                // CONNECTING is shown only before the first reading; later rediscoveries leave the
                // status to the message callback.
                if (mLastGlucoseEntity == null) {
                    mCurGlucoseMeterStatus = GlucoseMeterStatus.CONNECTING
                    updateGlucoseStatus()
                }
            }
        })

    }

    // 通用的显示/隐藏动画函数
    private fun animateViewVisibility(view: View, show: Boolean) {
        // Hiding fades to transparent and slides down 50 pixels over 300 ms; showing animates back
        // to full alpha and zero offset.
        val targetAlpha = if (show) 1f else 0f
        val targetTranslationY = if (show) 0f else 50f  // 从更下方滑入

        // Showing starts from the view's current alpha and offset, so a view that was only set to
        // GONE elsewhere, still at alpha 1 and offset 0, simply appears.
        view.animate()
            .alpha(targetAlpha)
            .translationY(targetTranslationY)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())  // 平滑的加速和减速效果
            .withStartAction {
                if (show) view.visibility = VISIBLE  // 显示时在动画开始时设置为可见
            }
            .withEndAction {
                if (!show) view.visibility = GONE  // 隐藏时在动画结束后设置为不可见
            }
            .start()
    }

    /**
     * Maps mCurGlucoseMeterStatus onto three text rows: the paired row always stays, the
     * connecting and synced rows are added as the status moves to CONNECTING and SYNCED.
     */
    fun updateGlucoseStatus() {
        LogUtils.data("" + mCurGlucoseMeterStatus)
        when (mCurGlucoseMeterStatus!!) {
            GlucoseMeterStatus.DEFAULT -> {
                // No meter selected: the paired row shows the sync prompt and both other rows are
                // hidden at once without animation.
                binding.txtGlucosePairedState.text = getString2(
                    R.string.content_glucose_sync,
                )
                // 隐藏已连接状态
                binding.txtGlucoseConnectedState.visibility = GONE
                // 隐藏已同步状态
                binding.txtGlucoseSyncedState.visibility =  GONE
            }
            GlucoseMeterStatus.PAIDED -> {
                // Each status that names the meter first checks the serial; with a null serial
                // resetStatus renders DEFAULT and this call stops.
                if (resetStatus()) return
                binding.txtGlucosePairedState.text = (getString2(
                    R.string.content_glucose_paired,
                ) + " GoChek - " + mCurGlucoseMeterSn)
                // 隐藏已连接状态
                binding.txtGlucoseConnectedState.visibility = GONE
                // 隐藏已同步状态
                binding.txtGlucoseSyncedState.visibility =  GONE
            }
            GlucoseMeterStatus.CONNECTING -> {
                if (resetStatus()) return
                binding.txtGlucosePairedState.text =
                    (getString2(R.string.content_glucose_paired,) + " GoChek - " + mCurGlucoseMeterSn)
                binding.txtGlucoseConnectedState.text =
                    (getString2(R.string.content_glucose_connect,) + " GoChek - " + mCurGlucoseMeterSn)

                // 显示“连接中”状态
                animateViewVisibility(binding.txtGlucoseConnectedState, true)
                // 隐藏“已同步”状态
                binding.txtGlucoseSyncedState.visibility = GONE
                // While connecting, the paired row loses its background and compound drawables.
                binding.txtGlucosePairedState.setBackgroundResource(0)
                binding.txtGlucosePairedState.setCompoundDrawablesRelative(null, null, null, null)
            }
            GlucoseMeterStatus.SYNCED -> {
                if (resetStatus()) return
                binding.txtGlucoseConnectedState.text =
                    (getString2(R.string.content_glucose_connect,) + " GoChek - " + mCurGlucoseMeterSn)
                binding.txtGlucoseSyncedState.text =
                    (getString2(R.string.content_glucose_synced,) + " GoChek - " + mCurGlucoseMeterSn)

                // SYNCED animates both rows in; the paired row text is left as set by the earlier
                // status.
                animateViewVisibility(binding.txtGlucoseConnectedState, true)
                animateViewVisibility(binding.txtGlucoseSyncedState, true)
            }
            else -> {}
        }

    }

    /**
     * Returns true after forcing and rendering DEFAULT when no serial is set, so the caller can
     * skip its own rendering; the recursive call cannot loop because DEFAULT does not call back
     * here.
     */
    fun resetStatus(): Boolean {
        if (mCurGlucoseMeterSn == null) {
            mCurGlucoseMeterStatus =
                GlucoseMeterStatus.DEFAULT
            updateGlucoseStatus()
            return true
        }
        return false
    }

    /**
     * Returns true only when a pump model exists, it has a glucose-submit time, that time is less
     * than 30 * 60 * 1000 = 1800000 ms ago and smart mode is running; otherwise nothing is sent.
     */
    fun sumbitGlucose(glucose: Float): Boolean {
        val pumpModel = PumpManager.get().pumpModel
        if (pumpModel != null) {
            val dateGlucoseSubmit = pumpModel.mDateGlucoseSubmit
            if (dateGlucoseSubmit != null) {
                val currentTimeMillis = Date().getTime()
                if ((currentTimeMillis - dateGlucoseSubmit.time < (30 * 60 * 1000)) && (PumpManager.get().smartModeRunStatus)) {
                    LogUtils.data("指血确认时间: " + dateGlucoseSubmit + "  ,glucose: " + glucose + "")
                    // Setting hasConnectBle makes the MessageAll observer in initData start
                    // handling replies.
                    hasConnectBle = true
                    PumpManager.get().mAutoModeSumbitGlucose = glucose
                    val pumpModel1 = PumpManager.get().pumpModel
                    if (pumpModel1 != null) {
                        val controller = pumpModel1.controller
                        if (controller != null) {
                            controller.setSubmitGlucose(glucose)
                        }
                    }
                    // True even when the pump model has no controller, in which case the value is
                    // only stored in mAutoModeSumbitGlucose.
                    return true
                } else {
                    LogUtils.error("指血确认超时")
                }
            }
        }
        return false
    }

    /**
     * Runs only after the user confirms the record dialog; the value is expected in the form
     * produced by toBaseGlucoseValue and To3Num on the click path.
     */
    fun saveGlucose(glucose: Float) {
        var resultGlucose = glucose
        MessageSubmitDialog.showRecordGlucose(activity as AppCompatActivity) {
            var from_glucoseMeter = false
            if (mLastGlucoseEntity != null) {
                // The value counts as from the meter when the last meter reading divided by 18 and
                // formatted by To3Num parses to exactly the same float.
                val recordGlucose = (mLastGlucoseEntity!!.eventValue / 18f).To3Num()
                if (recordGlucose.toSafeFloat() == resultGlucose) {
                    from_glucoseMeter = true
                }
            }
            PumpManager.get().recordGlucose(
                resultGlucose,
                if (from_glucoseMeter) GlucoseEventValue.BGM_RECORD else GlucoseEventValue.NORMAL_RECORD
            )
            // Other screens are told to refresh their status and chart after the record is stored.
            LiveEventBus.get<Boolean?>("refreshHomeStatus").post(true)
            LiveEventBus.get<Boolean?>("refreshChart").post(true)
            PdaTipDialog.show(
                (activity as AppCompatActivity?)!!,
                PdaTipDialog.TYPE.SUCCESS,
                resources.getString(R.string.record_succ)
            )
            // A successful pump submit takes priority, and the CGM calibration prompt is then
            // skipped.
            var isNeedSumbitGlucose = sumbitGlucose(resultGlucose)
            val cgmModel = CgmManager.get().cgmModel
            // Calibration is offered only if the pump did not take the value, a CGM model exists
            // and isOptimizationNeeded finds a large enough gap; every other case closes the
            // screen after 1500 ms.
            if (!isNeedSumbitGlucose && isOptimizationNeeded(resultGlucose) && cgmModel != null) {
                MessageSubmitDialog.showCgmCalibration(context as AppCompatActivity) {
                    // Only the main CGM device may calibrate; the activity is then closed by the
                    // reply handling in initData rather than here.
                    if (cgmModel.isMainDevice) {
                        var content = getString(R.string.connect_cgms)
                        WaitDialog.show(activity, content)
                        hasConnectBle = true
                        CgmManager.get().cgmModel?.calibration(resultGlucose)
                    } else {
                        MessageNotifyDialog.show(activity, getString(R.string.desc_change_primary))
                    }
                }
            } else {
                var handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ activity?.finish() }, 1500)
            }
        }
    }


    /**
     * Decides whether the typed value differs enough from the CGM reading to offer calibration;
     * every failed precondition returns false.
     */
    fun isOptimizationNeeded(recordGlucose: Float): Boolean {
         // Current time in seconds, the unit used against receivedTime below.
         var currentTime = Date().time/1000

        var cgmModel = CgmManager.get().cgmModel
        if (cgmModel != null) {
            // In cgmMode 1 only the status entity's hasAllowCalibrate flag gates calibration; the
            // run-time and broadcast checks that follow apply to every other mode.
            if(CgmManager.get().cgmMode == 1){
                if(cgmModel.cgmStatusEntity!=null && !cgmModel.cgmStatusEntity!!.hasAllowCalibrate){
                    LogUtils.data("发射器广播提示不允许校准 : ${cgmModel.isRun6Hour()}")
                    return false
                }
            }
            // 运行不足6小时不允许校准
            if(CgmManager.get().cgmMode != 1 ){
                // 运行6小时
                if(!cgmModel.isRun6Hour()){
                    LogUtils.error("运行未超过六小时，不运行校准")
                    return false
                }
                // 广播的时间有效性 小于 120s； 的发射器接收时间间隔小于  60s
                var recentAdEntity = cgmModel.mRecentAdEntity
                // With no recent broadcast there is nothing to check freshness against, so
                // calibration is not offered.
                if (recentAdEntity==null){
                    return false
                }
                var receivedTime = recentAdEntity?.receivedTime
                // Next the broadcast must have been received no more than 2 * 60 = 120 seconds
                // before currentTime.
                LogUtils.data("$recentAdEntity ,recordGlucose:${recordGlucose},currentTime:${currentTime} receivedTime: $receivedTime ")

                // 判断时间间隔是否大于 120
                if (currentTime - recentAdEntity.receivedTime > 2 * 60) {
                    LogUtils.data("【处理优化】点击记录的时间和接收广播的时间相差 false")
                    return false
                }
                // For the main device, the time the broadcast was received and the time inside it
                // may differ by at most 60.
                if (cgmModel.isMainDevice && (Math.abs(recentAdEntity.receivedTime - recentAdEntity.datetime) > 1 * 60) ) {
                    LogUtils.data("【处理优化】app接收广播的时间和发射器时间相差 false")
                    return false
                }
                // 检查状态
                if (!(recentAdEntity.state == 0 || recentAdEntity.state == 3)) {
                    // Only broadcast states 0 and 3 pass; any other state ends the check.
                    LogUtils.data("")
                    return false
                }
            }
            // cgmModel.glucose is compared with the typed value directly, with no unit conversion
            // here.
            var glucose = cgmModel.glucose
            LogUtils.data("${recordGlucose}${glucose} }")
            // Above 4.2 the gap is relative: typed 10 and CGM 12.5 give |12.5 - 10| / 10 = 0.25,
            // over 0.2, so calibration is offered.
            if(recordGlucose > 4.2){
                var recordDate = Math.abs((glucose - recordGlucose) / recordGlucose)
                if(recordDate > 0.2f ){
                    LogUtils.data("大于20%，提示校准")
                    return true
                }
            }else {
                // At 4.2 or below the gap is absolute, computed in BigDecimal from the float
                // strings: typed 4.0 and CGM 5.2 give 1.2, over 1.1; a gap of exactly 1.1 does not
                // count.
                var sub = BigDecimal(glucose.toString()).subtract(BigDecimal(recordGlucose.toString())).abs()
                if(sub.compareTo(BigDecimal(1.1)) > 0){
                    LogUtils.data("大于1.1，提示校准")
                    return true
                }
            }
        }
        return false
    }

    override fun initData() {
        // Replies from the pump and CGM arrive on this shared bus; they are handled only after
        // sumbitGlucose or the calibration path has set hasConnectBle.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            if (!hasConnectBle) {
                return@observe
            }
            // Each reply is reposted to the main handler before dialogs and toasts are shown.
            mMainHandler.post(Runnable {
                // A failure for operations 1, 2 or 3 shows a connection error toast and closes the
                // wait dialog; successes for these operations do nothing here.
                if (it.operation == 1 || it.operation == 2 || it.operation == 3) {
                    if (!it.isSuccess) {
                        context?.let { ctx ->
                            toast(getString(R.string.content_contect_error), ctx, 0)
                        }
                        WaitDialog.dismiss()
                    }
                }
                else if(it.operation == AidexXOperation.SET_CALIBRATION){//发送校准指令后，设备返回的指令响应,用于校准接口
                    // A calibration reply with responseCode 1 shows success and closes the screen
                    // after 1500 ms; any other code shows the error dialog.
                    WaitDialog.dismiss()

                    if (it.responseCode.toInt()==1) {
                        PdaTipDialog.show(
                            activity,
                            PdaTipDialog.TYPE.SUCCESS,
                            resources.getString(R.string.status_calibrate_succ)
                        )
                        var handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ activity?.finish() }, 1500)
                    }else{

                        MessageNotifyDialog.show(
                            activity,
                            resources.getString(R.string.status_calibrate_error)
                        )

                    }

                    // The CGM link is disconnected after either calibration result.
                    val cgmModel = CgmManager.get().cgmModel
                    if (cgmModel!=null){
                        cgmModel.controller?.disconnect()
                    }
                }
                else if(it.operation == 17){
                    // Operation 17 is also handled as a calibration result: success needs
                    // isSuccess and a first data byte of 1, and the CGM link is dropped
                    // afterwards.
                    WaitDialog.dismiss()
                    if (it.isSuccess){
                        if ( it.getData()!=null && it.getData()[0].toInt() ==1 ){
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.status_calibrate_succ)
                            )
                            var handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({ activity?.finish() }, 1500)
                        }else{
                            MessageNotifyDialog.show(
                                activity,
                                resources.getString(R.string.status_calibrate_error),
                            )
                        }

                    }else{
                        MessageNotifyDialog.show(
                            activity,
                            resources.getString(R.string.status_calibrate_error)
                        )
                    }
                    val cgmModel = CgmManager.get().cgmModel
                    if (cgmModel!=null){
                        cgmModel.controller?.disconnect()
                    }
                }
            })
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            // Tapping the background only hides the keyboard.
            R.id.ll_glucose_bg -> {
                UtilHelper.hideInput(activity as AppCompatActivity);
            }

            R.id.btn_record_glucose -> {
                var strValue = binding.txtGlucoseValue.text.toString().trimEnd(*charArrayOf())
                // Empty or non-numeric text stops here with a message.
                if (strValue.isNullOrBlank() || !strValue.isNumber()) {
                    MessageNotifyDialog.show(
                        activity,
                        getString2(R.string.food_cho_empty)
                    )
                    return
                }
                var resultGlucose = strValue.toSafeFloat()
                // Accepted ranges are inclusive: 2 to 30 mmol/L and 36 to 540 mg/dL, so 1.9 mmol/L
                // or 541 mg/dL is rejected while 30 and 36 pass.
                if (UnitManager.mmolUnit()) { // mmol/l
                    if (resultGlucose < 2f) { //小于2
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mmol)
                        )
                        return
                    }
                    if (resultGlucose > 30f) { //大于30
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mmol_max)
                        )
                        return
                    }
                } else {
                    if (resultGlucose < 36) { //小于36
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mg)
                        )
                        return
                    }
                    if (resultGlucose > 540) { //大于540
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mg_max)
                        )
                        return
                    }
                }
                // The checks above use the value in the display unit; it is converted with
                // toBaseGlucoseValue only after they pass.
                resultGlucose = resultGlucose.toBaseGlucoseValue().To3Num().toSafeFloat()
                this.saveGlucose(resultGlucose)
            }

            R.id.btn_calculate_dose->{
                // Same validation and conversion as the record button, but the value is recorded
                // at once with no confirmation dialog.
                var strValue = binding.txtGlucoseValue.text.toString().trimEnd(*charArrayOf())
                if (strValue.isNullOrBlank() || !strValue.isNumber()) {
                    MessageNotifyDialog.show(
                        activity,
                        getString2(R.string.food_cho_empty)
                    )
                    return
                }
                var resultGlucose = strValue.toSafeFloat()
                if (UnitManager.mmolUnit()) { // mmol/l
                    if (resultGlucose < 2f) { //小于2
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mmol)
                        )
                        return
                    }
                    if (resultGlucose > 30f) { //大于30
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mmol_max)
                        )
                        return
                    }
                } else {
                    if (resultGlucose < 36) { //小于36
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mg)
                        )
                        return
                    }
                    if (resultGlucose > 540) { //大于540
                        MessageNotifyDialog.show(
                            activity,
                            getString2(R.string.content_glucose_invalid_mg_max)
                        )
                        return
                    }
                }
                resultGlucose = resultGlucose.toBaseGlucoseValue().To3Num().toSafeFloat()
                // Marks the value as a meter reading with the same comparison as saveGlucose.
                var from_glucoseMeter = false
                if (mLastGlucoseEntity != null) {
                    var recordGlucose = (mLastGlucoseEntity!!.eventValue / 18f).To3Num()
                    if (recordGlucose.toSafeFloat() == resultGlucose) {
                        from_glucoseMeter = true
                    }
                }
                PumpManager.get().recordGlucose(resultGlucose, if (from_glucoseMeter) GlucoseEventValue.BGM_RECORD else GlucoseEventValue.NORMAL_RECORD)
                // The value and the first-guide flag are left on the managers for the dose
                // calculation, then this activity closes.
                GlucoseMeterManager.get().recommedGlucose = resultGlucose
                PumpManager.get().mFirstGoBolusGuide = true
                Intent(Constants.FRAG_BOLUS_CAL_GUIDE)
                activity?.finish()
            }


            R.id.txt_glucose_paired_state -> {
                // Taps on the paired row are handled only in PAIDED or DEFAULT, not while
                // connecting or synced.
                if (mCurGlucoseMeterStatus == GlucoseMeterStatus.PAIDED || mCurGlucoseMeterStatus == GlucoseMeterStatus.DEFAULT) {
                    Intent(Constants.FRAG_GLUCOSE_DEVICES)
                }
            }
        }
    }

    override fun afterTextChanged(text: Editable?) {
        val input = text?.toString() ?: ""
        // Null text is treated as empty, so the buttons are disabled.
        val isValidInput = input !in INVALID_INPUTS

        binding.btnRecordGlucose.isEnabled = isValidInput
        binding.btnCalculateDose.isEnabled = isValidInput
    }


}
