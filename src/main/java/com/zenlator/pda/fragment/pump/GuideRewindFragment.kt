/*
 * Shows the rewind illustration that matches the pump model number from DeviceManager. For model
 * 1.5, a frame animation is set and started. For model 2.0, the static ivGuide image is made
 * visible. For any other value the layout stays as inflated.
 */
package com.zenlator.pda.fragment.pump

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideRewindBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.LogUtils

class GuideRewindFragment : BaseFragment() {

    private var _binding: FrgGuideRewindBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResId() = R.layout.frg_guide_rewind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideRewindBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)
    }
    override fun initView(view: View) {
        val model = DeviceManager.get().pumpModel
        // These are exact float comparisons, so only the values 1.5f and 2.0f pick a picture.
        if (model==1.5f){
            // The animation drawable must be set first, because the next line casts the current
            // drawable to AnimationDrawable.
            binding.ivGuidePic.setImageResource(R.drawable.animation_pump_rewinding_onehalf)
            (binding.ivGuidePic.drawable as AnimationDrawable).start()
        }else if(model==2.0f)
        {
            binding.ivGuide.visibility=View.VISIBLE
        }
        LogUtils.data("GuideRewindFragment 初始化完成")
    }
    override fun initData() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
