/*
 * Sets a new six-character app password. The two entries are checked in turn, and the stored mode
 * record is updated and the activity closed only when both pass and match. Each failed check shows
 * one message dialog and stops, so only the first problem is reported.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgSettingPasswordBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class PsdSettingFragment : BaseFragment() {

    private var _binding: FrgSettingPasswordBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_setting_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        _binding = FrgSettingPasswordBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        binding.btnNext.setOnClickListener {

            val mode = ObjectBox.getInstance().mode

            val txtNewPsd = binding.etNewpsd.text.toString()
            val txtRePsd = binding.etRepsd.text.toString()

            // isBlank rejects six spaces, and the length test catches empty input and any length
            // other than exactly 6. For example, "12345" shows hint_newpsd.
            if (txtNewPsd.isBlank() || txtNewPsd.length != 6) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.hint_newpsd))
                return@setOnClickListener
            }

            if (txtRePsd.isBlank() || txtRePsd.length != 6) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.hint_contu_newpsd))
                return@setOnClickListener
            }

            if (txtNewPsd != txtRePsd) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.error_equals_psd))
                return@setOnClickListener
            }

            mode.userPassword = txtNewPsd
            // passwordFun is reset to 0 along with the new password before the record is written
            // back through upDateMode.
            mode.passwordFun = 0
            ObjectBox.getInstance().upDateMode(mode)

            activity?.finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
