/*
 * Shows four glucose alert switches (high, low, rise, fall), loads each from SaveUtils with a
 * default of true, and writes every toggle straight back under the same key. The click handler for
 * Next reads the saved values again rather than the switches. It stops at the first disabled
 * alert, in high, low, rise, fall order, and shows a MessageNotifyDialog for it. Only when all
 * four are on does it post true on the "eventNextPage" LiveEventBus channel. The binding is valid
 * only between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuideThreeBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class GuardianGuideThreeFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianGuideThreeBinding? = null
    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val binding: FrgGuardianGuideThreeBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guardian_guide_three

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super so binding is already set if the base onViewCreated leads
        // into initView, which dereferences it.
        _binding = FrgGuardianGuideThreeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        // The default true means a key never saved counts as enabled, so a fresh install shows all
        // four switches on and passes the Next check.
        val enableHighAlert: Boolean =
            SaveUtils.getBoolean("enableCgmAlertHigh", true)
        binding.settingAlertHigh.aSwitch.isChecked = enableHighAlert

        val enableLowAlert: Boolean =
            SaveUtils.getBoolean("enableCgmAlertLow", true)
        binding.settingAlertLow.aSwitch.isChecked = enableLowAlert

        val enableRise: Boolean =
            SaveUtils.getBoolean("enableCgmAlertRise", true)
        binding.settingAlertRise.aSwitch.isChecked = enableRise

        val enableFall: Boolean =
            SaveUtils.getBoolean("enableCgmAlertFall", true)
        binding.settingAlertFall.aSwitch.isChecked = enableFall

        // Listeners are attached only after the saved states are restored, so setting isChecked
        // above does not trigger a redundant write.
        binding.settingAlertHigh.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put(
                "enableCgmAlertHigh",
                isChecked
            )
        }

        binding.settingAlertLow.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put(
                "enableCgmAlertLow",
                isChecked
            )
        }

        binding.settingAlertRise.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put(
                "enableCgmAlertRise",
                isChecked
            )
        }

        binding.settingAlertFall.aSwitch.setOnCheckedChangeListener { _, isChecked ->
            SaveUtils.put(
                "enableCgmAlertFall",
                isChecked
            )
        }

        // Next is the only view routed to this fragment's click handling; the switches save
        // through their own listeners.
        binding.btnNext.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onSingleClick(v: View) {

        // Reading storage instead of the switch gives the same answer, because each toggle is
        // saved as soon as it happens.
        val enableHighAlert: Boolean =
            SaveUtils.getBoolean("enableCgmAlertHigh", true)
        if (!enableHighAlert) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_glucose_high_alert))
            return
        }

        val enableLowAlert: Boolean =
            SaveUtils.getBoolean("enableCgmAlertLow", true)
        if (!enableLowAlert) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_glucose_low_alert))
            return
        }

        val enableRise: Boolean =
            SaveUtils.getBoolean("enableCgmAlertRise", true)
        if (!enableRise) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_glucose_rise_alert))
            return
        }

        val enableFall: Boolean =
            SaveUtils.getBoolean("enableCgmAlertFall", true)
        if (!enableFall) {
            MessageNotifyDialog.show(activity, getString2(R.string.content_glucose_fall_alert))
            return
        }

        // Reached only when none of the four checks returned early.
        LiveEventBus.get<Boolean>("eventNextPage").post(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
