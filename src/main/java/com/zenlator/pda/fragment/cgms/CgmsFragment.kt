/*
 * Shows the current CGM sensor's serial, remaining life and version, and lets the user unpair it
 * over BLE or delete it locally. initData reads CgmManager's model, fills the rows and subscribes
 * to two LiveEventBus channels; BLE results on "MessageAll" are posted to the main looper and
 * routed by operation code. hasBeginCgmsPair is shared between the click handlers and that
 * observer: it is set when a request starts and cleared by most result branches. Successful unpair
 * paths clear the transmitter, show a success tip and finish the activity after a short delay.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsBinding
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.connectErrorToast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import kotlin.math.ceil

class CgmsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds the view binding only between onViewCreated and onDestroyView; the binding getter
     * throws if it is read outside that window.
     */
    private var _binding: FrgCgmsBinding? = null
    /**
     * Gates error toasts for operations 1 to 3, so such failures are reported only while a request
     * started from this screen is pending.
     */
    var hasBeginCgmsPair:Boolean = false
    var mCgmModel: CgmModel? = null
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgCgmsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        }
    override fun initView(view: View) {
        binding.btnUnpair.setOnClickListener(this)
        binding.buttonDelete.setOnClickListener(this)
    }
    override fun initData() {
        mCgmModel = CgmManager.get().cgmModel
        mCgmModel?.let {
            binding.txtSn.text = getString2(R.string.content_cgm_serial)+" "+it.entity.deviceSn
            binding.settingCgmsSn.setTextDesc(it.entity.deviceSn)
            // The expired flag takes priority; the remaining time is only formatted when the flag
            // is false.
            if( it.expired){
                binding.settingCgmsRemaintime.setTextDesc(getString(R.string.sensor_expired))
            }else if (it.sensorRemainingTime != null) {
                val remainingTime = it.sensorRemainingTime!!
                // A remaining time of zero or less is also shown as expired, even when the flag is
                // not set.
                if(remainingTime<=0){
                    binding.settingCgmsRemaintime.setTextDesc(getString(R.string.sensor_expired))
                }else{
                    // Under one day, seconds are rounded to the nearest hour with rint, which
                    // rounds halves to even, and then raised to at least 1. For example, 5400 s
                    // gives 1.5, which becomes 2 h, and 1800 s gives 0.5, which becomes 0 and then
                    // 1 h. From 86400 s up, days are rounded up, so 90000 s gives 1.04, which
                    // becomes 2 days.
                    if (remainingTime < 24 * 60 * 60) {
                        var showHour=Math.rint(remainingTime
                            .toDouble() / 3600).toInt()
                        if(showHour<=1){
                             showHour=1
                        }
                        binding.settingCgmsRemaintime.setTextDesc(showHour.toString()
                                + resources.getString(R.string.unit_hour))
                    } else {
                        val showDay= ceil(remainingTime
                            .toDouble() / (24 * 60 * 60)).toInt()
                        binding.settingCgmsRemaintime.setTextDesc(showDay.toString()
                                + resources.getString(R.string.unit_day))
                    }
                }

            }
            if (!it.entity.deviceVersion.isNullOrBlank()) {
                val versions = it.entity.deviceVersion!!.split(".")
                    binding.settingCgmsVersion.setTextDesc(versions.take(3).joinToString("."))
            }

        }
        registerEvent()
    }
    private fun registerEvent(){
        val fragment = this
        // Observers are bound to the fragment's lifecycle. Any event on this channel, whatever its
        // Boolean value, is handled as an unpair: the transmitter is cleared, a tip is shown and
        // the activity finishes 1.5 s later.
        LiveEventBus.get("cgmsPairinvalid", Boolean::class.java)

            .observe(fragment, Observer  {
                LogUtils.error("已经解绑")
                CgmManager.get().clearTransmitter()
                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS,
                    resources.getString(R.string.status_unpair_succ))
                val handle= Handler(Looper.getMainLooper())
                handle.postDelayed(Runnable{
                    activity?.finish()
                },1500)

            })
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(fragment, Observer { message ->
                Handler(Looper.getMainLooper()).post {
                    // For operations 1 to 3, a failure dismisses the wait dialog, shows a
                    // connect-error toast and ends the pending request. A success ends the request
                    // only at operation 3.
                    if(message.operation==1 || message.operation==2
                        || message.operation==3 ){
                        if(hasBeginCgmsPair){
                            if(!message.isSuccess){
                                WaitDialog.dismiss()
                                if(hasBeginCgmsPair){
                                    context?.let { connectErrorToast(it) }
                                }
                                hasBeginCgmsPair = false
                            }else{
                                if( message.operation== 3){
                                    hasBeginCgmsPair = false
                                    WaitDialog.dismiss()
                                }
                            }
                        }

                    }else if(message.operation== 8960){
                        //退出闭环状态
                        hasBeginCgmsPair = false
                        WaitDialog.dismiss()
                        // On success, clearing smartModeRunStatus means the next unpair or delete
                        // tap goes straight to its confirmation dialog instead of the
                        // close-auto-mode prompt. Event 101 is also recorded.
                        if(message.isSuccess){
                            MessageNotifyDialog.show(activity as AppCompatActivity,
                                getString2(R.string.title_auto_close))
                            LogUtils.error("退出闭环成功")
                            PumpManager.get().smartModeRunStatus=false
                            EventManager.get().saveEvent(101)
                        }

                    }else if(message.operation==6){
                        // Only a failure of operation 6 is acted on, and it is handled as an
                        // unpair. A success is ignored.
                        if(!message.isSuccess){
                            hasBeginCgmsPair = false
                            CgmManager.get().clearTransmitter()


                            PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS,
                                resources.getString(R.string.status_unpair_succ))
                            val handle= Handler(Looper.getMainLooper())
                            handle.postDelayed(Runnable{
                                activity?.finish()
                            },1500)
                        }

                    }else if(message.operation==AidexXOperation.DELETE_BOND || message.operation==5){
                        // Either outcome ends the pending request and closes the wait dialog.
                        // Success goes through unpairSucc; failure shows an error dialog and keeps
                        // the screen open.
                        hasBeginCgmsPair = false
                        WaitDialog.dismiss()
                        if(message.isSuccess){
                            unpairSucc()
                        }else{
                            LogUtils.error("CGM开始解除配对失败")
                            MessageNotifyDialog.show(activity, resources.getString(R.string.status_unpair_error))
                        }
                    }
                }

            })
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag that the unpair confirmation set in CgmManager, so it does not outlive
        // this screen.
        CgmManager.get().hasCgmsUnpair=false
    }
    fun unpairSucc(){
        val cgm = CgmManager.get().cgmModel
        // The serial is captured first and recorded with event 119, with an empty string used when
        // there is no model.
        val sn = cgm?.entity?.deviceSn
        LogUtils.data("CGM解配成功")
        CgmManager.get().clearTransmitter()
        PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS,
            resources.getString(R.string.status_unpair_succ))
        EventManager.get().saveEvent(119, sn ?: "")
        val handle= Handler(Looper.getMainLooper())
        handle.postDelayed(Runnable{
            activity?.finish()
        },1500)


    }
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btn_unpair -> {
                // While smart mode is running, the unpair is not sent. The user is first asked to
                // close auto mode, and 500 ms after confirming, setAutoMode(false) is sent and a
                // wait dialog is shown.
                if(PumpManager.get().smartModeRunStatus){
                    MessageSubmitDialog.showCloseAutoMode(activity as AppCompatActivity) {
                        val handle= Handler(Looper.getMainLooper())
                        handle.postDelayed(Runnable{
                            LogUtils.data("退出闭环状态")
                            PumpManager.get().pumpModel?.controller?.setAutoMode(false)
                            WaitDialog.show(activity, getString(R.string.pump_setting))
                        }, 500)
                    }
                }else{
                    LogUtils.data("CGM开始解除配对")
                    // On confirmation, the pending flag and CgmManager.hasCgmsUnpair are set
                    // before the BLE unpair is requested. The wait dialog stays up until a result
                    // branch in the observer dismisses it.
                    MessageSubmitDialog.showCgmUnPair(activity as AppCompatActivity,
                        {
                            hasBeginCgmsPair = true
                        mCgmModel?.unpair()
                        CgmManager.get().hasCgmsUnpair = true
                        WaitDialog.show(activity, getString(R.string.connect_cgms),true, 60000)
                    })
                    }

            }
            R.id.button_delete -> {
                if(PumpManager.get().smartModeRunStatus){
                    MessageSubmitDialog.showCloseAutoMode(activity as AppCompatActivity) {
                        val handle= Handler(Looper.getMainLooper())
                        handle.postDelayed(Runnable{
                            LogUtils.BLE_ERROR("退出闭环状态")
                            // In this path the pending flag is set during the auto-mode step, so
                            // failures of operations 1 to 3 arriving then show a toast.
                            hasBeginCgmsPair = true
                            PumpManager.get().pumpModel?.controller?.setAutoMode(false)
                            WaitDialog.show(activity, getString(R.string.pump_setting))
                        }, 500)
                    }
                }else{
                    // Delete sends no BLE request: the transmitter is cleared locally, a success
                    // tip is shown and the activity finishes.
                    MessageSubmitDialog.showDeleteCGMS(activity as AppCompatActivity) {
                        CgmManager.get().clearTransmitter()
                        PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS,
                            resources.getString(R.string.status_unpair_succ))
                        val handle= Handler(Looper.getMainLooper())
                        handle.postDelayed(Runnable{
                            activity?.finish()
                         },200)


                        activity?.finish()
                    }
                }
            }
        }
    }





}
