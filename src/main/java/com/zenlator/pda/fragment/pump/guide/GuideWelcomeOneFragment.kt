/*
 * First guide page: its only action is a next button that closes the hosting activity.
 */
package com.zenlator.pda.fragment.pump.guide

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideWelcomeOneBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment

class GuideWelcomeOneFragment : BaseFragment() {
    private var _binding: FrgGuideWelcomeOneBinding? = null

    private val binding: FrgGuideWelcomeOneBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guide_welcome_one

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super so that base-class setup reading binding finds it set.
        _binding = FrgGuideWelcomeOneBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnNext.setOnClickListener(this)
    }

    /**
     * Runs the base click handling first, then finishes the activity this fragment lives in.
     */
    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        activity?.finish()
        Intent(Constants.FRAG_GUIDE_WELCOME_CONFIG)
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
