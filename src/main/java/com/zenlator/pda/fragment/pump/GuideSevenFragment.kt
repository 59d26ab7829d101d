/*
 * Puts the connected pump's serial number into the txt_guide_seven text and shows it in
 * txtCancelControl.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideSevenBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager

class GuideSevenFragment : BaseFragment() {

    private var _binding: FrgGuideSevenBinding? = null
    private val binding get() = _binding!!
    override fun getLayoutResId() = R.layout.frg_guide_seven

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideSevenBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // If there is no pump model, entity or serial number, the text view keeps its layout
        // default.
        PumpManager.get().pumpModel?.entity?.deviceSn?.let {
            binding.txtCancelControl.text = String.format(getString(R.string.txt_guide_seven),it)
        }
    }

    override fun initData() {}
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
