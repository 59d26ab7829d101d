/*
 * Shows and edits display settings through Android system settings: automatic brightness mode,
 * manual brightness from a seek bar, and the screen-off timeout label. initView reads the
 * brightness mode to set the switch and hide the slider when it is automatic. It restores the
 * brightness saved under pdaScreenLight and wires the switch, the slider and the timeout row. Each
 * slider move saves the value and writes it to the system. The timeout row opens another screen,
 * and onResume reformats the system timeout whenever this screen returns.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgDisplayBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class DisplaySettingFragment : BaseFragment() {

    // 定义空的 _binding 变量
    private var _binding: FrgDisplayBinding? = null

    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_display
    }

    /**
     * 保存亮度设置
     * */
    private fun saveScreenBrightness(light: Int) {
        val metrics = requireActivity().contentResolver
        // Writes the raw seek bar progress straight into the system brightness setting.
        Settings.System.putInt(metrics, Settings.System.SCREEN_BRIGHTNESS, light)
    }

    private fun getScreenOffTime(): Int {
        // Returns 0 when the setting cannot be read, which onResume then shows as 0 seconds.
        var screenTimeout = 0
        try {
            screenTimeout = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.SCREEN_OFF_TIMEOUT
            )
        } catch (_: Exception) {
        }
        return screenTimeout
    }

    /**
     * 获取屏幕亮度值
     */
    private fun getScreenBrightness(): Int {
        // Falls back to 125 when the system has no brightness value.
        return Settings.System.getInt(
            requireActivity().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            125
        )
    }

    /**
     * when resume of screen to set display
     */
    override fun onResume() {
        super.onResume()
        LogUtils.data("Timout :${getScreenOffTime()}")
        val offTime = getScreenOffTime()
        // The timeout is in milliseconds and is truncated to the largest unit that fits: 30000
        // shows 30 s, 90000 shows 1 min, and 7200000 shows 2 hours.
        if (offTime >= 60 * 1000) {
            if (offTime >= 60 * 60 * 1000) {
                binding.settingTimeout.setTextDesc(((offTime / 3600000).toString() + getString(R.string.unit_hour)))
            } else {
                binding.settingTimeout.setTextDesc(((offTime / 60000).toString() + getString(R.string.unit_min)))
            }
        } else {
            binding.settingTimeout.setTextDesc(((offTime / 1000).toString() + getString(R.string.unit_s)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgDisplayBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val contentResolver = requireActivity().contentResolver


        val modeDisplay =
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)

        // Mode 1 is automatic brightness, and in that mode the manual slider is hidden.
        binding.settingAutoDisplay.aSwitch.isChecked = modeDisplay == 1
        binding.llLight.visibility = if (modeDisplay == 1) View.GONE else View.VISIBLE

        LogUtils.data("init progress : ${getScreenBrightness()}")
        // A value of 0 in pdaScreenLight means nothing is saved, so the current system brightness
        // is shown instead; a saved value is also pushed back to the system. The slider listener
        // is not attached yet, so setting the progress here does not save it again.
        val lightValue = SaveUtils.getInt("pdaScreenLight", 0)
        if (lightValue != 0) {
            saveScreenBrightness(lightValue)
            binding.seekbarLight.progress = lightValue
        } else
            binding.seekbarLight.progress = getScreenBrightness()


        binding.settingAutoDisplay.aSwitch.setOnCheckedChangeListener { compoundButton, b ->
            binding.llLight.visibility = if (b) View.GONE else View.VISIBLE
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                if (b) 1 else 0
            )
            // Switching to manual restores the saved brightness. Because the slider listener is
            // attached by then, a changed progress also fires onProgressChanged.
            if (!b) {
                val lightValue = SaveUtils.getInt("pdaScreenLight", 0)
                LogUtils.data("progress lightValue: $lightValue")
                if (lightValue != 0) {
                    binding.seekbarLight.progress = lightValue
                    saveScreenBrightness(lightValue)
                }
            }
        }

        binding.seekbarLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtils.data("progress : $progress")
                // Every change, whether from the user or from code, is saved and applied at once.
                SaveUtils.put("pdaScreenLight", progress)
                saveScreenBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        // onResume refreshes the timeout label when the user comes back from the screen opened
        // here.
        binding.settingTimeout.setOnClickListener {
            startActivity(Intent(activity, BaseFragmentActivity::class.java).apply {
                putExtra("frgType", Constants.FRAG_BASE_SELECT)
                putExtra(INTENT_FROM_INDEX, 7)
            })
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除绑定以避免内存泄漏
        _binding = null
    }
}
