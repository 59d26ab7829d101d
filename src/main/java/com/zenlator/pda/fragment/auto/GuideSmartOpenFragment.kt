/*
 * Steps the user through three guide pages in a child container and finishes the hosting activity
 * after a successful BLE message with operation 8963. mPageIndex is the shared cursor: a bolusNext
 * bus event moves it forward, the back button moves it back or finishes at page 0, and each move
 * swaps in a new page instance and updates the indicator. A MessageAll observer reacts to BLE
 * results: failed operations 1, 2 or 3 past page 0 show an error toast and close the wait dialog,
 * while operation 8963 closes the dialog and, on success, updates stored mode and posts
 * AutoModeOpen.
 */
package com.zenlator.pda.fragment.auto

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideAutoBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.auto.guide.SmartGuideOneFragment
import com.zenlator.pda.fragment.auto.guide.SmartGuideThreeFragment
import com.zenlator.pda.fragment.auto.guide.SmartGuideTwoFragment
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.IndicatorLayout
import com.zenlator.pda.widget.dialog.WaitDialog

class GuideSmartOpenFragment : BaseFragment() {

    private var _binding: FrgGuideAutoBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_guide_auto
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideAutoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    lateinit var indictorGuide: IndicatorLayout
    var mPageIndex = 0
    /**
     * List order fixes page indices 0 to 2, and mPageIndex indexes it directly with get.
     */
    val guidancePages = listOf<Class<out BaseFragment>>(
        SmartGuideOneFragment::class.java,
        SmartGuideTwoFragment::class.java,
        SmartGuideThreeFragment::class.java
    )

    override fun initView(view: View) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter.enable()

        indictorGuide = view.findViewById(R.id.indictor_guide)
        // The 3 matches the number of entries in guidancePages.
        indictorGuide.initWelcome(3)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.frg_pump_guide, guidancePages.get(mPageIndex).newInstance())
            .commit()

        LiveEventBus.get("bolusNext", Boolean::class.java).observe(this) {
            // Each event advances one page; for example, from page 0 it shows page 1 and gives the
            // back button its label.
            mPageIndex++
            binding.ivBack.text = getString(R.string.txt_last_page)
            LogUtils.data("收到下一步的命令" + mPageIndex)
            indictorGuide.onPageChange(mPageIndex)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .replace(R.id.frg_pump_guide, guidancePages.get(mPageIndex).newInstance())
                .commit()
        }

        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) { it ->
            activity?.runOnUiThread {
                when (it.operation) {
                    1,
                    2,
                    3 -> {
                        if (it.isSuccess == false) {
                            // Failures while page 0 is showing are ignored; failures on later
                            // pages show a toast and dismiss the dialog.
                            if (mPageIndex > 0) {
                                context?.let { ctx ->
                                    toast(getString2(R.string.content_contect_error), ctx, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                    }
                    8963 -> {
                        WaitDialog.dismiss()
                        if (it.isSuccess) {
                            // Reads the stored mode, sets autoOpen to 0 and saves it back.
                            val modeEntity = ObjectBox.getInstance().mode
                            modeEntity.autoOpen = 0
                            ObjectBox.getInstance().upDateMode(modeEntity)

                            Intent(Constants.FRAG_FUNCTION_SMART)
                            PumpManager.get().enableReciverAD = true
                            EventManager.get().saveEvent(100)
                            // Observers of AutoModeOpen receive true before this activity
                            // finishes.
                            LiveEventBus.get<Boolean>("AutoModeOpen").post(true)
                            activity?.finish()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.txtPageNo.setOnClickListener {
            activity?.finish()
        }

        binding.ivBack.setOnClickListener {
            // At page 2, back shows page 1; at page 1, it shows page 0 and then clears the button
            // text; at page 0, it finishes the activity.
            if (mPageIndex > 0) {
                mPageIndex--
                binding.ivBack.text = getString(R.string.txt_last_page)
                indictorGuide.onPageChange(mPageIndex)
                childFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out
                    )
                    .replace(
                        R.id.frg_pump_guide,
                        guidancePages.get(mPageIndex).newInstance()
                    )
                    .commit()
                if (mPageIndex == 0) {
                    binding.ivBack.text = ""
                }
            } else {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it is not held after the view is destroyed.
        _binding = null
    }
}
