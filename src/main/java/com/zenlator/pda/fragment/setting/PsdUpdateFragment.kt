/*
 * Changes the existing app password. The old, new and confirm entries must each be six non-blank
 * characters, the old one must equal the stored userPassword, and the new and confirm entries must
 * match. The checks run in that order, and the first failure shows its message dialog and returns
 * without touching storage. On success only userPassword is changed; passwordFun is left as
 * stored, unlike on the initial password screen.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgUpdatePasswordBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class PsdUpdateFragment : BaseFragment() {

    private var _binding: FrgUpdatePasswordBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_update_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        _binding = FrgUpdatePasswordBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        binding.btnNext.setOnClickListener {

            val mode = ObjectBox.getInstance().mode

            val txtOldPsd = binding.etOldpsd.text.toString()
            val txtNewPsd = binding.etNewpsd.text.toString()
            val txtRePsd = binding.etRepsd.text.toString()

            if (txtOldPsd.isBlank() || txtOldPsd.length != 6) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.hint_oldpsd))
                return@setOnClickListener
            }

            if (txtNewPsd.isBlank() || txtNewPsd.length != 6) {
                MessageNotifyDialog.show(activity, getString(R.string.hint_newpsd))
                return@setOnClickListener
            }

            if (txtRePsd.isBlank() || txtRePsd.length != 6) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.hint_contu_newpsd))
                return@setOnClickListener
            }

            // This comparison runs only after all three format checks, so a wrongly sized old
            // password reports hint_oldpsd rather than error_oldpsd.
            if (txtOldPsd != mode.userPassword) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.error_oldpsd))
                return@setOnClickListener
            }

            if (txtNewPsd != txtRePsd) {
                MessageNotifyDialog.show(activity, resources.getString(R.string.error_equals_psd))
                return@setOnClickListener
            }

            mode.userPassword = txtNewPsd
            // The fetched mode object is edited in place and handed back to upDateMode to persist
            // it.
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
