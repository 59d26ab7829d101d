/*
 * Keeps a chart panel in one container and swaps one of three status panels in another. The panel
 * tag comes first from PdaApplication.mLastPageTagCgms, then from each "homeStatusChangeCGMS"
 * event. replaceFragment maps each tag to a panel, and mLastTag records which panel is shown so
 * that a repeated tag does nothing. Each panel is created lazily once and reused across swaps.
 */
package com.zenlator.pda.fragment.screen

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ActivityScreenMultBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.cgms.NoTransmitterScreenFragment
import com.zenlator.pda.fragment.cgms.WarmUpCgmsScreenFragment
import com.zenlator.pda.manager.CgmManager

class ScreenMultModeFragment : BaseFragment() {
    private var _binding: ActivityScreenMultBinding? = null
    private val binding get() = _binding!!

    private val cgmsChartFragment by lazy {
        CgmScrrenChartFragment()
    }
    private val mFragmentManager: FragmentManager by lazy { childFragmentManager }

    private val noCgmsFragment by lazy { NoTransmitterScreenFragment() }

    private val warmUpCgmsFragment by lazy {
        WarmUpCgmsScreenFragment()
    }

    private val glucoseFragment by lazy {
        GlucoseScreenPanelFragment()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_screen_mult
    }

    /**
     * Tag of the panel now in frg_pump_home, or null when that container holds none of the three.
     */
    var mLastTag: String? = null

    companion object {
        const val NO_TRANSMITTER = "noTransmitter"
        const val WARMING_UP = "warmingUp"
        const val GLUCOSE_PANEL = "glucosePanel"
    }


    /**
     * With no CGM model any tag, null included, becomes NO_TRANSMITTER. With a model, a null tag
     * removes the shown panel and clears mLastTag, a tag equal to mLastTag does nothing, and an
     * unknown tag is ignored. Example: mLastTag WARMING_UP, tag GLUCOSE_PANEL: glucoseFragment
     * replaces the warm-up panel and mLastTag becomes GLUCOSE_PANEL.
     */
    private fun replaceFragment(tagFrg: String?) {
        var target = tagFrg
        if (CgmManager.get().cgmModel == null) {
            target = NO_TRANSMITTER
        } else {
            if (tagFrg==null){
                val fragment = when (mLastTag) {
                    NO_TRANSMITTER ->  noCgmsFragment
                    WARMING_UP ->  warmUpCgmsFragment
                    GLUCOSE_PANEL ->  glucoseFragment
                    else -> {
                        return
                    }
                }
                mLastTag = null
                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                return
            }
        }

        if (target == mLastTag) {
        } else {
            val fragment = when (target) {
                NO_TRANSMITTER ->  noCgmsFragment
                WARMING_UP -> warmUpCgmsFragment
                GLUCOSE_PANEL ->  glucoseFragment
                else -> {
                    return
                }
            }
            mLastTag = target
            // commitAllowingStateLoss lets an event that arrives after state is saved still swap
            // the panel instead of throwing.
            mFragmentManager.beginTransaction().replace(R.id.frg_pump_home, fragment)
                .commitAllowingStateLoss()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = ActivityScreenMultBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // The chart goes into its own container once; replaceFragment only touches frg_pump_home.
        childFragmentManager.beginTransaction()
            .add(R.id.frg_cgms_chart, cgmsChartFragment).commitAllowingStateLoss()
    }

    override fun initData() {
        // The panel the home screen shows, then each one it switches to.
        replaceFragment(PdaApplication.mLastPageTagCgms)
        LiveEventBus.get("homeStatusChangeCGMS", String::class.java).observe(this) {
            replaceFragment(it)
        }
    }


    override fun onResume() {
        super.onResume()
    }


    private fun refreshIob() {
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Reading binding after this throws.
        _binding = null
    }
}
