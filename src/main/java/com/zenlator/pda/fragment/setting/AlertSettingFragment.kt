/*
 * Shows and edits alert settings. Most switches and intervals are kept as local preferences
 * through SaveUtils, the high and low glucose thresholds live in the ObjectBox mode record, and
 * the auto-mode low-glucose threshold lives on the pump. Each pump change is a set call followed
 * by a read call, and the screen commits the pump value only when the read reply with operation
 * 4879 arrives through the "MessageAll" bus in registerEvent. Three fields link the steps:
 * hasRecoverOptions turns that reply into a full reset, hasUpdateAutoHypoValue decides where a
 * threshold dialog result goes, and mTimeGetSetting stops switch changes made by code from sending
 * pump commands. The threshold dialog reports back through a shared static callback that this
 * fragment installs and clears along with its view.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgAlertSettingBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.GlucoseRulerWidget.RulerType
import com.zenlator.pda.widget.PumpSingleBottomDialog
import com.zenlator.pda.widget.dialog.AlertGlucoseSettingDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class AlertSettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Backing field for the view binding. It is set in onViewCreated and nulled in onDestroyView,
     * so it is non-null only while the view exists.
     */
    private var _binding: FrgAlertSettingBinding? = null
    /**
     * Throws NullPointerException if read outside that window, which is why the dialog callback
     * checks _binding directly instead of using this getter.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_alert_setting
    }

    /**
     * True from the moment a confirmed reset is sent to the pump until the next 4879 reply or a
     * failed operation 1 to 3. While it is true, that reply finishes the reset through recoverSucc
     * instead of updating the auto low row.
     */
    var hasRecoverOptions = false
    /**
     * Refuses to run while the pump's smart mode is running. Otherwise it asks for confirmation,
     * and with a paired pump it writes 79.200005, which is the 4.4 default times 18. It then
     * requests a read so that the reply completes the reset.
     */
    private fun recoverOptions() {
        if(PumpManager.get().smartModeRunStatus){
            LogUtils.data("自动模式运行中")
            MessageNotifyDialog.show(activity as AppCompatActivity, getString(R.string.notify_update_limit_auto))
            return
        }
        MessageSubmitDialog.recoverPumpAlertSetting(activity as AppCompatActivity) {
            if (PumpManager.get().pumpModel != null) {
                hasRecoverOptions = true
                //恢复默认低血糖阈值 4.4 mmol/L
                PumpManager.get().pumpModel?.controller?.setHypoAlertThreshold(79.200005F)
                // The read produces the 4879 reply that, with hasRecoverOptions set, calls
                // recoverSucc. On success, nothing else in this fragment dismisses the wait
                // dialog.
                PumpManager.get().pumpModel?.controller?.getHypoAlertThreshold()
                WaitDialog.show(activity, getString2(R.string.pump_setting))
            } else {
                MessageNotifyDialog.show(activity, getString(R.string.notify_pump_unpair))
            }
        }
    }

    /**
     * Removing each key makes the getters in setConfig fall back to their defaults. After a reset
     * the screen shows a 60 min high interval, a 15 min low interval, 20 min signal-loss times, a
     * 12 h sensor reminder, alert mode index 3 and the auto low alert on at 4.4.
     */
    fun recoverSucc() {
        //自动模式低血糖提醒
        SaveUtils.removeKey("enableAutoCgmAlertLow")
        //自动模式低血糖阈值
        SaveUtils.removeKey("autoLowGlucoseValue")
        //注射泵断线提醒
        SaveUtils.removeKey("enablePumpAlertSignlMiss")
        // 血糖持续高提醒
        SaveUtils.removeKey("enableCgmAlertPersistentHighBg")
        // 血糖断线提醒
        SaveUtils.removeKey("enableCgmAlertSignlMiss")
        //更换药物提醒使能
        SaveUtils.removeKey("changeReservoirEnable")
        //更换基座提醒使能
        SaveUtils.removeKey("changeBaseplateEnable")
        //注射泵断线提醒时间
        SaveUtils.removeKey("pumpSignlMissTime")
        //血糖高提醒使能
        SaveUtils.removeKey("enableCgmAlertHigh")
        //血糖低提醒使能
        SaveUtils.removeKey("enableCgmAlertLow")
        //快升使能
        SaveUtils.removeKey("enableCgmAlertRise")
        //快降使能
        SaveUtils.removeKey("enableCgmAlertFall")
        //血糖提醒方式
        SaveUtils.removeKey("pdaAlertMode")
        //高血糖提醒频率
        SaveUtils.removeKey("cgmHighInterval")
        //低血糖提醒频率
        SaveUtils.removeKey("cgmLowInterval")
        //血糖断线提醒时间
        SaveUtils.removeKey("cgmSignlMiss")
        //更换传感器提醒时间
        SaveUtils.removeKey("cgmRemainAlert")
        PdaTipDialog.show(
            activity, PdaTipDialog.TYPE.SUCCESS,
            resources.getString(R.string.status_recover_succ)
        )
        //恢复血糖
        var muItem = ObjectBox.getInstance().getMode()
        // The mode-record thresholds are reset separately because they are not stored under any
        // SaveUtils key.
        muItem.DEFAULT_HYPO = Constants.DEFAULT_CGMS_HYPO
        muItem.DEFAULT_HYPER = Constants.DEFAULT_CGMS_HYPER
        ObjectBox.getInstance().upDateMode(muItem)
        // Stamping the time before setConfig matters because the auto low switch listener from the
        // previous setConfig is still attached. When setConfig changes the switch state, that
        // listener sees under 50 ms have passed and sends no pump commands.
        mTimeGetSetting = System.currentTimeMillis()
        setConfig()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created from the inflated view before the super call, so it already
        // exists for anything that call triggers.
        _binding = FrgAlertSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // setConfig fills the screen from saved values before registerEvent starts listening for
        // pump replies that may overwrite them.
        setConfig()
        registerEvent()
    }

    /**
     * Time of the last code-driven update of the auto low switch. Its listener ignores changes
     * within 50 ms of this time. It starts at 0, so the first user tap always passes.
     */
    var mTimeGetSetting: Long = 0
    /**
     * Reads every setting with its default, fills the rows and attaches the listeners. It runs
     * again after a reset and replaces the earlier listeners. Most switches write straight to
     * SaveUtils, while the auto low switch goes through the pump.
     */
    fun setConfig() {
        //自动模式低血糖提醒开关
        val enableAutoLow =
            SaveUtils.getBoolean("enableAutoCgmAlertLow", true)
        binding.settingAutoLowAlert.aSwitch.isChecked = enableAutoLow
        binding.settingAutoLowAlertValue.visibility = if (enableAutoLow) View.VISIBLE else View.GONE
        // A user toggle sends the new threshold to the pump and reads it back. The local keys for
        // this switch change only when the 4879 reply arrives.
        binding.settingAutoLowAlert.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (PumpManager.get().pumpModel == null) {
                MessageNotifyDialog.show(activity, getString(R.string.notify_pump_unpair))
                // Without a paired pump nothing is sent, and the switch is put back to its
                // previous state.
                binding.settingAutoLowAlert.aSwitch.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            // For example, a change 30 ms after the 4879 handler set the switch is treated as
            // code-driven and skipped, while a change 2 s later is handled as a user tap.
            if (System.currentTimeMillis() - mTimeGetSetting > 50) {
                WaitDialog.show(activity, getString(R.string.pump_connect))
                if (isChecked) {
                    val autoLowGlucose =
                        SaveUtils.getFloat("autoLowGlucoseValue", 4.4f)
                    // The pump takes the threshold times 18, so the 4.4 default is sent as 79.2.
                    PumpManager.get().pumpModel?.controller?.setHypoAlertThreshold(
                        autoLowGlucose * 18f
                    )
                } else {
                    LogUtils.data("关闭自动模式低血糖开关")
                    // Zero is the off marker; the read handler treats a zero reply as the alert
                    // being disabled.
                    PumpManager.get().pumpModel?.controller?.setHypoAlertThreshold(0f)
                }
                PumpManager.get().pumpModel?.controller?.getHypoAlertThreshold()
                // Undoes the tap on screen, so the switch keeps showing the last known pump state
                // until the read reply sets it.
                binding.settingAutoLowAlert.aSwitch.isChecked = !isChecked
            }
        }
        // Holds the last nonzero value saved from a pump read, or 4.4 if none is stored. It is
        // kept in the unit of that default and converted for display by toGlucoseValue.
        val autoLowGlucose = SaveUtils.getFloat("autoLowGlucoseValue", 4.4f)
        binding.settingAutoLowAlertValue.setTextDesc("< ${autoLowGlucose.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")

        var muItem = ObjectBox.getInstance().getMode()

        // The whole CGM alert block is hidden when the device has no CGM function, although its
        // settings are still loaded below.
        binding.llCgmsAlert.visibility =
            if (DeviceManager.get().hasCgmFunction()) View.VISIBLE else View.GONE

        //注射泵断线提醒
        var pumpSignlMiss = SaveUtils.getBoolean("enablePumpAlertSignlMiss", true)
        // Each time or threshold row is shown only while its switch is on. The switch listeners
        // further down keep the rows in step with later toggles.
        binding.settingPumpMiss.visibility = if (pumpSignlMiss) View.VISIBLE else View.GONE
        binding.settingPumpMissSwitch.aSwitch.isChecked = pumpSignlMiss

        //持续高血糖提醒
        var persistentHigh = SaveUtils.getBoolean("enableCgmAlertPersistentHighBg", true)
        binding.settingAlertPersistentHighSg.aSwitch.isChecked = persistentHigh

        //血糖断线提醒
        var cgmSignlMiss = SaveUtils.getBoolean("enableCgmAlertSignlMiss", true)
        binding.settingCgmLoss.visibility = if (cgmSignlMiss) View.VISIBLE else View.GONE
        binding.settingCgmLossSwitch.aSwitch.isChecked = cgmSignlMiss

        //更换药物提醒
        var changeReservoirEnable =
            SaveUtils.getBoolean("changeReservoirEnable", false)
        // Unlike the other switches, the reservoir and baseplate reminders default to off.
        binding.settingChangeReservoir.aSwitch.isChecked = changeReservoirEnable
        binding.settingChangeReservoir.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put("changeReservoirEnable", isChecked)
        }

        //更换基座提醒
        var changeBaseplateEnable =
            SaveUtils.getBoolean("changeBaseplateEnable", false)
        binding.settingChangeAttachBase.aSwitch.isChecked = changeBaseplateEnable
        binding.settingChangeAttachBase.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put("changeBaseplateEnable", isChecked)
        }

        //注射泵断线提醒时间
        var pumpSignlTime = SaveUtils.getInt("pumpSignlMissTime", 20)
        binding.settingPumpMiss.setTextDesc("$pumpSignlTime${getString(R.string.unit_min)}")

        //高血糖提醒打开开关
        var alertHigh = SaveUtils.getBoolean("enableCgmAlertHigh", true)
        binding.settingAlertHigh.aSwitch.isChecked = alertHigh
        binding.settingCgmHighInterval.visibility = if (alertHigh) View.VISIBLE else View.GONE
        binding.settingCgmHigh.visibility = if (alertHigh) View.VISIBLE else View.GONE
        //低血糖提醒打开开关
        var alertLow = SaveUtils.getBoolean("enableCgmAlertLow", true)
        binding.settingAlertLow.aSwitch.isChecked = alertLow
        binding.settingCgmLowInterval.visibility = if (alertLow) View.VISIBLE else View.GONE
        binding.settingCgmLow.visibility = if (alertLow) View.VISIBLE else View.GONE

        //快升打开开关
        var alertRise = SaveUtils.getBoolean("enableCgmAlertRise", true)
        binding.settingAlertRise.aSwitch.isChecked = alertRise

        //快降打开开关
        var alertFall = SaveUtils.getBoolean("enableCgmAlertFall", true)
        binding.settingAlertFall.aSwitch.isChecked = alertFall

        //提醒方式
        var alertMode = SaveUtils.getInt("pdaAlertMode", 3)
        // The saved value is an index into the alert_mode array, with a default of 3, so any
        // stored value must be a valid index into that array.
        binding.settingAlertMode.setTextDesc(resources.getStringArray(R.array.alert_mode)[alertMode])

        //高血糖提醒频率
        binding.settingCgmHighInterval.setTextDesc("${SaveUtils.getInt("cgmHighInterval", 60)}${getString2(R.string.unit_min)}")

        //低血糖提醒频率
        binding.settingCgmLowInterval.setTextDesc("${SaveUtils.getInt("cgmLowInterval", 15)}${getString2(R.string.unit_min)}")


        //高血糖提醒阈值
        binding.settingCgmHigh.setTextDesc("> ${muItem.DEFAULT_HYPER.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
        //低血糖提醒阈值
        binding.settingCgmLow.setTextDesc("< ${muItem.DEFAULT_HYPO.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
        //血糖断线提醒阈值
        var cgmsSignlMiss = SaveUtils.getInt("cgmSignlMiss", 20)
        binding.settingCgmLoss.setTextDesc("${cgmsSignlMiss}${getString(R.string.unit_min)}")
        //更换传感器提醒阈值
        var cgmsRemaingAlert = SaveUtils.getInt("cgmRemainAlert", 12)
        binding.settingAlertExpired.setTextDesc("${cgmsRemaingAlert}${getString(R.string.unit_hour)}")

        // These rows carry the ids that onSingleClick matches to open their pickers.
        binding.settingCgmHighInterval.setOnClickListener(this)
        binding.settingCgmLowInterval.setOnClickListener(this)
        binding.settingPumpMiss.setOnClickListener(this)
        binding.settingAlertMode.setOnClickListener(this)
        binding.settingCgmHigh.setOnClickListener(this)
        binding.settingCgmLow.setOnClickListener(this)
        binding.settingCgmLoss.setOnClickListener(this)
        binding.settingAlertExpired.setOnClickListener(this)
        binding.settingAutoLowAlertValue.setOnClickListener(this)

        // The callback is installed here as well as in onResume, so it is bound as soon as the
        // view is filled.
        setupAlertGlucoseDialogNotify()

        binding.settingAlertPersistentHighSg.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put("enableCgmAlertPersistentHighBg", isChecked)
        }

        binding.settingPumpMissSwitch.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.settingPumpMiss.visibility = if (isChecked) View.VISIBLE else View.GONE
            SaveUtils.put("enablePumpAlertSignlMiss", isChecked)
        }
        binding.settingCgmLossSwitch.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.settingCgmLoss.visibility = if (isChecked) View.VISIBLE else View.GONE
            SaveUtils.put("enableCgmAlertSignlMiss", isChecked)
        }
        // Hiding the threshold and interval rows only affects the screen; their saved values stay
        // untouched.
        binding.settingAlertHigh.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.settingCgmHigh.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.settingCgmHighInterval.visibility = if (isChecked) View.VISIBLE else View.GONE
            SaveUtils.put("enableCgmAlertHigh", isChecked)
        }
        binding.settingAlertLow.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.settingCgmLow.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.settingCgmLowInterval.visibility = if (isChecked) View.VISIBLE else View.GONE
            SaveUtils.put("enableCgmAlertLow", isChecked)
        }
        binding.settingAlertRise.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put("enableCgmAlertRise", isChecked)
        }
        binding.settingAlertFall.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put("enableCgmAlertFall", isChecked)
        }

    }

    /**
     * Starts false, so threshold dialog results go to the mode record unless the auto low row was
     * the last one opened.
     */
    var hasUpdateAutoHypoValue = false
    private fun registerEvent() {
        // Observes BLE messages for as long as this fragment's lifecycle allows. Only operations 1
        // to 3, 4879 and 8975 are acted on, and every other operation is ignored.
        LiveEventBus
            .get("MessageAll", BleMessage::class.java)
            .observe(this) {
                // Moves to the UI thread and drops the message if the fragment is no longer added,
                // because every branch touches the views or resources.
                activity?.runOnUiThread {
                    var value: Float
                    if (!isAdded) return@runOnUiThread
                    when (it.operation) {
                        1, 2, 3 -> {
                            // A failed operation 1, 2 or 3 aborts any pending update or reset by
                            // clearing both flags, so a later 4879 reply is treated as a plain
                            // read. Successful ones fall through with no effect.
                            if (!it.isSuccess) {
                                hasUpdateAutoHypoValue = false
                                hasRecoverOptions = false
                                WaitDialog.dismiss()
                                context?.let { ctx ->
                                    toast(getString(R.string.content_contect_error), ctx, Toast.LENGTH_SHORT)
                                }
                                return@runOnUiThread
                            }
                        }
                        //读取低血糖阈值结果
                        4879 -> {
                            WaitDialog.dismiss()
                            hasUpdateAutoHypoValue = false
                            // A reset in progress ends here. recoverSucc reloads everything, so
                            // the value in this reply is not applied.
                            if (hasRecoverOptions) {
                                hasRecoverOptions = false
                                recoverSucc()
                                return@runOnUiThread
                            }
                            // The reply bytes form a big-endian integer that is divided by 18. For
                            // example, raw 79 gives about 4.39, and raw 0 gives 0.
                            value = ByteUtils.byteArrayToIntBigEndian(it.data) / 18.0f
                            LogUtils.data("获取低血糖阈值:$value")
                            binding.settingAutoLowAlertValue.setTextDesc("< ${value.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
                            // Set before the switch changes, so its listener sees under 50 ms and
                            // sends nothing back to the pump.
                            mTimeGetSetting = System.currentTimeMillis()
                            val enable = value != 0f
                            binding.settingAutoLowAlert.aSwitch.isChecked = enable
                            binding.settingAutoLowAlertValue.visibility =
                                if (!enable) View.GONE else View.VISIBLE
                            SaveUtils.put("enableAutoCgmAlertLow", enable)
                            //自动模式低血糖阈值
                            if (enable) {
                                SaveUtils.put("autoLowGlucoseValue", value)
                            }
                        }
                        //设置低血糖提醒结果
                        8975 -> {
                            // Only logged; the read request that follows the set updates the
                            // screen.
                            LogUtils.data("设置低血糖提醒成功")
                        }
                        else -> {}
                    }
                }
            }
    }

    override fun initData() {
        LiveEventBus
            .get("pumpOptionsRecover", java.lang.Boolean.TYPE)
            .observe(this) {
                LogUtils.data("恢复默认设置")
                recoverOptions()
            }
    }

    override fun onSingleClick(v: View) {
        // The mode record is read on each click so the threshold dialogs open at the stored
        // values.
        var muItem = ObjectBox.getInstance().getMode()
        when (v.id) {
            R.id.setting_auto_lowAlert_value -> {
                if (PumpManager.get().pumpModel == null) {
                    MessageNotifyDialog.show(activity, getString(R.string.notify_pump_unpair))
                    return
                }
                // The dialog opens at the saved auto low threshold, which defaults to 4.4 if
                // nothing is stored.
                var autoLowGlucose = SaveUtils.getFloat("autoLowGlucoseValue", 4.4f)
                // This routes the next dialog result in setupAlertGlucoseDialogNotify to the pump
                // instead of the local mode record. It stays set until a 4879 reply, a failed
                // operation 1–3 or opening a local threshold dialog clears it.
                hasUpdateAutoHypoValue = true
                AlertGlucoseSettingDialog().show(
                    RulerType.HYPO,
                    activity as AppCompatActivity,
                    autoLowGlucose
                )
            }
            R.id.setting_cgm_high_interval -> {
                var cgmHighRemind = SaveUtils.getInt("cgmHighInterval", 60)
                // The callback saves the chosen value truncated to whole minutes and updates the
                // row. Nothing is sent to the pump.
                PumpSingleBottomDialog.show(
                    requireActivity(), 30, cgmHighRemind.toFloat(),
                    getString2(R.string.content_alert_hyper_interval) + "（${getString2(R.string.unit_min)}）"
                ) {
                    SaveUtils.put("cgmHighInterval", it.toInt())
                    binding.settingCgmHighInterval.setTextDesc("${it.toInt()}${getString2(R.string.unit_min)}")
                    LogUtils.BLE_ERROR("高血糖提醒频率  $it" + "分钟")
                }
            }
            R.id.setting_cgm_low_interval -> {
                var cgmLowRemind = SaveUtils.getInt("cgmLowInterval", 15)
                PumpSingleBottomDialog.show(
                    requireActivity(), 31, cgmLowRemind.toFloat(),
                    getString2(R.string.content_alert_hypo_interval) + "（${getString2(R.string.unit_min)}）"
                ) {
                    SaveUtils.put("cgmLowInterval", it.toInt())
                    binding.settingCgmLowInterval.setTextDesc("${it.toInt()}${getString2(R.string.unit_min)}")
                    LogUtils.BLE_ERROR("低血糖提醒频率  $it" + "分钟")
                }
            }
            R.id.setting_pump_miss -> {
                val missTime = SaveUtils.getInt("pumpSignlMissTime", 20)
                // The same local-only pattern applies to the pump signal-loss time, which defaults
                // to 20 minutes.
                PumpSingleBottomDialog.show(
                    requireActivity(), 26, missTime.toFloat(),
                    getString2(R.string.content_pump_signlmiss) + "（${getString2(R.string.unit_min)}）"
                ) {
                    SaveUtils.put("pumpSignlMissTime", it.toInt())
                    binding.settingPumpMiss.setTextDesc("${it.toInt()}${getString2(R.string.unit_min)}")
                    LogUtils.BLE_ERROR("用户设置泵体信号丢失时间为  $it" + "分钟")
                }
            }
            R.id.setting_alert_mode -> {
                val alertModeInt = SaveUtils.getInt("pdaAlertMode", 3)
                // Runs only while attached to an activity. The picked index is both shown from
                // alert_mode and saved, so it must be within that array.
                activity?.let { fragmentActivity ->
                    PumpSingleBottomDialog.showSelect(
                        fragmentActivity, 27, alertModeInt, getString(R.string.content_alert_mode)
                    ) {
                        binding.settingAlertMode.setTextDesc(
                            resources.getStringArray(
                                R.array.alert_mode
                            )[it]
                        )
                        SaveUtils.put("pdaAlertMode", it)
                    }
                }
            }
            R.id.setting_cgm_high -> {
                hasUpdateAutoHypoValue = false
                // Opens at the mode-record value. The result goes to the local branch of the
                // dialog callback, which updates only the HYPER field.
                AlertGlucoseSettingDialog().show(
                    RulerType.HYPER,
                    activity as AppCompatActivity,
                    muItem.DEFAULT_HYPER
                );
            }
            R.id.setting_cgm_low -> {
                hasUpdateAutoHypoValue = false
                AlertGlucoseSettingDialog().show(
                    RulerType.HYPO,
                    activity as AppCompatActivity,
                    muItem.DEFAULT_HYPO
                );
            }
            R.id.setting_cgm_loss -> {
                var cgmSignlMiss = SaveUtils.getInt("cgmSignlMiss", 20)

                // Same local-only pattern using BottomSelectDialog: whole minutes are saved and
                // shown.
                BottomSelectDialog.show(
                    requireActivity(),
                    6,
                    cgmSignlMiss.toFloat(),
                    getString(R.string.setting_alert_nomessage) + "（${getString2(R.string.unit_min)}）"
                ) {
                    SaveUtils.put("cgmSignlMiss", it.toInt())
                    binding.settingCgmLoss.setTextDesc("${it.toInt()}${getString(R.string.unit_min)}")
                }
            }
            R.id.setting_alert_expired -> {
                var remainTime = SaveUtils.getInt("cgmRemainAlert", 12)
                // The sensor reminder is stored in whole hours, with a default of 12.
                BottomSelectDialog.show(
                    requireActivity(),
                    7,
                    remainTime.toFloat(),
                    getString(R.string.setting_alert_timelimit) + "（${getString2(R.string.unit_hour)}）"
                ) {
                    SaveUtils.put("cgmRemainAlert", it.toInt())
                    binding.settingAlertExpired.setTextDesc("${it.toInt()}${getString(R.string.unit_hour)}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // notify is a single shared slot, and whichever fragment set it last receives dialog
        // results, so it is reinstalled on each resume.
        setupAlertGlucoseDialogNotify()
    }

    /**
     * The callback posts to the main looper and checks that the fragment is still added with a
     * live view and binding, because the result can arrive after the view is gone.
     */
    private fun setupAlertGlucoseDialogNotify() {
        AlertGlucoseSettingDialog.notify = { type, value ->
            LogUtils.data("value :$value type : $type")
            Handler(Looper.getMainLooper()).post {
                if (!isAdded || view == null || _binding == null) return@post
                // Pump route: the threshold times 18 is sent and then read back. The screen and
                // saved keys change only when the 4879 reply arrives.
                if (hasUpdateAutoHypoValue) {
                    WaitDialog.show(activity, getString(R.string.pump_connect))
                    PumpManager.get().pumpModel?.controller?.setHypoAlertThreshold(value * 18f)
                    PumpManager.get().pumpModel?.controller?.getHypoAlertThreshold()
                } else {
                    var muItem = ObjectBox.getInstance().getMode()
                    // Only the field for the reported ruler type changes, but both rows are
                    // redrawn. A refreshChart event is then posted so listeners elsewhere can
                    // redraw.
                    if (type == RulerType.HYPO) muItem.DEFAULT_HYPO = value
                    else if (type == RulerType.HYPER) muItem.DEFAULT_HYPER = value
                    ObjectBox.getInstance().upDateMode(muItem)
                    binding.settingCgmHigh.setTextDesc("> ${muItem.DEFAULT_HYPER.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
                    binding.settingCgmLow.setTextDesc("< ${muItem.DEFAULT_HYPO.toGlucoseValue().toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
                    LiveEventBus.get<Boolean>("refreshChart").post(true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing notify stops the dialog from calling into this fragment once it has no view;
        // the binding is dropped afterwards.
        AlertGlucoseSettingDialog.notify = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the fragment itself is destroyed, the app settings are uploaded through
        // AppPumpManager.
        AppPumpManager.getInstance().uploadAppSetting()
    }
}
