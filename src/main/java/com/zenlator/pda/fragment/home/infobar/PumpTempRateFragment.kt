/*
 * Shows the running temporary basal rate and how long it has run, refreshed every second from the
 * ObjectBox mode by a timer started on attach. The Stop button sets hasConnectBle, shows a wait
 * dialog and sends setTemporaryProfile(0f, 0). The MessageAll observer then handles a link failure
 * on operations 0x01–0x03 or the 0x2404 reply. A successful reply records event 111, zeroes
 * tempRate and tempExpiredTime, posts false on tempBaselEvent and stamps endTime on the newest
 * BaseRateTempEntity. The timer also clears the two mode fields itself once the expiry time has
 * passed.
 */
package com.zenlator.pda.fragment.home.infobar

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.databinding.FrgPumpTemprateBinding
import com.zenlator.pda.entity.BaseRateTempEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import java.util.Date

//临时基础率
class PumpTempRateFragment : BaseFragment() {
    private var _binding: FrgPumpTemprateBinding? = null

    /**
     * Throws outside the view's lifetime, which is why tick code uses _binding with safe calls.
     */
    private val binding get() = _binding!!


    /**
     * Created only in onAttach, so once cancelled it is not restarted until the fragment attaches
     * again.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int = R.layout.frg_pump_temprate

    override fun initData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The mode is reread on every tick, so changes saved elsewhere show up within a second.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                activity?.runOnUiThread {
                    ObjectBox.getInstance().mode.let {
                        // Zero expiry means no temporary rate is active; the text is left
                        // unchanged.
                        if (it.tempExpiredTime != 0L) {
                            // Compared against Date().time, so tempExpiredTime is in milliseconds,
                            // as is tempbeginTime.
                            if (it.tempExpiredTime >= Date().time) {
                                // Type 0 shows an absolute rate through To3Num with unit_uhour.
                                // Any other type shows a percentage truncated by toInt, e.g. 150.7
                                // becomes 150.
                                if (it.tempType == 0) {
                                    _binding?.txtPumpCurrent?.text =
                                        "${it.tempRate.To3Num()}${getString(R.string.unit_uhour)}    ${
                                            UtilHelper.formatDateTime(
                                                (Date().time / 1000 - it.tempbeginTime / 1000).toInt()
                                            )
                                        }"
                                } else {
                                    _binding?.txtPumpCurrent?.text =
                                        "${it.tempRate.toInt()}${getString(R.string.unit_precent)}    ${
                                            UtilHelper.formatDateTime(
                                                (Date().time / 1000 - it.tempbeginTime / 1000).toInt()
                                            )
                                        }"
                                }
                            } else {
                                // Once expired, the timer stops for good, so the last text stays
                                // until the fragment is reattached.
                                countDownTimer?.cancel()
                                countDownTimer = null
                                //取消临时基础率
                                ObjectBox.getInstance().mode.apply {
                                    // This path only clears the two mode fields; it neither posts
                                    // tempBaselEvent nor updates BaseRateTempEntity, unlike a
                                    // successful cancel.
                                    tempRate = 0f
                                    tempExpiredTime = 0L
                                    ObjectBox.getInstance().upDateMode(this)
                                }

                            }
                        }
                    }
                }
            }

            override fun onFinish() {

            }

        }

        countDownTimer?.start()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgPumpTemprateBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * onDestroy normally runs first and has already cancelled the timer; this covers the case
     * where it is still set.
     */
    override fun onDetach() {
        super.onDetach()
        _binding?.txtPumpCurrent?.text = null
        countDownTimer?.cancel()
        countDownTimer = null
    }



    override fun initView(view: View) {
        // Cancelling is offered only outside ScreenActivity; the click guard below repeats the
        // check.
        binding.btnStop.visibility = if (activity !is ScreenActivity) View.VISIBLE else View.GONE
        binding.btnStop.setOnClickListener {
            if (activity is ScreenActivity) return@setOnClickListener
            // hasConnectBle is set before the cancel command goes out, so a link failure arriving
            // in response is reported.
            MessageSubmitDialog.showCancelTempBasel(
                activity as AppCompatActivity,
                ok = {
                    WaitDialog.show(
                        activity,
                        getString(R.string.pump_setting)
                    )
					hasConnectBle = true
                    PumpManager.get().pumpModel?.controller?.setTemporaryProfile(0f, 0)//cancel
                })
        }
        // Bound to viewLifecycleOwner, so replies stop being handled once the view is destroyed.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(viewLifecycleOwner) {
            LogUtils.data("Pump operation ${it.operation}")
            activity?.runOnUiThread {
                when (it.operation) {
                    0x01,0x02,0x03 -> {
                        // Clearing hasConnectBle after the toast stops repeated failures from
                        // reporting again.
                        if (!it.isSuccess&&hasConnectBle) {
                            WaitDialog.dismiss()
                            //fail
                            context?.let { context ->
                                toast(
                                    getString2
                                        (R.string.content_contect_error),
                                    context,
                                    Toast.LENGTH_SHORT
                                )
                            }
							hasConnectBle = false
                        }
                    }
                    // 0x24 shifted left 8 is 0x2400; adding 0x04 gives 0x2404, the reply to the
                    // cancel request. hasConnectBle is cleared whatever the outcome.
                    0x24.shl(8) + 0x04 -> {
                        LogUtils.data("设置成功")
                        hasConnectBle = false
                        if (it.isSuccess) {
                            EventManager.get().saveEvent(111)
                            //success
                            WaitDialog.dismiss()
                            PdaTipDialog.show(
                                activity,
                                PdaTipDialog.TYPE.SUCCESS, resources.getString(R.string.tip_cancel_succ)
                            )

                            // Mirrors the local reset done by the timer on expiry, so the display
                            // and other listeners see no active temporary rate.
                            ObjectBox.getInstance().mode.apply {
                                tempRate = 0f
                                tempExpiredTime = 0L
                                ObjectBox.getInstance().upDateMode(this)
                                LiveEventBus.get<Boolean>("tempBaselEvent").post(false)
                                // 将数据库中的临时基础率也结束
                                val baseRateTempBox =
                                    ObjectBox.getInstance().getBaseRateTempBox()
                                // Takes the entity with the highest id. If the box is empty,
                                // nothing is updated.
                                val baseRateTempEntity =
                                    baseRateTempBox.query().orderDesc(BaseRateTempEntity_.id).build()
                                        .findFirst()
                                if (baseRateTempEntity != null) {
                                    baseRateTempEntity.endTime = Date()
                                    LogUtils.data("更新临时基础率过期时间 $baseRateTempEntity")
                                    baseRateTempBox.put(baseRateTempEntity)
                                }
                                LiveEventBus.get("tempBaselEvent", Boolean::class.java)
                                    .post(false)
                            }

                        } else {
                            // On failure the mode and stored entities are left untouched, so the
                            // temporary rate stays active.
                            WaitDialog.dismiss()
                            //fail
                            MessageNotifyDialog.show(
                                activity, resources.getString(R.string.setting_error)
                            )
                        }

                    }
                }


            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the binding; later ticks then skip their UI updates.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
		if(countDownTimer!=null){
        countDownTimer?.cancel()
        countDownTimer = null}

    }
}
