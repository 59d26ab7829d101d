/*
 * Lets the user pick a glucose value on a ruler, record it after a confirmation dialog, and then
 * either submit it to the pump's smart mode or offer a CGM calibration. The button click converts
 * the ruler value and hands it to saveGlucose. saveGlucose records the value, asks other screens
 * to refresh through LiveEventBus and tries sumbitGlucose; only when that returns false does it
 * consult isOptimizationNeeded. Both submission paths set hasConnectBle, and only then do the two
 * bus observers registered in initData act on BLE replies. Those observers dismiss the wait
 * dialog, report errors and close the activity after a successful calibration.
 */
package com.zenlator.pda.fragment.function

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgInputglucoseBinding
import com.zenlator.pda.entity.contants.GlucoseEventValue
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toBaseGlucoseValue
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.math.BigDecimal
import java.util.Date
import kotlin.math.abs

class InputGlucoseFragment : BaseFragment() {
    private var _binding: FrgInputglucoseBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Defaults to 0 when there are no arguments or the key is absent; the value 1 turns off
     * recording in saveGlucose and turns on the pump wait dialog.
     */
    var fromType = 0
    /**
     * Observer callbacks re-post their work here so that dialogs and toasts are shown on the main
     * thread.
     */
    val mMainHandler: Handler = Handler(Looper.getMainLooper())

    override fun getLayoutResId(): Int {
        return R.layout.frg_inputglucose
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before delegating to the base class, so anything the base class runs from here
        // can already use binding.
        _binding = FrgInputglucoseBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        fromType = arguments?.getInt(INTENT_FROM_VALUE, 0) ?: 0
        binding.rwNumber.apply {
            setType(GlucoseRulerWidget.RulerType.NORMAL)
        }

        binding.btnOpenAuto.setOnClickListener {
            // The ruler value passes through toBaseGlucoseValue, To3Num and toSafeFloat, and the
            // resulting float is the one that is recorded, submitted and compared for calibration.
            val glucose = binding.rwNumber.getCurrentValue().toBaseGlucoseValue().To3Num().toSafeFloat()
            saveGlucose(glucose)
        }
    }

    /**
     * 智能模式血糖确认
     */
    fun sumbitGlucose(glucose: Float): Boolean {
        // Submission needs a pending mDateGlucoseSubmit younger than 30 minutes (1,800,000 ms) and
        // smart mode running. A 29-minute-old timestamp passes, while a 31-minute-old one only
        // logs. A null model or timestamp returns false without logging.
        PumpManager.get().pumpModel?.mDateGlucoseSubmit?.let {
            if (Date().time - it.time < 30 * 60 * 1000 && PumpManager.get().smartModeRunStatus) {
                LogUtils.data("指血确认时间: " + it + "  ,glucose: " + glucose)
                if (fromType == 1) {
                    WaitDialog.show(activity, getString(R.string.pump_setting))
                }
                // Setting the flag lets the MessagePump observer handle the controller's reply to
                // this submission.
                hasConnectBle = true
                PumpManager.get().mAutoModeSumbitGlucose = glucose
                PumpManager.get().pumpModel?.controller?.setSubmitGlucose(glucose)
                // A true result makes saveGlucose skip the calibration offer and close the screen.
                return true
            } else {
                LogUtils.error("指血确认超时")
            }
        }
        return false
    }

