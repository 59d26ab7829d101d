/*
 * Builds the settings screen and runs its one multi-step flow, the factory reset. initView hides
 * rows by device capability and routes row taps through onSingleClick, which opens dialogs or
 * starts the reset. recoverSystem picks one of four branches from the current CGM and pump state.
 * Those branches set hasConnectPump and hasConnectBle, then the "MessageAll" observer in initData
 * reacts to the resulting BLE replies. On success or failure it re-enters recoverSystem by
 * clicking the recover row again, so the reset advances one stage per pass until the full local
 * wipe.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.BleAdapter
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.activity.WelcomeActivity
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.databinding.FrgSettingBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.connectErrorToast
import com.zenlator.pda.widget.PumpSingleBottomDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

class SettingFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgSettingBinding? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Counts quick taps on the hidden debug view; see debug().
     */
    var mDevClickNum = 0
    /**
     * True while a pump-side reset step waits for a reply. A connection failure then offers the
     * unpair-and-retry dialog instead of only a toast.
     */
    var hasConnectPump = false
    var hasRecoverSystem = false

    override fun getLayoutResId(): Int {
        return R.layout.frg_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSettingBinding.bind(view)
        // The binding is set before calling super, so it is usable from this point on.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Without the CGM function the display row is hidden, so its click case cannot fire.
        if (!DeviceManager.get().hasCgmFunction()) {
            binding.rlSettingDisplay.visibility = View.GONE
        }
        binding.llServerConfig.visibility =
            if (DeviceManager.get().hasJianTangFunction())
                View.VISIBLE else View.GONE
        // The stored unit index, defaulting to 0, indexes straight into the cgmGlucoseUnit array,
        // so it must stay within that array's bounds.
        val glucoseUnit = SaveUtils.getInt("glucoseUnit", 0)
        binding.txtGlucoseUnit.text =
            resources.getStringArray(R.array.cgmGlucoseUnit)[glucoseUnit]

        binding.llServerConfig.setOnClickListener(this)
        binding.rlSettingUser.setOnClickListener(this)
        binding.rlSettingDate.setOnClickListener(this)
        binding.rlSettingDisplay.setOnClickListener(this)
        binding.rlSettingLanguage.setOnClickListener(this)
        binding.rlSettingScreen.setOnClickListener(this)
        binding.rlSettingSystem.setOnClickListener(this)
        binding.llDebugMode.setOnClickListener(this)
        binding.rlSettingRecover.setOnClickListener(this)
        binding.rlSettingNetwork.setOnClickListener(this)
        binding.rlGlucoseUnit.setOnClickListener(this)
        binding.viewDebug.setOnClickListener(this)
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.ll_server_config -> {
                Intent(Constants.FRAG_JIANTANG_SERVER_CONFIG)
            }

            R.id.rl_setting_user -> {
                Intent(Constants.FRAG_SETTING_USER)
            }

            R.id.rl_setting_date -> {
                Intent(Constants.FRAG_USER_DATETIME)
            }

            R.id.rl_setting_display -> {
                Intent(Constants.FRAG_SETTING_CHANGE_MODE)
            }

            R.id.rl_setting_language -> {
                Intent(Constants.FRAG_SETTING_LANGUAGE)
            }

            R.id.rl_setting_screen -> {
                Intent(Constants.FRAG_SETTING_DISPLAY)
            }

            R.id.rl_setting_system -> {
                Intent(Constants.FRAG_SETTING_ABOUTSYSTEM)
            }

            R.id.ll_debug_mode -> {
                Intent(Constants.FRAG_DEBUG)
            }

            R.id.rl_setting_network -> {
                Intent(Constants.FRAG_JIANTANG_NETWORL_CONFIG)
            }

            R.id.view_debug -> {
                debug()
            }

            R.id.rl_setting_recover -> {
                recoverSystem()
            }

            R.id.rl_glucose_unit -> {
                selectGlucoseUnit()
            }
        }
    }

    fun selectGlucoseUnit() {
        // The stored index preselects the current choice in the picker.
        val glucoseUnit = SaveUtils.getInt("glucoseUnit", 0)
        activity?.let { act ->
            PumpSingleBottomDialog.showSelect(
                act,
                32,
                glucoseUnit,
                act.getString(R.string.setting_glucose_unit)
            ) { position ->
                LogUtils.data("language position ：$position")
                val unit = UnitManager.glucoseUnitByIndex(position)
                // A choice equal to the current unit changes nothing: no event is posted and no
                // upload happens.
                if (unit != UnitManager.getGlucoseUnit()) {
                    UnitManager.setGlucoseUnit(unit)
                    binding.txtGlucoseUnit.text =
                        act.resources.getStringArray(R.array.cgmGlucoseUnit)[position]
                    // Other screens listen on "glucoseUnitChange" to redraw values in the new
                    // unit.
                    LiveEventBus.get<Boolean>("glucoseUnitChange").post(true)
                    AppPumpManager.getInstance().uploadAppSetting()
                }
            }
        }
    }

    fun debug() {
        // The count grows while ClickNotFast.isNotFast reports false for the 2000 ms window and
        // resets to 0 when it reports true.
        mDevClickNum = if (!ClickNotFast.isNotFast(
                "debug",
                Date().time,
                2000L
            )
        ) mDevClickNum + 1 else 0

        // Only after more than 5 counted taps, that is on the sixth in a row, does the debug row
        // appear. It is never hidden again here.
        if (mDevClickNum > 5) {
            binding.llDebugMode.visibility = View.VISIBLE
        }
    }

    /**
     * Branches are checked in order: linked CGM, then running pump, then paired pump, then full
     * wipe. hasCheckPump=false, used after the rewind reply, skips the running-pump check so the
     * next pass reaches the unpair branch.
     */
    fun recoverSystem(hasCheckPump: Boolean = true) {
        if (CgmManager.get().isLinkCGMS) {
            MessageSubmitDialog.recoverSysRemoveCgm(activity as AppCompatActivity) {
                Intent(Constants.FRAG_FUNCTION_CGMS)
            }
        } else if (PumpManager.get().hasPumpRunning() && hasCheckPump) {
            // Confirming starts a pump rewind. The observer then waits for operation 9222 before
            // calling recoverSystem(false).
            MessageSubmitDialog.recoverSys0(activity as AppCompatActivity) {
                // Both flags must be set before the command goes out, or the observer ignores the
                // reply.
                hasConnectPump = true
                hasConnectBle = true
                WaitDialog.show(activity, getString(R.string.pump_rewinding))
                PumpManager.get().setRewinding()
            }
        } else if (PumpManager.get().pumpModel != null) {
            MessageSubmitDialog.recoverSys1(activity as AppCompatActivity) {
                hasConnectPump = true
                hasConnectBle = true
                // The wait dialog is given 60 * 1000L, i.e. 60000 ms, alongside true. Operation 5
                // or a connection failure dismisses it earlier.
                WaitDialog.show(activity, getString(R.string.pump_setting), true, 60 * 1000L)
                val pumpModel = PumpManager.get().pumpModel
                val key = pumpModel?.controller?.key
                LogUtils.data("unpair: " + ByteUtils.binaryToHexString(key))
                // If the controller lost its key, the key and access id are copied back from the
                // stored entity so unpair can still be sent.
                if (key == null) {
                    PumpManager.get().pumpModel?.let {
                        it.controller?.key = it.entity.encryptionKey
                        it.controller?.id = it.entity.accessId
                        LogUtils.data("key丢失,重设置key" + it.entity.encryptionKey)
                    }
                }
                PumpManager.get().pumpModel?.controller?.unpair()
                (PdaBleAdapter3.getInstance() as PdaBleAdapter3).setEnableRetryConnect(
                    false)
            }
        } else {
            MessageSubmitDialog.recoverSys(activity as AppCompatActivity) {
                LogUtils.data("用户点击恢复出厂设置....")
                // Only hasConnectBle stays true in this branch, so a connection failure from here
                // shows a toast but not the retry dialog.
                hasConnectPump = false
                BleAdapter.getInstance().executeStopScan()
                hasConnectBle = true

                PumpManager.get().pumpModel?.controller?.unregister()
                PumpManager.get().pumpModel?.controller?.setMac(null)
                PumpManager.get().pumpModel?.controller?.setSn(null)
                PumpManager.get().pumpModel?.controller?.setName(null)
                PumpManager.get().pumpModel = null

                CgmManager.get().clearTransmitter()
                ObjectBox.getInstance().removeAll()
                // Keep the chosen language across the reset
                val position = LanguageManager.getAppLanguagePosition()
                // clearAll wipes every saved value, so the language position must be read before
                // this line.
                SaveUtils.clearAll(requireContext())
                PumpManager.get().recover()
                // Applied after clearAll and PumpManager.recover so the restored language is not
                // wiped again.
                LanguageManager.setAppLanguage(context, position)
                LiveEventBus.get<Boolean>("pumpRecover").post(true)
                val currentActivity = activity
                if (currentActivity != null) {
                    // The host activity is finished and the app restarts at WelcomeActivity with
                    // the cleared state.
                    currentActivity.finish()
                }
                startActivity(
                    Intent(
                        context,
                        WelcomeActivity::class.java
                    )
                )
            }
        }
    }

    override fun initData() {
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this) { bleMessage ->
                if (!hasConnectBle) {
                    return@observe
                }
                activity?.runOnUiThread {
                    when (bleMessage.getOperation()) {
                        // Failures of operations 1, 2 and 3 are handled; their successes are
                        // ignored here.
                        1, 2, 3 -> if (!bleMessage.isSuccess()) {
                            if (hasConnectBle) context?.let { connectErrorToast(it) }
                            if (hasConnectPump) {
                                Handler(Looper.getMainLooper()).post {
                                    // Confirming unpairs locally, then clicks the recover row.
                                    // recoverSystem then sees no pumpModel state it must talk to
                                    // and can fall through to the local wipe.
                                    MessageSubmitDialog.recoverConnectError(
                                        activity as AppCompatActivity
                                    ) {
                                        PumpManager.get().pumpUnPair()
                                        LiveEventBus.get<Boolean>("pumpUnpair")
                                            .post(true)
                                        binding.rlSettingRecover.performClick()
                                    }
                                }
                                // Both flags are cleared, so later replies are ignored until a new
                                // step re-arms them.
                                hasConnectPump = false
                            }
                            hasConnectBle = false
                            WaitDialog.dismiss()
                        }

                        5 -> {
                            // Cleared on every operation 5 reply. A failed unpair therefore just
                            // stops listening, with the wait dialog left to its timeout.
                            hasConnectBle = false
                            if (bleMessage.isSuccess()) {
                                Handler(Looper.getMainLooper()).post {
                                    WaitDialog.dismiss()
                                    MessageNotifyDialog.show(
                                        activity as AppCompatActivity,
                                        getString(R.string.status_unpair_succ)
                                    )
                                }
                                // After a successful unpair the pump is released locally and the
                                // recover row is clicked again to continue the reset.
                                PumpManager.get().pumpUnPair()
                                LiveEventBus.get<Boolean>("pumpUnpair").post(true)
                                binding.rlSettingRecover.performClick()
                            }
                        }

                        // Pump rewind finished: stop the pump, then continue the reset
                        9222 -> {
                            LogUtils.data("推杆回退成功")
                            // enableReciverAD stays false until onDetach sets it back to true.
                            PumpManager.get().enableReciverAD = false
                            PumpManager.get()
                                .pumpRunStatus = (
                                    PumpRunState.STOP
                                        .value
                                )
                            // The next pass runs 2000 ms later with hasCheckPump=false, so it
                            // skips the running-pump branch even if state has not settled.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    run {
                                        WaitDialog.dismiss()
                                        recoverSystem(false)
                                    }
                                }, 2000
                            )
                        }
                    }
                }
            }
    }

    override fun onDetach() {
        super.onDetach()
        // Restores both switches that the reset flow turns off.
        PumpManager.get().enableReciverAD = true
        (PdaBleAdapter3.getInstance() as PdaBleAdapter3).setEnableRetryConnect(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Settings are uploaded each time the fragment is destroyed, not only when a value
        // changed.
        AppPumpManager.getInstance().uploadAppSetting()
    }
}
