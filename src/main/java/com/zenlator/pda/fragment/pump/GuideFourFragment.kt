/*
 * Shows one static guide image chosen by pump model, set in initData rather than initView.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideFourBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideFourFragment : BaseFragment() {
    private var _binding: FrgGuideFourBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_four
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideFourBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        val model = DeviceManager.get().pumpModel
        // Model 2.0f picks the _04 drawable and 1.5f picks the _02 one. Any other value passes 0,
        // which leaves no image, and no animation is started.
        binding.ivGuide.setImageResource(if (model == 2.0f) R.drawable.animation_pump_exhaust_air_onehalf_04 else if (model == 1.5f) R.drawable.animation_pump_exhaust_air_onehalf_02 else 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
