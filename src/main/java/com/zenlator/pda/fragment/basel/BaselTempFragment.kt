/*
 * Lets the user pick a temporary basal rate, either absolute (U/h, type 0) or percent (type 1),
 * and a duration in half-hour steps, then sends it to the pump controller and handles the pump's
 * replies. initView wires the buttons and two LiveEventBus observers. "baselTempSelect" pre-fills
 * the form, and "MessageAll" processes BLE replies only while hasConnectBle is set. Confirming in
 * onClick builds mTempBaselEntity and sends the command. A 5124 reply with non-zero data offers to
 * cancel an existing temporary basal, and a successful 9220/9228 reply either finishes that cancel
 * or stores the new setting. hasCancelTempBasal tells the observer which of those two a success
 * reply belongs to.
 */
package com.zenlator.pda.fragment.basel

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgBaserateTimeBinding
import com.zenlator.pda.entity.BaseRateTempEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To0Num
import com.zenlator.pda.utils.To1Num2
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.notAllZero
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

class BaselTempFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgBaserateTimeBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Set when the user confirms cancelling an existing temporary basal, so the next successful
     * 9220/9228 reply is treated as the cancel result rather than as the new setting.
     */
    var hasCancelTempBasal = false

    /**
     * Pending request built on confirm and read back in the success branch to persist the mode,
     * the entity and the event; it is never reset here.
     */
    var mTempBaselEntity: BaseRateTempEntity? = null

    /**
     * Duration in half-hour steps, so position 3 means 1.5 h; the add paths check "> 47" before
     * incrementing, so the largest value reached is 48 (24 h).
     */
    var mTimeSelectPosition = 0 //after 0.5 hour

    /**
     * 0 means absolute U/h and 1 means percent; it also indexes R.array.double_unit for the unit
     * label.
     */
    var mTypeTempBasal = 0

    /**
     * Cleared when the entered value exceeds its limit; this disables submit through tempBtnStatus
     * and makes the percent dialog open at 100 instead.
     */
    var hasEffectiveInput = true

    override fun getLayoutResId(): Int {
        return R.layout.frg_baserate_time
    }

    override fun initData() {
        // Refreshes the duration label and, in percent mode, re-checks the limit before the wheels
        // are positioned.
        updateTempTime()
        binding.num.setCurrentItem(0)
        binding.dot.setCurrentItem(4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the binding is ready for anything the base class
        // runs during that call.
        _binding = FrgBaserateTimeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // The starting unit comes from the stored default, and percent mode starts from a
        // displayed 100%.
        val mode = ObjectBox.getInstance().mode
        mTypeTempBasal = mode.DEFAULT_TEMP_UNIT
        val tempUnit = resources.getStringArray(R.array.double_unit)[mTypeTempBasal]
        binding.txtUnitRate.text = tempUnit.toString()

        if (mTypeTempBasal == 1) {
            binding.txtBaselSelect.text = "100"
        }
        binding.ivBeginDelete.setOnClickListener(this)
        binding.ivBeginAdd.setOnClickListener(this)
        binding.txtPancaresLogin.setOnClickListener(this)

        binding.txtBaselSelect.setOnClickListener(this)

        // The long-press repeat applies the same 0..48 bounds as the click handler, but it calls
        // updateTempTime itself because onClick is not involved.
        binding.ivBeginAdd.setRepeatListener { _, _, _ ->
            if (mTimeSelectPosition > 47) {
                return@setRepeatListener
            }
            mTimeSelectPosition++
            val basal = binding.txtBaselSelect.text.toString().toSafeFloat()
            updateTempTime()
            // 0.002 serves as a float tolerance, so the button enables only for a rate that is
            // effectively non-zero and when all of tempBtnStatus holds.
            binding.txtPancaresLogin.isEnabled = basal > 0.002f && tempBtnStatus()
        }
        binding.ivBeginDelete.setRepeatListener { _, _, _ ->
            if (mTimeSelectPosition > 0) {
                mTimeSelectPosition--  //after 0.5 hour
                val basal = binding.txtBaselSelect.text.toString().toSafeFloat()
                updateTempTime()
                binding.txtPancaresLogin.isEnabled = basal > 0.002f && tempBtnStatus()
            }
        }

        // Pre-fills the form from a selected entity, with duration in hours: 2.5 h / 0.5 gives
        // position 5. Here only absolute rates are checked against PUMP_BASERATE_MAX; percent
        // values are checked in updateTempTime.
        LiveEventBus.get("baselTempSelect", BaseRateTempEntity::class.java)
            .observe(viewLifecycleOwner) {
                mTypeTempBasal = it.type
                val tempUnit = resources.getStringArray(R.array.double_unit)[mTypeTempBasal]
                binding.txtUnitRate.text = tempUnit.toString()
                mTimeSelectPosition = (it.duration!!.div(0.5)).toInt()  //after 0.5 hour
                //通过判断假如是绝对值 那么就会显示颜色判断

                if (it.type == 0) {
                    val maxBasal = ObjectBox.getInstance().mode.PUMP_BASERATE_MAX
                    if (it.rate.greater(maxBasal)) {
                        binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select_disable)
                        hasEffectiveInput = false
                    } else {
                        binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select)
                        hasEffectiveInput = true
                    }
                    binding.txtBaselSelect.text = it.rate.toString() //a float
                } else {
                    binding.txtBaselSelect.text = it.rate.toInt().toString()
                }
                updateTempTime()
                binding.txtPancaresLogin.isEnabled = tempBtnStatus()
            }



        // Replies are ignored unless this screen has marked a request in flight with
        // hasConnectBle. The UI work is posted to the activity's UI thread.
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this) { message ->
                if (!hasConnectBle) return@observe
                LogUtils.data("Pump operation ${message.operation}")
                activity?.runOnUiThread {
                    when (message.operation) {
                        // For operations 1–3, a failure clears both flags, closes the wait dialog
                        // and shows a connection error; a successful operation 3 also clears the
                        // flags and closes the wait dialog.
                        1, 2, 3 -> {
                            if (!message.isSuccess) {
                                hasConnectBle = false
                                hasCancelTempBasal = false
                                WaitDialog.dismiss()
                                context?.let {
                                    toast(getString(R.string.content_contect_error), it, 0)
                                }
                            } else if (message.operation == 3) {
                                hasCancelTempBasal = false
                                hasConnectBle = false
                                WaitDialog.dismiss()
                            }
                        }
                        //数据不全为零说明存在临时基础率
                        5124 -> {
                            LogUtils.data("获取临时基础率配置成功:${ByteUtils.binaryToHexString(message.data)}")
                            if (message.data.notAllZero()) {
                                MessageSubmitDialog.showCancelTempBasal(
                                    activity as AppCompatActivity
                                ) {
                                    WaitDialog.show(
                                        activity, getString(R.string.pump_setting)
                                    )
                                    hasConnectBle = true
                                    hasCancelTempBasal = true
                                    PumpManager.get().pumpModel?.controller?.setTemporaryProfile(
                                        0f, 0
                                    )
                                }
                            }
                        }
                        // Set replies. On the cancel path the stored temporary rate and expiry are
                        // zeroed, false is posted on "tempBaselEvent", and the handler returns
                        // early so nothing else is persisted.
                        9220, 9228 -> {
                            LogUtils.data("设置成功")
                            //取消临时基础率回应
                            if (message.isSuccess) {
                                if (hasCancelTempBasal) {
                                    LogUtils.data("取消临时基础率成功")
                                    hasCancelTempBasal = false
                                    WaitDialog.dismiss()
                                    PdaTipDialog.show(
                                        activity,
                                        PdaTipDialog.TYPE.SUCCESS,
                                        resources.getString(R.string.tip_cancel_succ)
                                    )
                                    ObjectBox.getInstance().mode.apply {
                                        tempRate = 0.0f
                                        tempExpiredTime = 0L
                                        ObjectBox.getInstance().upDateMode(this)
                                    }
                                    LiveEventBus.get<Boolean>("tempBaselEvent").post(false)
                                    return@runOnUiThread
                                } else {
                                    // On the normal set path, the handler shows success, schedules
                                    // the activity to finish after 1500 ms, and then falls through
                                    // to persist the pending entity.
                                    hasCancelTempBasal = false
                                    WaitDialog.dismiss()
                                    PdaTipDialog.show(
                                        activity,
                                        PdaTipDialog.TYPE.SUCCESS,
                                        resources.getString(R.string.status_setting_succ)
                                    )
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        activity?.finish()
                                    }, 1500)
                                }

                                // Hours are converted to milliseconds for the expiry time: 1.5 h ×
                                // 3600 × 1000 = 5,400,000 ms after now, and the same span sets the
                                // entity's endTime.
                                mTempBaselEntity?.let { entity ->
                                    val mode = ObjectBox.getInstance().mode
                                    val curTime = Date()
                                    val bginTime = curTime.time
                                    mode.tempRate = entity.rate
                                    mode.tempbeginTime = bginTime
                                    mode.tempType = entity.type
                                    val tempDuration = (entity.duration!! * 3600 * 1000).toLong()
                                    mode.tempExpiredTime = bginTime + tempDuration
                                    val t1 = Date(bginTime)
                                    val t2 = Date(mode.tempExpiredTime)
                                    val duration = entity.duration
                                    LogUtils.data(
                                        "临时基础率开始时间：$t1 ,结束时间：$t2,duration:${duration}"
                                    )
                                    entity.beginTime = curTime
                                    entity.endTime = Date(bginTime + tempDuration)
                                    ObjectBox.getInstance().upDateMode(mode)
                                    ObjectBox.getInstance().baseRateTempBox.put(mTempBaselEntity)

                                    // Event record: rawValue1 is type+1, so absolute is 1 and
                                    // percent is 2. rawValue3 is rate×160 for absolute (0.5 U/h
                                    // gives 80) or the integer percent otherwise. rawValue4 is
                                    // duration×10 (1.5 h gives 15).
                                    PdaEventEntity().apply {
                                        event = 112
                                        time = Date()
                                        rawValue1 = entity.type + 1
                                        rawValue2 = PumpManager.get().getBasalSelectPosition()
                                        rawValue3 = if (entity.type == 0) {
                                            (entity.rate.times(160)).toInt()
                                        } else entity.rate.toInt()
                                        rawValue4 = (entity.duration!! * 10).toInt()
                                        EventManager.get().saveEvent(this)
                                    }
                                }
                                // True is posted on "tempBaselEvent" after every successful
                                // non-cancel reply, even when no pending entity exists.
                                LiveEventBus.get("tempBaselEvent", Boolean::class.java).post(true)
                            } else {
                                // A failed set reply closes the wait dialog and shows a setting
                                // error; the flags are left as they are.
                                WaitDialog.dismiss()
                                MessageNotifyDialog.show(
                                    activity, resources.getString(R.string.setting_error)
                                )
                            }
                        }
                    }
                }
            }
    }

    //设置临时基础率按钮  使能
    fun tempBtnStatus(): Boolean {
        // Every condition must hold: a pump model is present, the duration is non-zero, smart mode
        // is off, the last pump page tag is none of the three listed, the input is within its
        // limit, mBaselSortSelectItem is non-zero, and the pump is running.
        LogUtils.data("hasEnableInput :${hasEffectiveInput}")
        return PumpManager.get().pumpModel != null && mTimeSelectPosition > 0 && !PumpManager.get()
            .smartModeRunStatus && PdaApplication.mLastPageTagPump != "pumpTempRateFragment" && PdaApplication.mLastPageTagPump != "stopInject" && PdaApplication.mLastPageTagPump != "pauseInject" && hasEffectiveInput && PumpManager.get().mBaselSortSelectItem != 0 && PumpManager.get().hasPumpRunning()
    }

    override fun onClick(view: View) {
        // updateTempTime runs after every branch, including early returns from dialog callbacks,
        // so the duration label and the percent limit check stay current.
        when (view.id) {
            R.id.txt_basel_select -> {
                if (mTypeTempBasal == 1) {
                    // The percent dialog opens at the current text while it is within the limit,
                    // otherwise at 100.
                    val defaultValuePercent = if (hasEffectiveInput) {
                        binding.txtBaselSelect.text?.toString()?.toFloat()
                    } else 100f
                    // The current duration position is stored in Constants before the dialog
                    // opens.
                    Constants.mLastTempBasalPosition = mTimeSelectPosition

                    LogUtils.data("临时基础率设置：$mTimeSelectPosition")

                    BottomSelectDialog.show(
                        requireActivity(),
                        16,
                        defaultValuePercent,
                        getString(R.string.content_temp_basel)
                    ) {
                        // Any dialog result counts as valid input again; the limit is re-checked
                        // only on the next updateTempTime.
                        hasEffectiveInput = true
                        binding.txtPancaresLogin.isEnabled =
                            it > 0.002f && tempBtnStatus()
                        binding.txtBaselSelect.text = it.To0Num()
                        LogUtils.BLE_ERROR("设置临时基础率  ${it} %")
                        binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select)
                    }
                } else {
                    // The absolute dialog opens at the current rate text, or 0 when it cannot be
                    // read.
                    BottomSelectDialog.show(
                        requireActivity(),
                        15,
                        binding.txtBaselSelect.text?.toString()?.toSafeFloat() ?: 0f,
                        getString(R.string.content_temp_basel)
                    ) {
                        hasEffectiveInput = true
                        binding.txtPancaresLogin.isEnabled =
                            it > 0.002f && tempBtnStatus()
                        binding.txtBaselSelect.text = it.To3Num()
                        LogUtils.BLE_ERROR("设置临时基础率  ${it} U/h")
                        binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select)
                    }
                }
            }
            // Click versions of the repeat handlers; the label refresh is done by the
            // updateTempTime call after the when.
            R.id.iv_begin_delete -> {
                if (mTimeSelectPosition > 0) {
                    mTimeSelectPosition--  //after 0.5 hour
                    val basal = binding.txtBaselSelect.text.toString().toSafeFloat()
                    binding.txtPancaresLogin.isEnabled = basal > 0.002f && tempBtnStatus()
                }
            }
            R.id.iv_begin_add -> {
                if (mTimeSelectPosition > 47) {
                    return
                }
                mTimeSelectPosition++  //after 0.5 hour
                val basal = binding.txtBaselSelect.text.toString().toSafeFloat()
                binding.txtPancaresLogin.isEnabled = basal > 0.002f && tempBtnStatus()
            }
            // Submit is ignored in smart mode, and a zero duration shows a notice instead of the
            // confirm dialog.
            R.id.txt_pancares_login -> {
                if (PumpManager.get().smartModeRunStatus) return

                if (mTimeSelectPosition == 0) {
                    MessageNotifyDialog.show(
                        activity, resources.getString(R.string.content_basel_partNum)
                    )
                    return
                }
                MessageSubmitDialog.showTempBasel(
                    activity as AppCompatActivity
                ) {
                    //set Temp Rate
                    if (mTypeTempBasal == 1) {
                        val rateSum = binding.txtBaselSelect.text.toString().toSafeFloat()
                        LogUtils.data("rateSum $rateSum")
                        mTempBaselEntity = BaseRateTempEntity()
                        mTempBaselEntity!!.apply {
                            this.duration = mTimeSelectPosition * 0.5f
                            this.rate = rateSum
                            this.type = mTypeTempBasal
                        }
                        hasConnectBle = true
                        PumpManager.get().pumpModel
                            ?.controller
                            ?.setTemporaryPercentProfile(rateSum.toInt(), mTimeSelectPosition * 1800)
                        LogUtils.data("临时基础率 $rateSum % ,Time :${mTimeSelectPosition}")
                        WaitDialog.showPump(
                            activity, getString(R.string.pump_setting)
                        )
                    } else {
                        val result = binding.txtBaselSelect.text.toString()
                        val rateSum = result.toSafeFloat()
                        val mode = ObjectBox.getInstance().mode
                        // Absolute path: the rate may exceed PUMP_BASERATE_MAX by up to 0.003.
                        // With a maximum of 2.0, 2.002 is accepted and 2.01 is rejected with a
                        // notice.
                        if (rateSum - mode.PUMP_BASERATE_MAX > 0.003f) {
                            val format = String.format(
                                getString(R.string.content_basel_max),
                                mode.PUMP_BASERATE_MAX.toString()
                            )
                            MessageNotifyDialog.show(
                                context as AppCompatActivity, format
                            )
                            return@showTempBasel
                        }
                        mTempBaselEntity = BaseRateTempEntity()
                        mTempBaselEntity!!.apply {
                            this.duration = mTimeSelectPosition * 0.5f
                            this.rate = rateSum
                            this.type = mTypeTempBasal
                        }
                        hasConnectBle = true
                        // The current temporary profile is requested before the set, and its 5124
                        // reply drives the cancel prompt in the observer.
                        PumpManager.get().pumpModel?.controller?.getTemporaryProfile()
                        PumpManager.get().pumpModel?.controller?.setTemporaryProfile(
                            rateSum, mTimeSelectPosition * 1800
                        )
                        WaitDialog.showPump(
                            activity, getString(R.string.pump_setting)
                        )
                    }
                }
            }
        }
        updateTempTime()
    }

    fun updateTempTime() {
        // Shows the duration in hours, so position 3 displays 1.5.
        binding.txtBeginTime.text = To1Num2(mTimeSelectPosition * 0.50f)

        if (mTypeTempBasal == 1) {
            Constants.mLastTempBasalPosition = mTimeSelectPosition

            // The percent ceiling is maxTempBaselStep × 5; a step of 40, for example, gives 200%.
            // Any higher value marks the field as invalid and disables submit through
            // hasEffectiveInput.
            val maxTempBasalPercent = PumpManager.get().maxTempBaselStep.times(5f)
            val basalPercent = binding.txtBaselSelect.text.toString().toSafeFloat()
            LogUtils.data("当前临时基础率百分比：$basalPercent ,最大基础率百分比：$maxTempBasalPercent")
            if (basalPercent.greater(maxTempBasalPercent)) {
                binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select_disable)
                hasEffectiveInput = false
            } else {
                binding.txtBaselSelect.setBackgroundResource(R.drawable.shape_input_select)
                hasEffectiveInput = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive; binding must not be read again until
        // the next onViewCreated.
        _binding = null
    }
}
