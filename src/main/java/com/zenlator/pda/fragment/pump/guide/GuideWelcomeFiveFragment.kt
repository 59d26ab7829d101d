/*
 * Shows and edits the low-reservoir alert threshold, the auto-stop switch and its duration, and
 * two change reminders during the guide. The mode entity is read fresh from ObjectBox on each
 * resume and on each click. Switch listeners or dialog callbacks change it in place and write it
 * back with upDateMode. The two reminder switches bypass the mode entity and persist booleans
 * through SaveUtils instead. Clicks go through onClick, which branches on the two row ids
 * registered in onResume.
 */
package com.zenlator.pda.fragment.pump.guide

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideWelcomeFiveBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.PumpSingleBottomDialog

class GuideWelcomeFiveFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgGuideWelcomeFiveBinding? = null

    internal val binding: FrgGuideWelcomeFiveBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guide_welcome_five

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super so that anything the base call reaches through binding finds
        // it non-null.
        _binding = FrgGuideWelcomeFiveBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {}

    /**
     * Listeners and row text are set here rather than in initView, so they are applied again with
     * the current mode each time the page comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val mode = ObjectBox.getInstance().mode
        with(binding) {
            settingMedLowAlert.setOnClickListener(this@GuideWelcomeFiveFragment)
            settingAutoClose2.setOnClickListener(this@GuideWelcomeFiveFragment)
            // toInt drops any fraction, so the threshold shows as a whole number followed by the
            // unit.
            settingMedLowAlert.setTextDesc("${mode.DEFAULT_LOW_MED.toInt()}${getString(R.string.unit_u)}")
            settingAutoClose2.setTextDesc(To1Num(mode.DEFAULT_AUTO_STOP_VALUE) + getString(R.string.unit_hour))
            settingAutoClose.aSwitch.isChecked = mode.DEFAULT_AUTO_STOP
            // The duration row is shown only while auto-stop is on; the switch listener below
            // keeps it in step.
            settingAutoClose2.visibility = if (mode.DEFAULT_AUTO_STOP) View.VISIBLE else View.GONE
            settingAutoClose.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                mode.DEFAULT_AUTO_STOP = isChecked
                settingAutoClose2.visibility = if (isChecked) View.VISIBLE else View.GONE
                ObjectBox.getInstance().upDateMode(mode)
            }

            // Both reminder keys default to false when nothing has been saved yet.
            var reservoirEnable = SaveUtils.getBoolean("changeReservoirEnable", false)
            settingChangeReservoir.aSwitch.isChecked = reservoirEnable
            settingChangeReservoir.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                SaveUtils.put("changeReservoirEnable", isChecked)
            }
            var baseplateEnable = SaveUtils.getBoolean("changeBaseplateEnable", false)
            settingChangeAttachBase.aSwitch.isChecked = baseplateEnable
            settingChangeAttachBase.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                SaveUtils.put("changeBaseplateEnable", isChecked)
            }


        }
    }

    override fun initData() {}

    override fun onClick(v: View) {
        val mode = ObjectBox.getInstance().mode
        when (v.id) {
            // The dialog starts at the current threshold; its callback stores the picked value,
            // persists the mode, refreshes the row and logs the change.
            R.id.setting_med_lowAlert -> {
                PumpSingleBottomDialog.show(
                    requireActivity(),
                    3,
                    mode.DEFAULT_LOW_MED,
                    getString(R.string.title_med_lowAlert) + "（" + getString(R.string.unit_u) + "）"
                ) {
                    mode.DEFAULT_LOW_MED = it
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingMedLowAlert.setTextDesc("${it.toInt()}${getString(R.string.unit_u)}")
                    LogUtils.BLE_ERROR("用户胰岛素输注设置低药量报警阈值  $it")
                }
            }

            R.id.setting_auto_close2 -> {
                BottomSelectDialog.show(
                    requireActivity(),
                    4,
                    mode.DEFAULT_AUTO_STOP_VALUE,
                    getString(R.string.title_auto_stop_unit) + "（" + getString(R.string.unit_hour) + "）"
                ) {
                    mode.DEFAULT_AUTO_STOP_VALUE = it
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingAutoClose2.setTextDesc(To1Num(it) + getString(R.string.unit_hour))
                    LogUtils.BLE_ERROR("用户胰岛素输注设置自动关机  $it")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after its view is gone; binding throws from here
        // until the next onViewCreated.
        _binding = null
    }
}
