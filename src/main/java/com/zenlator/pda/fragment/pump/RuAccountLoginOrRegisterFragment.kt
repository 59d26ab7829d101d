/*
 * Shows the choice between login and registration, and asks for location permission once the view
 * is set up. The register button opens BaseFragmentActivity with the register fragment type and
 * extra_display_key true; the forgot-password path in RuAccountLoginFragment opens the same page
 * with false. The page finishes itself when a "finishActivity" event is posted, which
 * RuAccountLoginFragment does after post-login initialization succeeds.
 */
package com.zenlator.pda.fragment.pump

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgAccountLoginOrRegisterBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.permission.PermissionListener

class RuAccountLoginOrRegisterFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FrgAccountLoginOrRegisterBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_account_login_or_register

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgAccountLoginOrRegisterBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.btnLogin.setOnClickListener(this)
        binding.btnRegister.setOnClickListener(this)
        // 收到 finishActivity 事件时结束当前页面
        LiveEventBus.get("finishActivity", Boolean::class.java)
            .observe(this) { activity?.finish() }
        (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.LocationQ) {
            override fun onPermissionClick() {}
        }.chainBackground())
    }

    override fun initData() {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                Intent(Constants.FRAG_ACCOUNT_LOGIN)
            }

            R.id.btn_register -> {
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra("frgType", Constants.FRAG_ACCOUNT_REGISTER)
                intent.putExtra("extra_display_key", true)
                context?.startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
