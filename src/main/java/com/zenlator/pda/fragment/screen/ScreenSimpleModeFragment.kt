/*
 * Shows the latest glucose reading, the most recent bolus and the IOB value held by PumpManager.
 * Glucose and bolus are filled once in initView, while IOB is redrawn on every onResume and on
 * every "eventIobRefresh" event, whose Boolean value is ignored. When a value is missing, its
 * field shows the content_empty string and its unit and time labels are hidden.
 */
package com.zenlator.pda.fragment.screen

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.LayoutScreenSimpleBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue

class ScreenSimpleModeFragment : BaseFragment() {
    private var _binding: LayoutScreenSimpleBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.layout_screen_simple
    }

    override fun onResume() {
        super.onResume()
        refreshIob()
    }

    /**
     * A null IOB and an IOB that is zero as a Float look the same: the placeholder with no unit.
     * Any other value is shown through To3Num. Reads binding, so it only works between
     * onViewCreated and onDestroyView.
     */
    fun refreshIob() {
        if (PumpManager.get().mDisplayIOB == null) {
            binding.txtScreenIob.text = resources.getString(R.string.content_empty)
            binding.txtIobUnit.visibility = View.GONE
        } else {
            PumpManager.get().mDisplayIOB?.toFloat()?.let {
                if (!it.isZero()) {
                    binding.txtScreenIob.text = it.To3Num()
                    binding.txtIobUnit.visibility = View.VISIBLE
                } else {
                    binding.txtScreenIob.text = resources.getString(R.string.content_empty)
                    binding.txtIobUnit.visibility = View.GONE
                }
            }
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = LayoutScreenSimpleBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        val lastRecordGlucose = PumpManager.get().mLastRecordGlucose
        // A stored reading shows its time and the unit label from UnitManager.glucoseUnit(), and
        // its glucose goes through toGlucoseValue and then toGlucoseFormatter.
        lastRecordGlucose?.let {
            binding.txtGlucoseTime.visibility = View.VISIBLE
            binding.txtGlucoseUnit.visibility = View.VISIBLE
            binding.txtGlucoseUnit.text = UnitManager.glucoseUnit()
            binding.txtScreenGlucose?.text = (lastRecordGlucose.glucose?.toGlucoseValue())?.toGlucoseFormatter()
            binding.txtGlucoseTime.text =
                TimeUtils.formatYYYYMMDDHHmm(lastRecordGlucose.time)
        } ?: kotlin.run {
            binding.txtScreenGlucose.text = resources.getString(R.string.content_empty)
            binding.txtGlucoseTime.visibility = View.GONE
            binding.txtGlucoseUnit.visibility = View.GONE
        }
        val curBolus = PumpManager.get().mLastBolusEntity
        // With a stored bolus, its time uses the same formatYYYYMMDDHHmm format as the glucose
        // time; without one, only the placeholder stays visible.
        if (curBolus != null) {
            binding.txtBolusUnit.visibility = View.VISIBLE
            binding.txtBolusTime.visibility = View.VISIBLE
            binding.txtBolusTime.text =
                TimeUtils.formatYYYYMMDDHHmm(curBolus.time)
            binding.txtRecentBolus.text = curBolus.bolusSum.To3Num().toString()
        } else {
            binding.txtRecentBolus.text = resources.getString(R.string.content_empty)
            binding.txtBolusUnit.visibility = View.GONE
            binding.txtBolusTime.visibility = View.GONE
        }
    }

    override fun initData() {
        // The observer is bound to the fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        LiveEventBus.get("eventIobRefresh", Boolean::class.java).observe(this) {
            refreshIob()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding throws if read after this.
        _binding = null
    }


}
