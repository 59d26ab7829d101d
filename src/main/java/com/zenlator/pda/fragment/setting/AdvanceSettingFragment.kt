/*
 * Shows the advanced pump settings screen and saves changes made on it: insulin action time, two
 * calculator switches, and the upper and lower target glucose. Values come from two places: pump
 * option entries, read by type 0, 1 and 2 in setConfig, and the ObjectBox mode object, which the
 * switches and dialogs change and save through upDateMode. The labels are refreshed in onResume,
 * after a restore to defaults, and after each edit. A pumpOptionsRecover event starts the restore.
 * AppPumpManager's uploadPumpSettings is called when the fragment is destroyed.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgAdvanceSettingBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.AlertGlucoseSettingDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog

class AdvanceSettingFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgAdvanceSettingBinding? = null
    /**
     * Non-null view of _binding, usable only between onViewCreated and onDestroyView. Reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_advance_setting

    override fun onResume() {
        super.onResume()
        // Refreshes the option labels every time the screen comes back, so values edited on
        // another screen show here.
        setConfig()
    }

    override fun onPause() {
        super.onPause()
        // Clears the static dialog callback so a glucose picked after the fragment leaves the
        // foreground is not written through this fragment.
        AlertGlucoseSettingDialog.notify = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated so it is already set for anything the
        // base class runs from there.
        _binding = FrgAdvanceSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AlertGlucoseSettingDialog.notify = null
        _binding = null
    }

    /**
     * Restores defaults, but only when smart mode is not running. Otherwise it only shows a notice
     * and changes nothing.
     */
    private fun recoverOptions() {
        if (PumpManager.get().smartModeRunStatus) {
            LogUtils.data("自动模式运行中")
            MessageNotifyDialog.show(
                activity as AppCompatActivity,
                getString(R.string.notify_update_limit_auto)
            )
        } else {
            MessageSubmitDialog.recoverPumpBolusCalSetting(activity as AppCompatActivity) {
                val box =
                    ObjectBox.getInstance().pumpOptionEntityBox
                // Clears every stored pump option entry, so setConfig no longer finds values for
                // types 0, 1 and 2. Their labels are reset to the placeholder text here because
                // setConfig only overwrites labels when a value exists.
                box.removeAll()
                val mode = ObjectBox.getInstance().mode
                mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY = null
                mode.DEFAULT_ADVANCE_CH20_SENSTIVITY = null
                mode.DEFAULT_ADVANCE_INSULIN_TIME = 0f
                mode.ORDER_GLUCOSE = null //用户设置医嘱血糖
                mode.ORDER_GLUCOSE_LOW = null
                mode.DEFAULT_ADVANCE_CAL_RESEON = true
                mode.DEFAULT_ADVANCE_BIG_CAL = false
                binding.settingBasel.setTextDesc(getString(R.string.conent_wait_setting))
                binding.settingSensitivity.setTextDesc(getString(R.string.conent_wait_setting))
                binding.settingIob.setTextDesc(getString(R.string.conent_wait_setting))
                // The switches are set after the mode fields change. Their listeners then see the
                // restored values. With DEFAULT_ADVANCE_BIG_CAL false, that listener takes its off
                // path.
                binding.setting6.aSwitch.isChecked = mode.DEFAULT_ADVANCE_CAL_RESEON
                binding.setting4.aSwitch.isChecked = mode.DEFAULT_ADVANCE_BIG_CAL
                binding.setting5.setTextDesc(getString(R.string.conent_wait_setting))
                binding.setting7.setTextDesc(getString(R.string.conent_wait_setting))
                PdaTipDialog.show(
                    activity,
                    PdaTipDialog.TYPE.SUCCESS,
                    resources.getString(R.string.status_recover_succ)
                )
                // Saves the restored mode only after the UI is reset, then reloads the option
                // labels.
                ObjectBox.getInstance().upDateMode(mode)
                setConfig()
            }
        }
    }

    private fun setConfig() {
        val option1 = PumpManager.get().getPumpOptionFromType(0)
        val option2 =
            PumpManager.get().getPumpOptionFromType(1)
        val option3 = PumpManager.get().getPumpOptionFromType(2)
        LogUtils.data("option1 :" + option1)
        LogUtils.data("option2 :" + option2)
        LogUtils.data("option3 :" + option3)
        // A label is updated only when the option exists and its rawValue1 is non-zero. Otherwise
        // the label keeps whatever text it already had.
        if (option1 != null && !option1.rawValue1!!.isZero()) {
            binding.settingBasel.setTextDesc(
                option1.rawValue1?.toIsfValue()?.toISFFormat()
                    .toString() + UnitManager.iobUnit()
            )
        }
        if (option2 != null && !option2.rawValue1!!.isZero()) {
            binding.settingSensitivity.setTextDesc(option2.rawValue1?.let { To1Num(it) }.toString() + getString(R.string.unit_gu))
        }
        if (option3 != null && !option3.rawValue1!!.isZero()) {
            // Shows rawValue1 and rawValue2 on two lines, each converted for display and followed
            // by the glucose unit.
            binding.setting7.setTextDesc(
                option3.rawValue1?.toGlucoseValue()?.toGlucoseFormatter()
                    .toString() + UnitManager.glucoseUnit() + "\n" + option3.rawValue2?.toGlucoseValue()
                    ?.toGlucoseFormatter() + UnitManager.glucoseUnit()
            )
        }
    }

    override fun initView(view: View) {
        val mode = ObjectBox.getInstance().mode
        // Zero means the insulin action time was never set, so the label keeps its placeholder
        // text.
        if (mode.DEFAULT_ADVANCE_INSULIN_TIME != 0f) {
            binding.settingIob.setTextDesc(
                To1Num(mode.DEFAULT_ADVANCE_INSULIN_TIME)
                    .toString() + getString(R.string.unit_hour)
            )
        }
        // The initial state is set before the listener is attached, so loading the stored value
        // does not save it again.
        binding.setting6.aSwitch.isChecked = mode.DEFAULT_ADVANCE_CAL_RESEON
        binding.setting6.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            mode.DEFAULT_ADVANCE_CAL_RESEON = isChecked
            LogUtils.data("用户操作负校准因子...." + isChecked)
            ObjectBox.getInstance().upDateMode(mode)
        }
        binding.setting4.aSwitch.isChecked = mode.DEFAULT_ADVANCE_BIG_CAL
        binding.setting4.aSwitch.setOnCheckedChangeListener { _, b ->
            if (b) {
                // The calculator switch can turn on only when every value it needs is set. The
                // checks run in order: insulin sensitivity, carb ratio, both target glucose
                // bounds, and insulin action time. The first missing value shows its message and
                // stops the check.
                if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY == null) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.tip_advance_1)
                    )
                    // Unchecking the switch here runs this same listener again with false. That
                    // pass takes the off path and stores DEFAULT_ADVANCE_BIG_CAL as false.
                    binding.setting4.aSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY == null) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.tip_advance_2)
                    )
                    binding.setting4.aSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (mode.ORDER_GLUCOSE == null || mode.ORDER_GLUCOSE_LOW == null) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.tip_advance_3)
                    )
                
                    binding.setting4.aSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if (mode.DEFAULT_ADVANCE_INSULIN_TIME == 0f) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        this.getString(R.string.setting_Ch20)
                    )
                    binding.setting4.aSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
            }
            LogUtils.data("用户操作大剂量计算器开关...." + b)
            if (!b) {
                // Turning the calculator off calls recoverlowGlucoseAlertInit on the current CGM
                // model. The call is skipped when there is no model.
                CgmManager.get().cgmModel?.recoverlowGlucoseAlertInit()
            }
            // Reached when the switch is turned off, or turned on with all prerequisites present.
            // The new state is then saved.
            mode.DEFAULT_ADVANCE_BIG_CAL = b
            ObjectBox.getInstance().upDateMode(mode)
        }
        binding.settingBasel.setOnClickListener(this)
        binding.settingSensitivity.setOnClickListener(this)
        binding.settingIob.setOnClickListener(this)
        binding.setting5.setOnClickListener(this)
        binding.setting7.setOnClickListener(this)
        binding.setting6.setOnClickListener(this)
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so the observer follows the fragment's
        // lifecycle. Every posted value starts the restore, whatever its Boolean content.
        LiveEventBus.get("pumpOptionsRecover", Boolean::class.java).observe(this)
        {
            //恢复默认设置
            LogUtils.data("恢复默认设置")
            recoverOptions()
        }
    }

    override fun onSingleClick(view: View) {
        // The mode is read fresh on each click. The dialog callbacks below change and save this
        // instance.
        val mode = ObjectBox.getInstance().mode
        when (view.id) {
            R.id.setting_6 -> {
            }

            R.id.setting_7 -> {
                // The number passed here matches the option type that setConfig shows in this row.
                // Rows basel and sensitivity use 0 and 1.
                Intent(Constants.FRAG_SETTING_ADVCANCE_UPDATE, 2)
            }

            R.id.setting_5 -> {
                //目标血糖上限
                AlertGlucoseSettingDialog().show(
                    GlucoseRulerWidget.RulerType.ADVANCE, activity as AppCompatActivity,
                    (mode.ORDER_GLUCOSE ?: 5f)
                )
                // The callback is stored in a static field and outlives this call. onPause and
                // onDestroyView clear it, and the guard below skips the update if the fragment or
                // its view is gone.
                AlertGlucoseSettingDialog.notify = setNotify@{ type: GlucoseRulerWidget.RulerType?, glucose: Float ->
                    if (isAdded && this@AdvanceSettingFragment.view != null && _binding != null) {
                        if (mode.ORDER_GLUCOSE_LOW != null) {
                            // Rejects an upper target below the stored lower one. For example,
                            // with a lower target of 4.0 and a pick of 3.5, the message shows and
                            // nothing is saved. A value equal to the lower target is accepted.
                            if (mode.ORDER_GLUCOSE_LOW!! > glucose) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity, getString(
                                        R.string.tip_limit_high
                                    )
                                )
                                return@setNotify
                            }
                        }
                        LogUtils.data("用户设置目标血糖上限...." + glucose)
                        // The picked value is stored as it comes from the dialog. It is converted
                        // with toGlucoseValue only for display.
                        mode.ORDER_GLUCOSE = glucose
                        binding.setting5.setTextDesc(
                            glucose.toGlucoseValue().toGlucoseFormatter()
                                .toString() + UnitManager.glucoseUnit()
                        )
                        ObjectBox.getInstance().upDateMode(mode)
                    }
                }
            }

            R.id.setting_basel -> {
                // Blocked while smart mode runs, as the restore is.
                if (PumpManager.get().smartModeRunStatus) {
                    MessageNotifyDialog.show(
                        activity,
                        this.getString2(R.string.content_smartmode_unset_isf)
                    )
                } else {
                    Intent(Constants.FRAG_SETTING_ADVCANCE_UPDATE, 0)
                }
            }

            R.id.setting_sensitivity -> {
                Intent(Constants.FRAG_SETTING_ADVCANCE_UPDATE, 1)
            }

            R.id.setting_iob -> {
                // Insulin action time cannot be changed while smart mode runs.
                if (PumpManager.get().smartModeRunStatus) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        this.getString2(R.string.content_auto_alert_iobtime)
                    )
                } else {
                    // Opens with the current time preselected; 0 means not yet set. The chosen
                    // value is stored in hours, shown through To1Num, and saved at once.
                    BottomSelectDialog.show(
                        requireActivity(),
                        10,
                        mode.DEFAULT_ADVANCE_INSULIN_TIME,
                        getString(R.string.setting_advance_t3) + "（" + getString(R.string.unit_hour) + "）"
                    ) { time ->
                        LogUtils.data("用户设置活性胰岛素时间...." + time)
                        mode.DEFAULT_ADVANCE_INSULIN_TIME = time
                        binding.settingIob.setTextDesc(
                            To1Num(time)
                                .toString() + getString(R.string.unit_hour)
                        )
                        ObjectBox.getInstance().upDateMode(mode)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called once the fragment is destroyed, after any edits made on this screen have been
        // saved to the mode.
        AppPumpManager.getInstance().uploadPumpSettings()
    }
}
