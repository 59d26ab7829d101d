/*
 * Shows setup status rows for basal rates and bolus presets, and blocks the guide's Next step
 * until both are configured. Basal counts as set when PumpManager's mBaselSortSelectItem is
 * non-zero. Bolus presets count as set when ObjectBox's presetList holds an item with a non-empty
 * value other than "0" or "0.0". onResume refreshes both rows each time the page is shown again,
 * and Next runs the same checks before posting true on "eventNextPage".
 */
package com.zenlator.pda.fragment.guardian.guide

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuardianGuideTwoBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.widget.dialog.MessageNotifyDialog

class GuardianGuideTwoFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuardianGuideTwoBinding? = null
    private val binding: FrgGuardianGuideTwoBinding get() = _binding!!

    override fun getLayoutResId() = R.layout.frg_guardian_guide_two

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuardianGuideTwoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.settingBasel.setOnClickListener(this)
        binding.settingBolusPreset.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so status edited on another screen appears when the user returns
        // here.
        checkBaselSetting()
        checkBolusSetting()
    }

    fun checkBaselSetting() {
        // For example, mBaselSortSelectItem 2 gives content_set and the tick, while 0 gives
        // content_smart_set and no tick.
        binding.settingBasel.setTextDesc(getString2(
            if (PumpManager.get().mBaselSortSelectItem != 0)
                R.string.content_set else R.string.content_smart_set
        ))
        binding.settingBasel.setIvCorrect(PumpManager.get().mBaselSortSelectItem != 0)
    }

    fun checkBolusSetting() {
        val check = checkBolusPreset()
        binding.settingBolusPreset.setTextDesc(getString2(
            if (check) R.string.content_set else R.string.content_smart_set
        ))
        binding.settingBolusPreset.setIvCorrect(check)
    }

    fun checkBolusPreset(): Boolean {
        // A null preset list counts as not configured.
        val bolusList = ObjectBox.getInstance().presetList ?: return false
        // indexOfFirst returns -1 when nothing matches; values "0", "0.0" and "" all fail the test
        // and give false, while any one "1.5" gives true.
        if (bolusList.indexOfFirst { item ->
                (!TextUtils.isEmpty(item.value)
                        && (item.value != "0" && item.value != "0.0"))
            } < 0
        ) {
            return false
        }
        return true
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            // The two setting rows only pass their Constants key to Intent; their status is
            // refreshed by onResume, not here.
            R.id.setting_basel -> {
                Intent(Constants.FRAG_FUNCTION_BASERATE)
            }

            R.id.setting_bolus_preset -> {
                Intent(Constants.FRAG_BOLUS_PRESET)
            }
            R.id.btn_next -> {

                // Zero is treated as no basal selection, the same test checkBaselSetting uses.
                if (PumpManager.get().mBaselSortSelectItem == 0) {
                    MessageNotifyDialog.show(activity, getString2(R.string.content_setting_basel))
                    return
                }

                // Same rule that drives the bolus row's tick, so the dialog and the row agree.
                if (!checkBolusPreset()) {
                    MessageNotifyDialog.show(
                        activity, getString2(R.string.content_setting_bolus_preset)
                    )
                    return
                }

                LiveEventBus.get<Boolean>("eventNextPage").post(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not retained.
        _binding = null
    }
}
