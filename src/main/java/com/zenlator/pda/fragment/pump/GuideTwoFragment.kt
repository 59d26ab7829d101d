/*
 * Sets the single guide image from DeviceManager's pumpModel, using one drawable for 2.0f and
 * another for 1.5f. The binding is valid only between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideTwoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideTwoFragment : BaseFragment() {

    private var _binding: FrgGuideTwoBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_two

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideTwoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        //1 / 1.5 / 2
        binding.ivGuide.setImageResource(
            when (DeviceManager.get().pumpModel) {

                // Any other pumpModel, including 1.0f, takes the else branch and passes resource
                // id 0, which leaves ivGuide with no image.
                2.0f -> R.drawable.ic_pump_g4_1

                1.5f -> R.drawable.ic_guide_liquid_dripping
                else -> 0
            }
        )

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
