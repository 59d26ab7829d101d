/*
 * Closing guide page: it switches guardian mode on through PdaManager while the view is set up,
 * plays the completion animation, and finishes the whole activity when the button is pressed.
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuideSuccBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PdaManager

class GuardianGuideSuccFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianGuideSuccBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun getLayoutResId(): Int {
        return R.layout.frg_guardian_guide_succ
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianGuideSuccBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        PdaManager.get().openGuardianMode()
        // Guardian mode is switched on before the animation starts, without waiting for the user
        // to press the button.
        binding.completeView.startAnim()
        binding.btnNext.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSingleClick(v: View) {
        // Finishing the activity, rather than posting eventNextPage, leaves the guide entirely.
        // Nothing happens if the fragment is already detached.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
