/*
 * Lets the user choose whether the home screen shows the CGMS view or the pump view. The choice is
 * saved under "homeDisplayMode" and announced on the "homeChangeMode" event channel. The radio
 * group listener is the only place that saves and posts; the row click handlers just check a radio
 * button, which fires that listener. App settings are uploaded when the fragment is destroyed.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgChangeModeBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class ModeChangeFragment : BaseFragment() {

    private var _binding: FrgChangeModeBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_change_mode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgChangeModeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // A stored 1 means the CGMS view and any other value means the pump view, with the device
        // default used when nothing is saved. The button is checked before the listener is
        // attached, so restoring the state neither posts an event nor rewrites the setting.
        if (SaveUtils.getInt("homeDisplayMode", DeviceManager.get().defaultDisplayMode) == 1) {
            binding.rbModeCgms.isChecked = true
        } else {
            binding.rbModePump.isChecked = true
        }

        binding.llModeCgms.setOnClickListener { binding.rbModeCgms.isChecked = true }

        binding.llModePump.setOnClickListener { binding.rbModePump.isChecked = true }

        binding.rgMode.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_mode_cgms -> {
                    LiveEventBus.get<Boolean>("homeChangeMode").post(true)
                    LogUtils.data("选择CGMS模式")
                    // The event reports CGMS, but 1 is saved only on devices with a CGM function;
                    // otherwise 0 is stored, so the next visit restores the pump button.
                    SaveUtils.put(
                        "homeDisplayMode",
                        if (DeviceManager.get().hasCgmFunction()) 1 else 0
                    )
                }
                R.id.rb_mode_pump -> {
                    LiveEventBus.get<Boolean>("homeChangeMode").post(false)
                    SaveUtils.put("homeDisplayMode", 0)
                    LogUtils.data("选择PUMP模式")
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether or not the mode changed.
        AppPumpManager.getInstance().uploadAppSetting()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
