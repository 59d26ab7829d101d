/*
 * Edits the user name, phone and password-protection switch, reading and writing the single mode
 * record through ObjectBox. When PumpManager reports a work state, the editable name field is
 * swapped for a read-only label, and tapping its row shows a notice. The next button validates and
 * saves name and phone and then finishes the activity. The switch writes passwordFun right away,
 * and onDestroy asks AppPumpManager to upload the settings after any edits.
 */
package com.zenlator.pda.fragment.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgUpdateUserinfoBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class UserUpdateFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private var _binding: FrgUpdateUserinfoBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_update_userinfo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgUpdateUserinfoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val modes = ObjectBox.getInstance().mode
        binding.txtUsername.setText(modes.username)
        binding.txtUsername2.text = modes.username
        binding.settingPassword.setTextDesc(
            getString(if (modes.passwordFun == 0) R.string.unit_on else R.string.unit_off)
        )
        // In a work state the name cannot be edited: the EditText is hidden, but it still holds
        // the stored name that btn_next saves.
        if (PumpManager.get().hasWorkState()) {
            binding.txtUsername.visibility = View.GONE
            binding.txtUsername2.visibility = View.VISIBLE
            binding.rlUsername.setOnClickListener(this)
        } else {
            binding.txtUsername.visibility = View.VISIBLE
            binding.txtUsername2.visibility = View.GONE
        }
        binding.etUserinfoPhone.setText(modes.phone)

        // The listener is attached before onResume sets isChecked, so that assignment also calls
        // onCheckedChanged when the value differs, which writes the same state back.
        binding.settingPassword.aSwitch.setOnCheckedChangeListener(this)
        binding.settingUpdatePsd.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val modes = ObjectBox.getInstance().mode
        // Re-read on every resume so the switch matches changes made on the password screens.
        binding.settingPassword.aSwitch.isChecked = modes.passwordFun == 0
        // 未设置密码时隐藏修改密码入口
        binding.settingUpdatePsd.visibility = if (modes.userPassword.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment is destroyed, so it covers changes from both the switch and the
        // next button.
        AppPumpManager.getInstance().uploadAppSetting()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                val txtUserName = binding.txtUsername.text.toString().trim()
                // A name is required only when it is editable; in a work state the hidden field's
                // stored value passes through unchanged.
                if (!PumpManager.get().hasWorkState() && TextUtils.isEmpty(txtUserName)) {
                    MessageNotifyDialog.show(activity, getString(R.string.content_empty_username))
                    return
                }
                // The phone is not trimmed, so only a truly empty field is rejected, and
                // whitespace-only input is accepted.
                val txtUserPhone = binding.etUserinfoPhone.text.toString()
                if (TextUtils.isEmpty(txtUserPhone)) {
                    MessageNotifyDialog.show(activity, getString(R.string.content_empty_contact))
                    return
                }
                val modes = ObjectBox.getInstance().mode
                modes.username = txtUserName
                modes.phone = txtUserPhone
                // Both fields are written into the same mode object and saved in one update before
                // the activity closes.
                ObjectBox.getInstance().upDateMode(modes)
                activity?.finish()
            }
            R.id.setting_updatePsd -> {
                Intent(Constants.FRAG_SETTING_USER_UPDATE_PSD, BaseFragmentActivity::class.java)
            }
            R.id.rl_username -> {
                //注入状态不可编辑用户名
                MessageNotifyDialog.show(activity, getString(R.string.content_inject_username))
            }

        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val modes = ObjectBox.getInstance().mode
        LogUtils.data("psd set : " + !modes.userPassword.isNullOrBlank())
        // Turning protection on with no password resets the switch; that reset calls this method
        // again with false, which stores passwordFun 1.
        if (isChecked && modes.userPassword.isNullOrBlank()) {
            Intent(Constants.FRAG_PDA_SETTING_PSD, BaseFragmentActivity::class.java)
            binding.settingPassword.aSwitch.isChecked = false
            return
        }
        // Reads the switch itself rather than isChecked, storing 0 for on and 1 for off, the same
        // mapping onResume reads.
        modes.passwordFun = if (binding.settingPassword.aSwitch.isChecked) 0 else 1
        ObjectBox.getInstance().upDateMode(modes)
    }
}
