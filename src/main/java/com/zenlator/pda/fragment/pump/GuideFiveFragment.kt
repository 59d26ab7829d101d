/*
 * Shows page 0 of GuideChangeStorageFragment's sequence. For pump model 1.0 or 1.5 it hides the
 * static image and plays the matching frame animation; any other model keeps the layout's default
 * views.
 */
package com.zenlator.pda.fragment.pump

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideFiveBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideFiveFragment : BaseFragment() {
    private var _binding: FrgGuideFiveBinding? = null
    /**
     * Throws if read before onViewCreated binds it or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_five
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideFiveBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val model = DeviceManager.get().pumpModel
        // This is an exact float comparison, so only values exactly 1.0f or 1.5f switch the views.
        if (model == 1.0f) {
            binding.ivGuideOne.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_detach)
            // The cast needs the drawable resource to be an animation list, and start is called
            // because an AnimationDrawable does not play by itself.
            val anim = binding.ivGuidePic.drawable as AnimationDrawable
            anim.start()
        }else if(model==1.5f){
            binding.ivGuideOne.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_detach_onehalf)
            val anim = binding.ivGuidePic.drawable as AnimationDrawable
            anim.start()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
