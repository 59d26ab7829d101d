/*
 * Shows a read-only summary of the user record from ObjectBox. The views are filled in onResume
 * rather than initData, so values saved on other screens appear each time the page returns.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgUserinfoBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox

class UserInfoSettingFragment : BaseFragment() {
    private var _binding: FrgUserinfoBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_userinfo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgUserinfoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val mode = ObjectBox.getInstance().mode
        // A passwordFun of 0 means protection is on, and any other value is shown as off.
        binding.settingPassword.aSwitch.isChecked = mode.passwordFun == 0
        binding.settingPassword.setTextDesc(
            getString(if (mode.passwordFun == 0) R.string.unit_on else R.string.unit_off)
        )
        // A null or blank name or phone shows the setting_empty text instead.
        binding.settingName.setTextDesc(if (mode.username.isNullOrBlank()) getString(R.string.setting_empty) else mode.username)
        binding.settingPhone.setTextDesc(if (mode.phone.isNullOrBlank()) getString(R.string.setting_empty) else mode.phone)

    }

}
