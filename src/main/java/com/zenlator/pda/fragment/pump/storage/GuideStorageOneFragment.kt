/*
 * Shows the assembly step of the guide as a frame animation chosen by pump model. For 1f and 1.5f
 * it hides ivGuide, shows ivGuidePic with its background cleared, sets that model's assemble
 * animation and starts it. Any other model leaves the views as they were inflated.
 */
package com.zenlator.pda.fragment.pump.storage

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideOneBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideStorageOneFragment: BaseFragment() {
    private var _binding: FrgGuideOneBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_one

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideOneBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val model = DeviceManager.get().pumpModel

        if (model == 1f) {
            binding.ivGuide.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            // The background is cleared so only the animation shows; the drawable is then cast to
            // AnimationDrawable, so the resource set next must be a frame animation.
            binding.ivGuidePic.setBackgroundResource(0)
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_assemble)
            val animationDrawable = binding.ivGuidePic.drawable as AnimationDrawable

            animationDrawable.start()
        } else if (model == 1.5f) {
            // Same steps as the 1f branch; only the animation resource differs.
            binding.ivGuide.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            binding.ivGuidePic.setBackgroundResource(0)
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_assemble_onehalf)
            val animationDrawable = binding.ivGuidePic.drawable as AnimationDrawable
            animationDrawable.start()
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
