/*
 * Guide page with no button; it advances only when the password layout reports completion through
 * its callback, which posts true on eventNextPage.
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuidePsdBinding
import com.zenlator.pda.fragment.base.BaseFragment

class GuardianGuidePsdFragment : BaseFragment() {

    private var _binding: FrgGuardianGuidePsdBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun getLayoutResId(): Int {
        return R.layout.frg_guardian_guide_psd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianGuidePsdBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        //设置完成密码回调
        val passwordLayout = binding.psdLayout
        // The callback is the only way forward from this page, so nothing is posted to
        // eventNextPage until the password layout invokes it.
        passwordLayout.setCallBack {
            LiveEventBus.get<Boolean>("eventNextPage").post(true)
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the stale binding is not retained.
        _binding = null
    }
}
