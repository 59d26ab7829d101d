/*
 * Lets the user pick a fingerstick glucose value on a ruler and compares it with the CGM reading,
 * or with the last calibrated value once one exists. Depending on how far apart they are, it
 * offers to start automatic mode, offers calibration first, or only shows a notice. Replies to
 * calibration and automatic-mode commands arrive on the "MessageAll" LiveEventBus channel observed
 * in initData. A successful calibration stores mCalibrateGlucose and, 1600 ms later, reopens the
 * start dialog. openAuto writes glucose, sensor serial, ISF table, active insulin time, low alert
 * threshold, daily total, auto flag and glucose target onto the pump controller.
 */
package com.zenlator.pda.fragment.auto.guide

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideAutoThreeBinding
import com.zenlator.pda.entity.contants.GlucoseEventValue
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toBaseGlucoseValue
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import kotlin.math.abs

class SmartGuideThreeFragment : BaseFragment() {
    /**
     * Backing field for binding; it is non-null only between onViewCreated and onDestroyView, and
     * reading binding outside that window throws.
     */
    private var _binding: FrgGuideAutoThreeBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by openAuto and read when a successful 8963 reply arrives, to record this value with
     * AUTO_MODE_RECORD.
     */
    var mUserGlucose: Float? = null
    /**
     * Null until a calibration succeeds; after that it replaces cgmModel.glucose as the sensor
     * value in the deviation check and in every dialog.
     */
    var mCalibrateGlucose: Float? = null
    /**
     * All bus reactions and the delayed post-calibration dialog run through this handler, and
     * onDestroy clears its queue.
     */
    var mMainHandler = Handler(Looper.getMainLooper())
    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_auto_three
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideAutoThreeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        with(binding.rwNumber) {
            setType(GlucoseRulerWidget.RulerType.NORMAL)

        }

