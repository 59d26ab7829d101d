/*
 * Shows a guide step whose picture follows DeviceManager's pumpModel. For 1.5f it loads a frame
 * animation into ivGuidePic and starts it, for 2.0f it only reveals ivGuide, and for any other
 * value the layout stays as inflated. The binding is set before the base onViewCreated runs and is
 * cleared in onDestroyView.
 */
package com.zenlator.pda.fragment.pump

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideSixBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideSixFragment : BaseFragment() {

    private var _binding: FrgGuideSixBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_six

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideSixBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        if (DeviceManager.get().pumpModel == 1.5f) {
            binding.ivGuidePic.setImageResource(R.drawable.animation_pump_rewinding_onehalf)
            (binding.ivGuidePic.drawable as AnimationDrawable).start()
        } else if (DeviceManager.get().pumpModel == 2.0f) {
            binding.ivGuide.visibility = View.VISIBLE
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
