/*
 * Lets the user turn fast bolus and advanced bolus calculation on or off and pick the fast-bolus
 * increment. initData reads the mode entity once, and both switch listeners change that same
 * object and save it with upDateMode. The increment dialog works on a fresh read instead. The
 * increment row is the only view given this fragment as click listener, which is why onSingleClick
 * checks no id.
 */
package com.zenlator.pda.fragment.pump.guide

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideWelcomeFourBinding
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.widget.BottomSelectDialog

class GuideWelcomeFourFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgGuideWelcomeFourBinding? = null

    internal val binding: FrgGuideWelcomeFourBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guide_welcome_four

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideWelcomeFourBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {}

    override fun initData() {
        var mode: ModeEntity = ObjectBox.getInstance().mode
        // Checked state is set before the listeners are attached, so loading it does not write the
        // mode back.
        binding.settingBigRateFast.aSwitch.isChecked = mode.DEFAULT_BIGNUM_FAST
        binding.settingBigRateFast.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mode.DEFAULT_BIGNUM_FAST = isChecked
            ObjectBox.getInstance().upDateMode(mode)

        }
        binding.setting4.aSwitch.isChecked = mode.DEFAULT_ADVANCE_BIG_CAL
        binding.setting4.aSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            mode.DEFAULT_ADVANCE_BIG_CAL = isChecked
            ObjectBox.getInstance().upDateMode(mode)

        }
        // The increment is shown as stored, without To1Num formatting.
        binding.settingBigRateFast2.setTextDesc("${mode.DEFAULT_BIGNUM_ADD}${getString(R.string.unit_u)}")
        binding.settingBigRateFast2.setOnClickListener(this)
    }

    override fun onSingleClick(v: View) {
        val mode = ObjectBox.getInstance().mode
        BottomSelectDialog.show(
            requireActivity(),
            5,
            mode.DEFAULT_BIGNUM_ADD,
            getString(R.string.title_bolus_fast_add) + "（" + getString(R.string.unit_u) + "）"
        ) {
            // Stores the picked increment, saves the mode and updates the row text.
            mode.DEFAULT_BIGNUM_ADD = it
            ObjectBox.getInstance().upDateMode(mode)
            binding.settingBigRateFast2.setTextDesc("${it}${getString(R.string.unit_u)}")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
