/*
 * Shows a still image on the second guide step, chosen by pump model. 2F and 1.5F each get their
 * own drawable, and any other model passes 0, leaving ivGuide empty.
 */
package com.zenlator.pda.fragment.pump.storage

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideTwoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideStorageTwoFragment:BaseFragment() {
    private var _binding: FrgGuideTwoBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_two

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideTwoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val model = DeviceManager.get().pumpModel
        // when compares the Float pumpModel with exact values, so a model of 1F falls through to
        // the else branch.
        binding.ivGuide.setImageResource(
            when(model){
                2F->
                    R.drawable.ic_pump_g4_1

                1.5F->
                    R.drawable.ic_guide_liquid_dripping

                else->
                    0
            }
        )
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