    fun saveGlucose(glucose: Float) {
        if(fromType == 1)return
        // Everything in this block runs only after the user confirms the record dialog.
        MessageSubmitDialog.showRecordGlucose(activity as AppCompatActivity) {
            PumpManager.get().recordGlucose(glucose, GlucoseEventValue.NORMAL_RECORD)
            LiveEventBus.get<Any>("refreshHomeStatus").post(true)
            LiveEventBus.get<Any>("refreshChart").post(true)
            PdaTipDialog.show(activity as AppCompatActivity, PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.record_succ))
            // Because of short-circuiting, isOptimizationNeeded is not evaluated when the pump
            // accepted the value, and the else branch then closes the activity.
            val is99:Boolean = sumbitGlucose(glucose)
            val cgmModel = CgmManager.get().cgmModel;
            if (!is99 && isOptimizationNeeded(glucose) && cgmModel != null) {
                MessageSubmitDialog.showCgmCalibration(context as AppCompatActivity) {
                    // Only the main device sends calibration over BLE; otherwise the user is told
                    // to change the primary device and the screen stays open.
                    if (cgmModel.isMainDevice) {
                        WaitDialog.show(activity, getString(R.string.connect_cgms))
                        hasConnectBle = true
                        CgmManager.get().cgmModel?.calibration(glucose);
                    } else {
                        MessageNotifyDialog.show(activity, getString(R.string.desc_change_primary))
                    }
                }
            } else {
                // Leaves the success tip visible for 1.5 seconds before closing.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity?.finish()
                }, 1500)
            }
        }
    }

    // 处理优化
    fun isOptimizationNeeded(recordGlucose: Float): Boolean {
        // Seconds since the epoch, compared in the same units as receivedTime.
        val currentTime = Date().time / 1000
        CgmManager.get().cgmModel?.let {
            // In cgmMode 1 the status entity's hasAllowCalibrate flag can veto calibration; when
            // the entity is null there is no veto.
            if(CgmManager.get().cgmMode == 1 && it.cgmStatusEntity != null){
                //是否有提示
                if(!it.cgmStatusEntity!!.hasAllowCalibrate){
                    LogUtils.data("发射器广播提示不允许校准 : " + it.isRun6Hour())
                    return false
                }
            }

            // Other modes require freshness checks, and any failure returns false. The sensor must
            // have run six hours and a recent advertisement must exist, received within 120
            // seconds of now. For the main device, its receivedTime and datetime must also lie
            // within 60 seconds of each other, and its state must be 0 or 3.
            if(CgmManager.get().cgmMode != 1) {
                if(!it.isRun6Hour()){
                    LogUtils.error("运行未超过六小时，不运行校准");
                    return false;
                }
                val recentAdv = it.mRecentAdEntity ?: return false
                LogUtils.data("【处理优化】recentAdv :" + recentAdv + " ,recordGlucose:" + recordGlucose + ",currentTime:" + currentTime + " receivedTime: " + recentAdv.receivedTime + " ")
                if (currentTime - recentAdv.receivedTime > 120) {
                    LogUtils.data("【处理优化】点击记录的时间和接收广播的时间相差 false")
                    return false
                }
                // 检查发射器时间
                if ((it.isMainDevice && Math.abs(recentAdv.receivedTime - recentAdv.datetime) > 60)) {
                    LogUtils.data("【处理优化】app接收广播的时间和发射器时间相差 false")
                    return false
                }
                // 检查状态为0或3
                if (!(recentAdv.state == 0 || recentAdv.state == 3)) {
                    LogUtils.data("【处理优化】广播包处于非正常状态 false")
                    return false
                }
            }

            // When the recorded value is above 4.2, the relative deviation is used. For example, a
            // record of 10.0 against a current 12.5 gives 0.25, which is above 0.2, so the result
            // is true; against 11.5 it gives 0.15, which is false.
            val glucoseValue = it.glucose
            LogUtils.data("记录血糖：$recordGlucose,当前血糖：$glucoseValue }")
            //处理优化
            if (recordGlucose > 4.2) {
                if (abs((glucoseValue - recordGlucose) / recordGlucose) > 0.2f) {
                    LogUtils.data("大于20%，提示校准")
                    return true
                }
            } else {
                // At or below 4.2 the absolute difference is used, built from string forms to keep
                // float noise out. For example, a record of 4.0 against a current 5.2 gives 1.2,
                // which is above 1.1, so the result is true.
                val difference = BigDecimal(glucoseValue.toString()).subtract(BigDecimal(recordGlucose.toString())).abs()
                if (difference > BigDecimal(1.1)) {
                    LogUtils.data("大于1.1，提示校准")
                    return true
                }
            }
            return false
        }
        // Without a CGM model no calibration is offered.
        return false
    }


    override fun initData() {
        // The observer is bound to this fragment's lifecycle, and messages are ignored until a
        // submission has set hasConnectBle.
        LiveEventBus.get("MessagePump", BleMessage::class.java).observe(this) { bleMessage: BleMessage ->
            LogUtils.data("Pump operation ${bleMessage.operation}")
            // 触发按钮点击事件后 才去观察 双向通道返回的数据

            if(!hasConnectBle){
                return@observe
            }
            mMainHandler.post{
                when (bleMessage.operation) {
                    // For operations 1, 2 and 3 only failures matter: they produce a toast and
                    // dismiss the wait dialog, while successes are ignored.
                    1, 2, 3 -> {
                        if (!bleMessage.isSuccess){
                            context?.let {
                                toast(getString2(R.string.content_contect_error),it, 0)
                            }
                            WaitDialog.dismiss()
                        }

                    }
                    8968 -> {
                        if(fromType == 1){
                            WaitDialog.dismiss()
                        }
                        // 确认指血完成后的 状态
                        PumpManager.get().pumpModel?.mDateGlucoseSubmit = null
                    }
                }
            }

        }

        // Handles CGM replies, mainly the outcome of the calibration started from saveGlucose.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) { bleMessage: BleMessage ->
            if(!hasConnectBle){
                return@observe
            }
            mMainHandler.post{
                when (bleMessage.operation) {
                    1, 2, 3 -> {
                        if (!bleMessage.isSuccess){
                            context?.let{
                                toast(getString(R.string.content_contect_error),it, 0)
                            }
                            WaitDialog.dismiss()
                        }
                    }

                    AidexXOperation.SET_CALIBRATION -> {
                        WaitDialog.dismiss()
                        // Only responseCode 1 counts as success; any other code shows the error
                        // dialog and keeps the screen open.
                        if (bleMessage.responseCode == 1) {
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.status_calibrate_succ)
                            )


                            Handler(Looper.getMainLooper()).postDelayed({
                                activity?.finish()
                            }, 1500)
                        } else {
                            MessageNotifyDialog.show(
                                activity,
                                resources.getString(
                                    R.string.status_calibrate_error
                                )
                            )
                        }
                    }
                    17 -> {
                        WaitDialog.dismiss()
                        // Success requires isSuccess, non-null data and a first byte equal to 1.
                        if (bleMessage.isSuccess && bleMessage.data != null && bleMessage.data!![0].toInt() == 1) {
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.status_calibrate_succ)
                            )
                            Handler(Looper.getMainLooper()).postDelayed({
                                activity?.finish()
                            }, 1500)
                        } else {
                            MessageNotifyDialog.show(
                                activity,
                                resources.getString(
                                    R.string.status_calibrate_error
                                )
                            )
                        }
                    }
                }
            }

        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so that the destroyed view is not kept alive.
        _binding = null
    }

}
