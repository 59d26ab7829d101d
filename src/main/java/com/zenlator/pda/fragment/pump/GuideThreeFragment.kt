/*
 * Picks the attach animation for a guide step from DeviceManager's pumpModel. The values 1.0f and
 * 1.5f each hide ivGuide, show ivGuidePic and start a different frame animation, while any other
 * value leaves the layout as inflated. The binding lives from onViewCreated, where it is set
 * before the base call, until onDestroyView clears it.
 */
package com.zenlator.pda.fragment.pump

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideThreeBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideThreeFragment : BaseFragment() {

    private var _binding: FrgGuideThreeBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_three

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideThreeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Values are matched exactly, so a value such as 2.0f falls through with no branch taken.
        when (DeviceManager.get().pumpModel) {
            1.0f -> {
                binding.ivGuide.visibility = View.GONE
                binding.ivGuidePic.visibility = View.VISIBLE
                // Resource id 0 removes any background, so only the animated image stays visible.
                binding.ivGuidePic.setBackgroundResource(0)
                binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_attach)
                (binding.ivGuidePic.drawable as AnimationDrawable).start()
            }

            1.5f -> {
                binding.ivGuide.visibility = View.GONE
                binding.ivGuidePic.visibility = View.VISIBLE
                binding.ivGuidePic.setBackgroundResource(0)
                binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_attach_onehalf)
                (binding.ivGuidePic.drawable as AnimationDrawable).start()
            }
        }

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
