/*
 * Runs a six-page guided sequence inside one child container. It swaps in the page class at
 * pageIndex and moves the indicator as it goes. Every next-button tap goes through the listener
 * set in initData. On page 1 that listener asks the pump to leave smart mode or to rewind, and on
 * every other page it calls onNext. onNext changes button text, visibility and the enableNext gate
 * for each page. After the last page it shows a wait dialog and sends plunger position 0 to the
 * pump controller. Back navigation asks for confirmation, then removes message 1 and finishes the
 * activity.
 */
package com.zenlator.pda.fragment.pump

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideStorageBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.pump.storage.GuideStorageFourFragment
import com.zenlator.pda.fragment.pump.storage.GuideStorageOneFragment
import com.zenlator.pda.fragment.pump.storage.GuideStorageThreeFragment
import com.zenlator.pda.fragment.pump.storage.GuideStorageTwoFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class GuideChangeStorageFragment : IPrimingFragment() {

    /**
     * Order matters here: index 1 is the rewind step, index 3 is the value returned by
     * geetNeedOccIndex, and index 5 is the value returned by getExitIndex. The list size (6) sets
     * the indicator count and the point where onNext stops swapping pages.
     */
    val guidancePages: List<Class<out BaseFragment>> = listOf(
        GuideFiveFragment::class.java,
        GuideSixFragment::class.java,
        GuideStorageOneFragment::class.java,
        GuideStorageTwoFragment::class.java,
        GuideStorageThreeFragment::class.java,
        GuideStorageFourFragment::class.java
    )

    override fun getExitIndex(): Int =5

    private var _binding: FrgGuideStorageBinding? = null
    /**
     * Throws if read before onViewCreated binds it or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_storage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, so binding is already set for any setup the base class runs
        // from onViewCreated.
        _binding = FrgGuideStorageBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        try {
            LogUtils.data("Change Storage")
            // Only the title text depends on whether the device reports two pump models; the page
            // flow is the same either way.
            if (DeviceManager.get().hasTwoPumpModel()) {
                binding.titleChangeStorage.text = getString(R.string.setting_funcation_tab4_1)
            } else {
                binding.titleChangeStorage.text = getString(R.string.setting_funcation_tab4)
            }
            // Hands the bound views to the base-class fields that onNext later changes.
            btn_next = binding.btnNext
            btn_priming = binding.btnPriming
            txt_priming_tip = binding.txtPrimingTip
            indictorGuide = view.findViewById(R.id.indictor_guide)
            indictorGuide.init(guidancePages.size)
            // Uses add rather than replace because this places the first page; onNext replaces it
            // afterwards.
            childFragmentManager.beginTransaction()
                .add(R.id.frg_pump_guide, guidancePages[pageIndex].newInstance()).commit()
        } catch (e: Throwable) {
            throw e
        }

    }

    override fun initData() {
        super.initData()
        binding.nav.onNavBack = {
            MessageSubmitDialog.showStopUpdateStorage(activity as AppCompatActivity) {
                LogUtils.data("用户确认退出更换储药器页面")
                PumpManager.get().pumpModel?.controller?.getMode()
                mainHandler.removeMessages(1)
                activity?.finish()
            }
        }
        binding.btnNext.setOnClickListener {

            // A rejected fast tap is only logged and does nothing else.
            if (!ClickNotFast.isNotFast()) {
                LogUtils.data("点击太快了")
                //判断是否开始自动模式,如果是则弹框退出,否则下一步
            } else if (pageIndex == 1) {
                if (PumpManager.get().smartModeRunStatus) {
                    MessageSubmitDialog.showCloseAutoMode(activity as AppCompatActivity) {
                        PumpManager.get().pumpModel?.controller?.setAutoMode(false)
                        WaitDialog.show(
                            activity,
                            getString(R.string.pump_setting)
                        )
                    }
                } else {
                    MessageSubmitDialog.showRewingPump2(context as AppCompatActivity) {
                        PumpManager.get().setRewinding()
                        WaitDialog.show(
                            activity,
                            getString(R.string.pump_rewinding)
                        )
                    }
                }
            } else {
                onNext()
            }
        }
    }

    override fun onNext() {
        try {
            // While the gate is closed (it is set false on reaching index 3), calls return without
            // changing pageIndex.
            if (!enableNext) {
                return
            }
            pageIndex++
            if (pageIndex >= guidancePages.size) {
                LogUtils.data("设置运行模式")
                isNextPageOP = true
                WaitDialog.show(activity, getString(R.string.pump_connect))
                lastCheckOccValue = true
                PumpManager.get().pumpModel?.controller?.setPlungerPosition(0f)
            } else {
                indictorGuide.onPageChange(pageIndex)
                // Example: moving from 2 to 3 hits the geetNeedOccIndex branch, which shows the
                // priming button and tip, greys the next button and closes the gate. Moving from 3
                // to 4 falls to else, which hides them again and posts message 4.
                when {
                    pageIndex == 1 -> {
                        btn_next.setText(getString(R.string.pump_rewinding))
                    }

                    // At index 5 the next button reads skip, the priming button shows infusion
                    // text, and message 1 is removed from mainHandler.
                    pageIndex == getExitIndex() -> {
                        btn_next.setText(getString(R.string.txt_skip))
                        btn_priming.setText(getString(R.string.txt_infusion))
                        btn_priming.visibility = View.VISIBLE
                        mainHandler.removeMessages(1)
                        hasNeedShowDialog = true
                    }
                    pageIndex == geetNeedOccIndex() -> {
                        btn_priming.visibility = View.VISIBLE
                        btn_next.setBackgroundResource(R.drawable.shape_btn_unclick_2)
                        enableNext = false
                        txt_priming_tip.visibility = View.VISIBLE
                    }
                    else -> {
                        btn_priming.visibility = View.GONE
                        txt_priming_tip.visibility = View.GONE
                        btn_next.setText(getString(R.string.txt_next))
                        if (pageIndex == 4) {
                            mainHandler.sendEmptyMessage(4)
                        }
                    }
                }
                // The new page slides in from the right. This branch only runs while pageIndex is
                // below 6, so the index used is in 0..5.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .replace(
                        R.id.frg_pump_guide,
                        guidancePages[if (pageIndex <= getExitIndex()) pageIndex else getExitIndex()].newInstance()
                    ).commit()
            }
        } catch (e: Throwable) {
            throw e
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Index 3 matches the when branch in onNext that shows the priming controls and closes
     * enableNext.
     */
    override fun geetNeedOccIndex(): Int {
        return 3
    }
}
