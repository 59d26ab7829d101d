/*
 * Shows the frg_cgms_emptys layout with a single pair button, and tapping it calls Intent with
 * FRAG_CGMS_PAIR. The view binding is created in onViewCreated before super runs, so initView can
 * attach the click listener, and it is cleared in onDestroyView.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsEmptysBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment

class NoTransmitterFragment : BaseFragment(), OnClickListener {

    private var _binding: FrgCgmsEmptysBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_emptys
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgCgmsEmptysBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.frgCgmsPair.setOnClickListener(this)
    }


    override fun initData() {

    }

    /**
     * Only frg_cgms_pair is handled; clicks from any other view id fall through with no effect.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.frg_cgms_pair -> {

                Intent(Constants.FRAG_CGMS_PAIR)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, access through binding throws, so nothing should touch views once the view
        // is destroyed.
        _binding = null
    }
}
