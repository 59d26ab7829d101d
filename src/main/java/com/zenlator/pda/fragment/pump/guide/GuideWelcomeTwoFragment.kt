/*
 * Lets the user set the pump's maximum and initial basal rates and switch the default temporary
 * basal rate on or off. All three values are read from and written to the mode entity that
 * ObjectBox holds. initData fills both rate rows and the switch from that entity. Tapping a rate
 * row opens a BottomSelectDialog seeded with the current value. Its callback writes the chosen
 * value back to the entity, saves it with upDateMode, refreshes the row text and logs it, so each
 * change is stored at once with no separate save step.
 */
package com.zenlator.pda.fragment.pump.guide

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideWelcomeTwoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.BottomSelectDialog

class GuideWelcomeTwoFragment:BaseFragment(), View.OnClickListener {
    private var _binding: FrgGuideWelcomeTwoBinding? = null
    /**
     * Non-null view of _binding, valid only between onViewCreated and onDestroyView; reading it
     * outside that window throws because of the !! operator.
     */
    private val binding get() = _binding!!


    override fun getLayoutResId(): Int = R.layout.frg_guide_welcome_two

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, so the binding already exists when the base class's
        // onViewCreated handling runs.
        _binding = FrgGuideWelcomeTwoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.settingMaxBaserate.setOnClickListener(this)
        binding.settingInitBaserate.setOnClickListener(this)
    }

    override fun initData() {
        val modeEntity = ObjectBox.getInstance().mode
        binding.settingMaxBaserate.setTextDesc(modeEntity.PUMP_BASERATE_MAX.To3Num()+ getString(R.string.unit_uhour))
        binding.settingInitBaserate.setTextDesc(modeEntity.PUMP_BASERATE_INIT.To3Num()+ getString(R.string.unit_uhour))
        // The switch is set before its listener is attached, so loading the stored value does not
        // trigger a save back to ObjectBox.
        binding.settingTempBaserate.aSwitch. isChecked= modeEntity.DEFAULT_BASERATE_TEMP
            binding.settingTempBaserate.aSwitch. setOnCheckedChangeListener { buttonView, isChecked ->
                modeEntity.DEFAULT_BASERATE_TEMP = isChecked
                ObjectBox.getInstance().upDateMode(modeEntity)

            }


    }

    override fun onSingleClick(v: View) {
        // The entity is fetched again on each click, so the dialog opens with the current mode
        // values rather than ones captured when the view was built.
        val modeEntity = ObjectBox.getInstance().mode
        when (v.id) {
            R.id.setting_init_baserate -> {
                // 21: selection dialog type for the initial basal rate
                BottomSelectDialog.show(
                    requireActivity(),
                    21,
                    modeEntity.PUMP_BASERATE_INIT,
                    getString(R.string.title_basel_init)+getString2(R.string.unit_newline)+"（"+getString(R.string.unit_uhour)+"）"
                ) { mValue: Float ->
                    modeEntity.PUMP_BASERATE_INIT= mValue
                    // The value is stored first, then shown with the same u/hour suffix that
                    // initData uses, so the row matches what was saved.
                    ObjectBox.getInstance().upDateMode(modeEntity)
                    binding.settingInitBaserate.setTextDesc(mValue.To3Num()+getString(R.string.unit_uhour))
                    LogUtils.BLE_ERROR("用户胰岛素输注设置初始基础率  $mValue")
                }
            }
            R.id.setting_max_baserate -> {
                // 13: selection dialog type for the maximum basal rate
                BottomSelectDialog.show(
                    requireActivity(),
                    13,
                    modeEntity.PUMP_BASERATE_MAX,
                    getString(R.string.title_basel_max)+"（"+getString(R.string.unit_uhour)+"）"
                ) { mValue: Float ->
                    modeEntity.PUMP_BASERATE_MAX= mValue
                    ObjectBox.getInstance().upDateMode(modeEntity)
                    binding.settingMaxBaserate.setTextDesc(mValue.To3Num()+getString(R.string.unit_uhour))
                    LogUtils.BLE_ERROR("用户胰岛素输注设置最大基础率  ${mValue.To3Num()}")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy; any later use of
        // binding throws.
        _binding = null
    }

}
