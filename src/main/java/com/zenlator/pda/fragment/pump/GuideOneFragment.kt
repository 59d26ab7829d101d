/*
 * Shows an assembly frame animation for pump models 1.0 and 1.5 in place of the static ivGuide
 * image. Any other model keeps the layout's default views.
 */
package com.zenlator.pda.fragment.pump

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideOneBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager

class GuideOneFragment : BaseFragment() {
    private var _binding: FrgGuideOneBinding? = null
    /**
     * Throws if read before onViewCreated binds it or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_one
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideOneBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val model = DeviceManager.get().pumpModel
        // This is an exact float comparison, so only values exactly 1.0f or 1.5f switch the views.
        if (model == 1.0f) {
            binding.ivGuide.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            // Removes the view's background resource so only the animation drawable shows.
            binding.ivGuidePic.setBackgroundResource(0)
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_assemble)
            // The cast needs the drawable resource to be an animation list, and start is called
            // because an AnimationDrawable does not play by itself.
            val anim = binding.ivGuidePic.drawable as AnimationDrawable
            anim.start()
        } else if (model == 1.5f) {
            binding.ivGuide.visibility = View.GONE
            binding.ivGuidePic.visibility = View.VISIBLE
            binding.ivGuidePic.setBackgroundResource(0)
            binding.ivGuidePic.setImageResource(R.drawable.animation_wizard_assemble_onehalf)
            val anim = binding.ivGuidePic.drawable as AnimationDrawable
            anim.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
