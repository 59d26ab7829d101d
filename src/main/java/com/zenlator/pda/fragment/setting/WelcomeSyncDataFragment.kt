/*
 * Welcome step with a single next button that starts MainActivity. It uses the same binding
 * pattern as the settings screen: bound in onViewCreated before the base call, and released in
 * onDestroyView.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.databinding.FrgSettingWelcomeSyncBinding
import com.zenlator.pda.fragment.base.BaseFragment

class WelcomeSyncDataFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgSettingWelcomeSyncBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int  = R.layout.frg_setting_welcome_sync

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSettingWelcomeSyncBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnNext.setOnClickListener(this)
    }


    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        when (v.id){
            // Starts MainActivity on top and does not finish this activity, so back returns here.
            R.id.btn_next ->{
                startActivity(Intent(requireActivity(), MainActivity::class.java))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }



}
