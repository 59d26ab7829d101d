/*
 * Edits bolus settings in the guide: fast bolus with its increment, advanced bolus calculation,
 * double rate, the maximum bolus and the bolus step. initView wires the switches once. onResume
 * refreshes the step and maximum text from a new read of the mode entity, so a step chosen in the
 * selection screen shows after returning. Changes from the switches and the two dialogs land in
 * the mode object and are saved with upDateMode. onClick dispatches on the three row ids
 * registered here.
 */
package com.zenlator.pda.fragment.pump.guide

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgGuideWelcomeThreeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_NEED_REQUEST
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.PumpSingleBottomDialog

class GuideWelcomeThreeFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgGuideWelcomeThreeBinding? = null

    internal val binding: FrgGuideWelcomeThreeBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guide_welcome_three

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideWelcomeThreeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("ResourceType")
    override fun initView(view: View) {
        binding.settingRateStep.setOnClickListener(this)
        binding.settingRateMax.setOnClickListener(this)
        val mode = ObjectBox.getInstance().mode
        // Switch states are set before their listeners exist, so loading them does not call
        // upDateMode.
        binding.settingBigRateFast.aSwitch.isChecked = mode.DEFAULT_BIGNUM_FAST
        binding.settingDoubleRate.aSwitch.isChecked = mode.DEFAULT_DOUBLE_RATE
        // The increment row is visible only while fast bolus is on, and the listener below keeps
        // that in step.
        binding.settingBigRateFast2.visibility = if (mode.DEFAULT_BIGNUM_FAST) View.VISIBLE else View.GONE
        binding.settingBigRateFast.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mode.DEFAULT_BIGNUM_FAST = isChecked
            binding.settingBigRateFast2.visibility = if (isChecked) View.VISIBLE else View.GONE
            ObjectBox.getInstance().upDateMode(mode)
        }
        binding.setting4.aSwitch.isChecked = mode.DEFAULT_ADVANCE_BIG_CAL
        binding.setting4.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mode.DEFAULT_ADVANCE_BIG_CAL = isChecked
            ObjectBox.getInstance().upDateMode(mode)
        }
        // The increment text goes through To1Num here, unlike the maximum, which is truncated with
        // toInt.
        binding.settingBigRateFast2.setTextDesc(To1Num(mode.DEFAULT_BIGNUM_ADD) + getString(R.string.unit_u))
        binding.settingBigRateFast2.setOnClickListener(this)
    }

    override fun initData() {}

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onResume() {
        super.onResume()
        val mode = ObjectBox.getInstance().mode
        // DEFAULT_BIGNUM_STEP is used as an index into the bolusStep array, so it must lie between
        // 0 and the array size minus one; 0 selects the first entry.
        val bolusStep = resources.getStringArray(R.array.bolusStep)
        val s = bolusStep[mode.DEFAULT_BIGNUM_STEP]
        with(binding) {

            settingRateMax.setTextDesc("${mode.DEFAULT_BIGNUM_MAX.toInt()}${getString(R.string.unit_u)}")
            settingRateStep.setTextDesc("$s${getString(R.string.unit_u)}")
            // The double-rate listener is attached here, after initView has set the switch state,
            // so each resume replaces it with one bound to the fresh mode.
            settingDoubleRate.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                mode.DEFAULT_DOUBLE_RATE = isChecked
                ObjectBox.getInstance().upDateMode(mode)
            }
        }
    }

    override fun onClick(v: View) {
        val mode = ObjectBox.getInstance().mode
        when (v.id) {
            R.id.setting_bigRate_fast2 -> {
                // Reads the mode again for this branch, shadowing the one above.
                val mode = ObjectBox.getInstance().mode
                BottomSelectDialog.show(
                    requireActivity(),
                    5,
                    mode.DEFAULT_BIGNUM_ADD,
                    getString(R.string.title_bolus_fast_add) + "（" + getString(R.string.unit_u) + "）"
                ) {
                    mode.DEFAULT_BIGNUM_ADD = it
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingBigRateFast2.setTextDesc(To1Num(it) + getString(R.string.unit_u))
                }

            }

            R.id.setting_rate_step -> {

                // Opens the selection screen in BaseFragmentActivity instead of a dialog; nothing
                // is saved here, and the row text is refreshed by onResume on return.
                Intent(activity, BaseFragmentActivity::class.java).apply {
                    putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    putExtra(INTENT_FROM_INDEX, 1)
                    putExtra(INTENT_NEED_REQUEST, false)
                }.apply {
                    startActivity(this)
                }
            }

            R.id.setting_rate_max -> {
                // The dialog starts at the current maximum; the callback saves the pick, shows it
                // truncated to a whole number and logs it.
                PumpSingleBottomDialog.show(
                    requireContext(),
                    2,
                    mode.DEFAULT_BIGNUM_MAX,
                    getString(R.string.title_rate_max) + "（" + getString(R.string.unit_u) + "）"
                ) {
                    mode.DEFAULT_BIGNUM_MAX = it
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingRateMax.setTextDesc("${mode.DEFAULT_BIGNUM_MAX.toInt()}${getString(R.string.unit_u)}")
                    LogUtils.BLE_ERROR("用户胰岛素输注设置最大大剂量  $it")

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so no views are held once the view is destroyed.
        _binding = null
    }
}
