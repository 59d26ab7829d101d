/*
 * Runs a three-step bolus calculator walk-through in the frg_pump_guide container with an
 * indicator above it. mPageIndex chooses the page class from guidancePages, and each change
 * replaces the container with a fresh newInstance of that class. Forward moves come from
 * "bolusNext" bus events and backward moves from the back button, which finishes the activity when
 * pressed on the first page. PumpManager's mBolusCalGlucose and mBolusCalFoodWeight are reset to 0
 * on attach and detach, so each walk-through starts and ends cleared.
 */
package com.zenlator.pda.fragment.bolus

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgGuideBolusBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.bolus.guide.BolusCalFoodFragment
import com.zenlator.pda.fragment.bolus.guide.BolusCalGlucoseFragment
import com.zenlator.pda.fragment.bolus.guide.BolusCalMainFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.IndicatorLayout

class GuideBolusFragment : BaseFragment() {

    private var _binding: FrgGuideBolusBinding? = null
    private val binding get() = _binding!!

    lateinit var indictorGuide: IndicatorLayout
    var mPageIndex = 0
      /**
       * List order is page order, so index 0 is shown first. initWelcome(3) below sizes the
       * indicator to match these three entries.
       */
      val guidancePages: List<Class<out BaseFragment>> = listOf(
        BolusCalGlucoseFragment::class.java,
        BolusCalFoodFragment::class.java,
        BolusCalMainFragment::class.java
    )

    override fun getLayoutResId(): Int = R.layout.frg_guide_bolus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgGuideBolusBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        BluetoothAdapter.getDefaultAdapter().enable()
        indictorGuide = view.findViewById<IndicatorLayout>(R.id.indictor_guide)
        indictorGuide.initWelcome(3)
        // The first page is added without animation, using the starting index of 0.
        childFragmentManager.beginTransaction()
            .replace(R.id.frg_pump_guide, guidancePages[mPageIndex].newInstance())
            .commit()

        // The observer is bound to this fragment's lifecycle. Each event advances exactly one page
        // and relabels the back button, since a previous page now exists.
        LiveEventBus.get("bolusNext", Boolean::class.java).observe(this) {
            mPageIndex++
            binding.ivBack.text = getString(R.string.txt_last_page)
            LogUtils.data("收到下一步的命令" + mPageIndex)
            indictorGuide.onPageChange(mPageIndex)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .replace(R.id.frg_pump_guide, guidancePages[mPageIndex].newInstance())
                .commit()
        }

        // Once this event arrives the back button is hidden, so the user can no longer step back.
        LiveEventBus.get("bolusCalExpired", Boolean::class.java).observe(this) {
            LogUtils.data("大剂量计算器推荐值过期5分钟")
            binding.ivBack.setVisibility(View.GONE)
        }

    }

    override fun initData() {
        binding.txtPageNo.setOnClickListener {
            activity?.finish()
        }
        binding.ivBack.setOnClickListener {
            // For example, from index 2 a tap shows index 1 and keeps the last-page label. From
            // index 1 it shows index 0 and relabels the button as cancel. At index 0 a tap
            // finishes the activity.
            if (mPageIndex > 0) {
                mPageIndex--
                binding.ivBack.setText(getString(R.string.txt_last_page))
                indictorGuide.onPageChange(mPageIndex)
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .replace(R.id.frg_pump_guide, guidancePages[mPageIndex].newInstance())
                    .commit()
                if (mPageIndex == 0) {
                    binding.ivBack.setText(getString(R.string.btn_cancel))
                }
            } else {
                activity?.finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both values are cleared on attach and on detach, so nothing entered in an earlier
        // session carries into the calculator pages.
        PumpManager.get().mBolusCalGlucose = 0f
        PumpManager.get().mBolusCalFoodWeight = 0f
    }

    override fun onDetach() {
        super.onDetach()
        PumpManager.get().mBolusCalGlucose = 0f
        PumpManager.get().mBolusCalFoodWeight = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone. The button handlers that use binding only run while the
        // view exists.
        _binding = null
    }
}
