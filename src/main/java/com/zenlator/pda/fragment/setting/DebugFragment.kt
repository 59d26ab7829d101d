/*
 * Hosts a debug settings screen. A CountDownTimer started on attach refreshes the clock label
 * every second until onDestroy. initView wires each row to a system action, a pump controller
 * command or a stored preference, and the factory-mode and network switches take their starting
 * state from SaveUtils. A main-looper handler can re-arm itself to call setMode(1) at random
 * intervals until onDetach. initData listens on the "MessageAll" bus and, when operation 1, 2 or 3
 * fails, shows a toast, clears hasConnectBle and closes the wait dialog.
 */
package com.zenlator.pda.fragment.setting

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgDebugSettingBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

class DebugFragment : BaseFragment() {
    private var _binding: FrgDebugSettingBinding? = null
    private val binding get() = _binding!!

    var countDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using Long.MAX_VALUE as the length means onFinish is never reached in practice, so the
        // timer acts as a 1 s ticker that only stops through cancel in onDestroy.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick is posted to the UI thread before it touches the view.
                activity?.runOnUiThread {
                    binding.txtCurrentTime.text = Date().dateAndTime2()
                }
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_debug_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before delegating to the base class, so any base code run from
        // onViewCreated already finds it bound.
        _binding = FrgDebugSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Set true by a confirmed enable and false by a confirmed disable, so it records the requested
     * mode rather than a state reported by the pump.
     */
    var hasFactoryMode = false