        binding.btnOpenAuto.setOnClickListener {
            // The ruler value goes through toBaseGlucoseValue, To3Num and toSafeFloat, the same
            // chain used later to set mCalibrateGlucose, so both values come from identical
            // conversions.
            val glucoseValue = binding.rwNumber.getCurrentValue()
            val number = glucoseValue.toBaseGlucoseValue().To3Num()
            openAutoMode(number.toSafeFloat())
        }
    }

    fun openAutoMode(glucose: Float) {
        // A result of 0 also comes back when there is no CGM model, which sends control into the
        // first branch.
        val type = isOptimizationNeeded(glucose)
        val cgmModel = CgmManager.get().cgmModel
        when (type) {
            0 -> {
                // If mCalibrateGlucose is null and there is no CGM model, the elvis return leaves
                // openAutoMode without showing anything; otherwise confirming starts openAuto.
                MessageSubmitDialog.showOpenAuto(
                    context as AppCompatActivity,
                    if (mCalibrateGlucose != null) mCalibrateGlucose!! else (cgmModel?.glucose ?: return),
                    glucose
                ) {
                    openAuto(glucose)

                }
            }

            1 -> {
                MessageSubmitDialog.showCal(
                    context as AppCompatActivity,
                    if (mCalibrateGlucose != null) mCalibrateGlucose!! else cgmModel!!.glucose,
                    glucose
                ) {
                    // Calibration is sent only from the main device after the sensor has run six
                    // hours; every other case only shows a notice.
                    if (!cgmModel!!.isMainDevice) {//未使用主设备提示用户切换设备
                        MessageNotifyDialog.show(activity, getString(R.string.desc_change_primary))
                    } else {
                        if (cgmModel.isRun6Hour()) {//CGM设备开始运行，可以优化
                            WaitDialog.show(activity, getString(R.string.connect_cgms))
                            // The wait dialog stays open until a SET_CALIBRATION or 17 reply
                            // handled in initData dismisses it.
                            cgmModel.calibration(glucose)
                        } else {//未运行6小时，提示用户不能优化
                            LogUtils.error("PDA未运行6小时，提示用户不能优化")
                            MessageNotifyDialog.show(
                                activity,
                                getString(R.string.conent_sensor_run_6hour)
                            )
                        }
                    }

                }
            }

            2 -> {
                // This dialog takes no confirm callback, so neither calibration nor automatic mode
                // can start from here.
                MessageNotifyDialog.showAuto(
                    context as AppCompatActivity,
                    if (mCalibrateGlucose != null) mCalibrateGlucose!! else cgmModel!!.glucose,
                    glucose
                )
            }
        }
    }


    /**
     * 按CGM值与指血血糖的相对偏差返回：0-偏差小于等于10%；1-偏差大于10%且小于等于35%；2-偏差大于35%
     */
    fun isOptimizationNeeded(recordGlucose: Float): Int {
        val cgmModel = CgmManager.get().cgmModel
        if (cgmModel != null) {
            val actualSenor =
                if (mCalibrateGlucose != null) mCalibrateGlucose!! else cgmModel.glucose
            // The deviation is relative to the fingerstick value: sensor 8.0 against fingerstick
            // 10.0 gives 0.2 and returns 1, while 10.5 against 10.0 gives 0.05 and returns 0. A
            // fingerstick of 0 with a non-zero sensor value gives infinity and returns 2; with
            // both at 0 the result is NaN, which fails both comparisons and returns 0.
            val deviation = abs((actualSenor - recordGlucose) / (recordGlucose))
            if (deviation > 0.35f) {
                LogUtils.error("CGM测量值相对于指血血糖测量值的相对偏差大于35%")
                return 2
            } else if (deviation <= 0.35f && deviation > 0.1f) {
                LogUtils.error("GM测量值相对于指血血糖测量值的相对偏差大于10%但小于等于35%")
                return 1
            } else {
                LogUtils.error("CGM测量值相对于指血血糖测量值的相对偏差小于等于10%")
                return 0
            }
        }
        return 0
    }

    override fun initData() {
        // Observing with the fragment as owner ties delivery to its lifecycle, and each message is
        // reposted to the main handler.
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this) { bleMessage ->
                mMainHandler.post {
                    when (bleMessage.operation) {
                        // Success closes the wait dialog only for operation 3, while failure of
                        // any of the three shows a toast and closes it.
                        1, 2, 3 -> {
                            if (bleMessage.isSuccess) {
                                if (bleMessage.operation == 3) {
                                    WaitDialog.dismiss()
                                }
                            } else {
                                context?.let {
                                    toast(getString(R.string.content_contect_error), it, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                        // Only a success reply records mUserGlucose, and nothing happens on
                        // failure.
                        8963 -> {
                            if (bleMessage.isSuccess) {
                                if (mUserGlucose != null) {
                                    LogUtils.data("开启闭环成功，记录指血 ${mUserGlucose}")
                                    PumpManager.get().recordGlucose(mUserGlucose!!, GlucoseEventValue.AUTO_MODE_RECORD)
                                }
                            }
                        }
                        // SET_CALIBRATION and 17 share the same success path; this branch judges
                        // success by responseCode 1, while 17 looks at the first data byte.
                        AidexXOperation.SET_CALIBRATION -> {
                            LogUtils.data("优化结果：${bleMessage.responseCode}")
                            if (bleMessage.responseCode == 1) {
                                WaitDialog.dismiss()
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    resources.getString(R.string.status_calibrate_succ)
                                )
                                // The value is read from the ruler when the reply arrives, not
                                // taken from the value passed to calibration.
                                mCalibrateGlucose = binding.rwNumber.getCurrentValue().toBaseGlucoseValue().To3Num().toSafeFloat()
                                // It stays false until onDestroy sets it back to true.
                                PumpManager.get().enableReciverAD=false
                                LogUtils.data("校准成功以后，主动弹出开启闭环弹框。")
                                mMainHandler.postDelayed({
                                    // The calibrated value is passed as both the sensor and the
                                    // fingerstick value, so the dialog compares a number with
                                    // itself.
                                    MessageSubmitDialog.showOpenAuto(context as AppCompatActivity, mCalibrateGlucose!!, mCalibrateGlucose!!){
                                        openAuto(mCalibrateGlucose!!)
                                    }
                                },1600)
                            } else {
                                WaitDialog.dismiss()
                                MessageNotifyDialog.show(activity, resources.getString(R.string.status_calibrate_error))
                            }
                        }
                        17->{//校准返回指令
                            val data = bleMessage.data
                            // Success needs both the isSuccess flag and a non-null data array
                            // whose first byte equals 1.
                            if (bleMessage.isSuccess && data!=null&&data[0].toInt()==1){//校准成功
                                WaitDialog.dismiss()
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    resources.getString(R.string.status_calibrate_succ)
                                )
                                mCalibrateGlucose = binding.rwNumber.getCurrentValue().toBaseGlucoseValue().To3Num().toSafeFloat()
                                PumpManager.get().enableReciverAD=false
                                LogUtils.data("校准成功以后，主动弹出开启闭环弹框。")
                                mMainHandler.postDelayed({
                                    MessageSubmitDialog.showOpenAuto(context as AppCompatActivity, mCalibrateGlucose!!, mCalibrateGlucose!!){
                                        openAuto(mCalibrateGlucose!!)
                                    }
                                },1600)
                            } else {
                                WaitDialog.dismiss()
                                MessageNotifyDialog.show(activity, resources.getString(R.string.status_calibrate_error))
                            }
                        }
                    }
                }

            }
    }

    //开启自动模式的过程
    fun openAuto(glucose:Float) {

        // The chart refresh is posted before any pump parameter is written.
        LiveEventBus.get<Boolean>("refreshChart").post(true)
        //下发开启自动模式
        WaitDialog.show(activity, getString(R.string.pump_setting))
        val cgmModel = CgmManager.get().cgmModel
        // Without a CGM model, glucose, serial and mUserGlucose are left untouched, but the
        // remaining parameters below are still sent.
        if (cgmModel != null) {
            LogUtils.data("开启自动模式发送的血糖数值 $glucose!! mmol/L ，CGM序列号 ${cgmModel.entity.deviceSn}")
            PumpManager.get().pumpModel?.controller?.glucose = glucose
            mUserGlucose = glucose
            // A cgmMode of 0 fills cgmSn; any other mode fills aidexXSn.
            if (CgmManager.get().cgmMode == 0){//使用的CGM-G7
                LogUtils.data("G7开启")
                PumpManager.get().pumpModel?.controller?.cgmSn = cgmModel.entity.deviceSn
            } else {
                LogUtils.data("X开启")
                PumpManager.get().pumpModel?.controller?.aidexXSn = cgmModel.entity.deviceSn
            }
        }

        val mode = ObjectBox.getInstance().mode
        val insulinSensitivityFactors =
            PumpManager.get().getPumpOptionListFromType(0)
        // Only a 48-entry list from option type 0 is sent, with a null rawValue1 written as 0f. A
        // list of another size is logged and skipped, and a null list is skipped without a log.
        if (insulinSensitivityFactors != null) {
            if (insulinSensitivityFactors.size == 48) {
                val listISF = FloatArray(48)
                for (i in 0..47) {
                    val option = insulinSensitivityFactors[i]
                    val value =
                        if (option.rawValue1 == null) 0f else option.rawValue1!!
                    listISF[i] = value
                }
                val isf = listISF.contentToString()
                LogUtils.data("开启自动模式发送的胰岛素敏感系数: $isf")
                PumpManager.get().pumpModel?.controller?.setIsfs(listISF)
            } else LogUtils.error("胰岛素敏感系数参数错误 ：$insulinSensitivityFactors")
        }

        // The active insulin time comes from the ObjectBox mode's default, not from user settings.
        val actionTime = mode.DEFAULT_ADVANCE_INSULIN_TIME
        LogUtils.data("开启自动模式发送的活性胰岛素时间 $actionTime")
        PumpManager.get().pumpModel?.controller?.setActiveInsulinTime(actionTime)
        val enableLow = SaveUtils.getBoolean("enableAutoCgmAlertLow", true)
        var lowValue = 0f
        // With the alert disabled, 0f is sent. Otherwise the stored value is multiplied by 18, so
        // the default 4.4 becomes 79.2.
        if (enableLow) {
            lowValue = SaveUtils.getFloat("autoLowGlucoseValue", 4.4f) * 18
        }
        LogUtils.data("设置低血糖阈值:" + lowValue)
        PumpManager.get().pumpModel?.controller?.setHypoAlertThreshold(lowValue)
        //发送总量数据
        val total0 = SaveUtils.getInt("dayInsulinSum", 0)
        LogUtils.data("开启自动模式发送的胰岛素总量 $total0")
        PumpManager.get().pumpModel?.controller?.setInsulinCount(total0)
        PumpManager.get().pumpModel?.controller?.isAutoMode = true
        // The target bounds are fixed constants here and are not read from settings.
        PumpManager.get().pumpModel?.controller?.setGlucoseTarget(112.5f, 140.40001f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field stops the fragment from holding the destroyed view.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all callbacks stops the delayed start dialog from firing after the fragment is
        // gone.
        mMainHandler.removeCallbacksAndMessages(null)
        // This restores the flag that a successful calibration set to false.
        PumpManager.get().enableReciverAD=true
    }
}
