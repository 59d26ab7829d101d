/*
 * Guide page with no input: its next button posts true on the eventNextPage bus, the signal the
 * other guide pages here also use to move on.
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuideOneBinding
import com.zenlator.pda.fragment.base.BaseFragment

class GuardianGuideOneFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianGuideOneBinding? = null
    /**
     * checkNotNull makes any use outside the onViewCreated to onDestroyView window fail fast with
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    override fun getLayoutResId(): Int {
        return R.layout.frg_guardian_guide_one
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianGuideOneBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnNext.setOnClickListener(this)
    }

    override fun initData() {
    }


    override fun onSingleClick(v: View) {
        LiveEventBus.get<Boolean>("eventNextPage").post(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }
}