    override fun initView(view: View) {
        binding.txtVersion.text =
            "Version " + DeviceHelper.installVersion() + "." + DeviceHelper.installVersionCode() + "(" + (if (NetworkUtil.isNetworkAvailable(activity)) "网络可用" else "网络不可用") + ")"
        binding.settingSerial.setOnClickListener {
            val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            startActivity(intent)
        }
        binding.settingPumpTestConnnect.setOnClickListener {
            // Checking hasMessages(1) keeps a single self-rescheduling chain, so repeated clicks
            // while a message is pending add nothing.
            if (!handler.hasMessages(1)) handler.sendEmptyMessage(1)
        }
        binding.settingPumpTempBasal.setOnClickListener {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // Enabling is requested only when the adapter is off; an adapter that is already
            // enabled is left alone.
            if (!mBluetoothAdapter.isEnabled) {
                LogUtils.data("蓝牙重启...")
                mBluetoothAdapter.enable()
            }
        }
        binding.rlSettingExport.setOnClickListener {
            context?.let {
                PumpManager.get().exportData(it)
                PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, "导出成功 /storage/emulated/0/Android/data/")
            }
        }
        ObjectBox.getInstance().mode
        // The timestamp taken here is the reference for MIN_CLICK_TIME below and is not updated on
        // later toggles.
        mCurTime = System.currentTimeMillis()
        val isChecked = SaveUtils.getBoolean("pdaFactoryEnable", false)
        binding.setting8.aSwitch.isChecked = isChecked
        binding.setting8.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // A toggle more than 200 ms after initView opens the confirmation dialog and puts
                // the switch back to unchecked; the pump receives setFactoryMode(1) only from the
                // dialog callback. A change within 200 ms, for example at 150 ms, is kept as
                // checked.
                if (System.currentTimeMillis() - mCurTime > MIN_CLICK_TIME) {
                    MessageSubmitDialog.openTest(activity as AppCompatActivity, {
                        hasFactoryMode = true
                        WaitDialog.show(activity, getString(R.string.txt_connect_pump))
                        hasConnectBle = true
                        PumpManager.get().pumpModel?.controller?.setFactoryMode(1)
                    })
                    binding.setting8.aSwitch.isChecked = false
                } else {
                    binding.setting8.aSwitch.isChecked = true
                }
            } else {
                // This mirrors the enable path: after 200 ms the switch is restored to checked and
                // setFactoryMode(0) waits for confirmation, while an earlier change stays
                // unchecked.
                if (System.currentTimeMillis() - mCurTime > MIN_CLICK_TIME) {
                    MessageSubmitDialog.openTest(activity as AppCompatActivity, {
                        WaitDialog.show(activity, getString(R.string.txt_connect_pump))
                        hasFactoryMode = false
                        hasConnectBle = true
                        PumpManager.get().pumpModel?.controller?.setFactoryMode(0)
                    })
                    binding.setting8.aSwitch.isChecked = true
                } else {
                    binding.setting8.aSwitch.isChecked = false
                }
            }
        }

        binding.settingPumpSerial.setOnClickListener {
            Intent(Constants.FRAG_PDA_SETTING_SERIAL_DEBUG)
        }
        binding.settingPumpAlert.setOnClickListener {
            Intent(Constants.FRAG_DEBUG_PUMP_ALERT)
        }
        binding.settingPumpHistory.setOnClickListener {
            Intent(Constants.FRAG_DEBUG_PUMPHISTORY)
        }
        val hasNet3GEnable = SaveUtils.getBoolean("pdaNetWork3GEnable", false)
        binding.settingNetwork.aSwitch.isChecked = hasNet3GEnable
        binding.settingNetwork.aSwitch.setOnCheckedChangeListener { _,isChecked ->
            val intent = Intent()
            // The broadcast is explicit, addressed by component name to a receiver in the phone
            // package.
            intent.component = ComponentName("com.android.phone", "com.android.services.telephony.netchange.NetworkStateChangeReceiver")
            intent.action = "com.android.services.telephony.CHANGE_NETWORK_STATE"
            intent.putExtra("network_state",if (!isChecked) 1 else 0)//0为开启网络，1为关闭网络
            requireContext().sendBroadcast(intent)
            // The stored value is the switch state itself, so the next initView restores it
            // without asking the phone service.
            SaveUtils.put("pdaNetWork3GEnable", isChecked)
        }
        binding.settingPumpAuto.setOnClickListener {
            // The three controller calls are issued back to back in this order, and each one is
            // skipped silently when pumpModel or controller is null.
            PumpManager.get().pumpModel?.controller?.setAutoActiveCode("0123456789")
            PumpManager.get().pumpModel?.controller?.getAutoActiveState()
            PumpManager.get().pumpModel?.controller?.setAutoFunction(0)
        }
    }

    /**
     * Set in initView and compared against MIN_CLICK_TIME, in milliseconds, by the factory-mode
     * switch.
     */
    var mCurTime: Long = 0
    val MIN_CLICK_TIME = 200
    override fun initData() {
        // observe(this) ties the subscription to the fragment's lifecycle, so it needs no manual
        // removal.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            activity?.runOnUiThread {
                when (it.operation) {
                    // Operations 1, 2 and 3 share one failure path: a toast, clearing
                    // hasConnectBle and dismissing the wait dialog opened by the factory switch. A
                    // success on any of them changes nothing here.
                    1 -> {
                        if (it.isSuccess) {

                        } else {
                            context?.let { ctx -> toast(getString(R.string.content_contect_error), ctx, 0) }
                            hasConnectBle = false
                            WaitDialog.dismiss()
                        }
                    }

                    2 -> {
                        if (!it.isSuccess) {
                            context?.let { ctx -> toast(getString(R.string.content_contect_error), ctx, 0) }
                            hasConnectBle = false
                            WaitDialog.dismiss()
                        }
                    }

                    3 -> {
                        if (!it.isSuccess) {
                            context?.let { ctx -> toast(getString(R.string.content_contect_error), ctx, 0) }
                            hasConnectBle = false
                            WaitDialog.dismiss()
                        }
                    }

                    5124 -> {
                        // data is forced non-null, so a 5124 message must carry a payload, which
                        // is only logged as hex.
                        LogUtils.data("获取临时基础率成功 ${ByteUtils.binaryToHexString(it.data!!)}")
                    }

                    else ->{

                    }
                }
            }

        }
    }

    // Repeatedly triggers a pump connection test at a random 1-15 s interval
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each delivery sends setMode(1) and then schedules the next one, so the loop ends
            // only when message 1 is removed.
            PumpManager.get().pumpModel?.controller?.setMode(1)
            // The range includes both ends; for example, h = 7 reschedules after 7000 ms.
            val h = (1..15).random()
            LogUtils.error("$h S 测试一次蓝牙连接")
            sendEmptyMessageDelayed(1, h * 1000L)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the queued message 1 stops the loop started from settingPumpTestConnnect.
        handler.removeMessages(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, reading binding throws until onViewCreated binds it again.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here ends the ticker started in onAttach, and nulling it lets a new attach
        // create a fresh one.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
