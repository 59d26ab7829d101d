/*
 * Lets the user switch the intranet server on or off and enter its address, and stores both in the
 * shared mode record. initView fills the switch and the text field from the stored mode. Tapping
 * save writes them back through upDateMode and closes the activity, while tapping the background
 * only hides the keyboard. Only the save path writes anything.
 */
package com.zenlator.pda.fragment.jiantang

import android.os.Bundle
import android.view.View
import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgJiantangServerBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox

/**
 * Page 34: the ward (intranet) server. While it is switched on, ApiManager sends the app's requests
 * to the address saved here (ModeEntity JIANTANG_SERVER_INTRANNET_OPEN and _IP).
 */
class JianTangServerConfigFragment : BaseFragment() {

    private var _binding: FrgJiantangServerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_jiantang_server
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgJiantangServerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val mode = ObjectBox.getInstance().mode
        binding.settingIntranetConfig.aSwitch.isChecked = mode.JIANTANG_SERVER_INTRANNET_OPEN
        binding.txtConfigIp.setText(mode.JIANTANG_SERVER_INTRANNET_IP)
        binding.btnSave.setOnClickListener(this)
        binding.llParent.setOnClickListener(this)
    }

    override fun initData() {}

    override fun onSingleClick(v: View) {
        if (v.id == R.id.ll_parent) {
            KeyboardUtils.hideSoftInput(binding.txtConfigIp)
        } else if (v.id == R.id.btn_save) {
            val mode = ObjectBox.getInstance().mode
            mode.JIANTANG_SERVER_INTRANNET_OPEN = binding.settingIntranetConfig.aSwitch.isChecked
            // Trimmed so that spaces typed around the address are not stored; an empty field is
            // saved as an empty string.
            mode.JIANTANG_SERVER_INTRANNET_IP = binding.txtConfigIp.text.toString().trim()
            ObjectBox.getInstance().upDateMode(mode)
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view alive.
        _binding = null
    }
}
