/*
 * Shows the air-exhaust guide image for the current pump model, then adjusts its layout or starts
 * its animation. The drawable is chosen by comparing pumpModel with exact float values. The same
 * value then picks the follow-up step. For 1F and 2F, 25dp side margins and a 15dp top margin are
 * converted to pixels and applied. For 1.5F, the frame animation is started.
 */
package com.zenlator.pda.fragment.pump.storage

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideFourBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.DensityUtils

class GuideStorageFourFragment:BaseFragment() {
    private var _binding: FrgGuideFourBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_four

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideFourBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Read once, so the image choice and the branch below act on the same model value.
        val model = DeviceManager.get().pumpModel
        binding.ivGuide.setImageResource(
            when(model){
                // Exact float matches: 2F and 1.5F get their own drawables, while any other value,
                // including 1F, passes 0 and leaves the view without an image.
                2F->
                    R.drawable.animation_pump_exhaust_air_onehalf_04

                1.5F->
                    R.drawable.animation_pump_exhaust_air_onehalf_02

                else->
                    0
            }
        )
        if (model == 1F) {
            val params = binding.ivGuide.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = DensityUtils.dip2px(context, 25f)
            params.rightMargin = DensityUtils.dip2px(context, 25f)
            params.topMargin = DensityUtils.dip2px(context, 15f)
            // The changed params are assigned back so the view applies the new margins; the cast
            // above requires ivGuide to sit in a LinearLayout.
            binding.ivGuide.layoutParams = params
        } else if (model == 1.5F) {
            // The cast requires the 1.5F drawable chosen above to be a frame animation.
            val animationDrawable = binding.ivGuide.drawable as AnimationDrawable
            animationDrawable.start()
        } else if (model == 2F) {
            val params = binding.ivGuide.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = DensityUtils.dip2px(context, 25f)
            params.rightMargin = DensityUtils.dip2px(context, 25f)
            params.topMargin = DensityUtils.dip2px(context, 15f)
            binding.ivGuide.layoutParams = params
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
