/*
 * Fills the bolus summary from PumpManager's last bolus entity, or shows the empty placeholder and
 * hides the unit and time views when there is none. It then pushes the basal history, the bolus
 * list and the smart mode flag into the combined chart and redraws it.
 */
package com.zenlator.pda.fragment.home

import android.view.View
import android.widget.TextView
import com.zenlator.pda.R
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.To3Num

/** 刷新基础注射和大剂量注射视图。 */
internal fun HomeFragment.refreshBaselAndBolusView(listHistory: List<PumpEntity>, listBolus: List<PumpEntity>) {
    // Returns before touching binding or resources when the fragment is not attached, since
    // getString and resources need an attached fragment.
    if (!isAdded) return
    // 大剂量
    if (PumpManager.get().mLastBolusEntity != null) {
        val bolus = PumpManager.get().mLastBolusEntity
        binding.layoutHomeSimpleInclude.txtBolusUnit?.visibility = View.VISIBLE
        binding.layoutHomeSimpleInclude.txtBolusTime?.visibility = View.VISIBLE
        binding.layoutHomeSimpleInclude.txtBolusTime?.text = TimeUtils.formatYYYYMMDDHHmm(bolus?.time)
        binding.layoutPumpDisplayInclude.txtRecentBolus?.text = bolus!!.bolusSum.To3Num().toString() + getString(R.string.unit_u)
        binding.layoutHomeSimpleInclude.txtHomeBolus?.text = bolus!!.bolusSum.To3Num().toString()
    } else {
        binding.layoutHomeSimpleInclude.txtHomeBolus?.text = resources.getString(R.string.content_empty)
        binding.layoutPumpDisplayInclude.txtRecentBolus?.text = resources.getString(R.string.content_empty)
        binding.layoutHomeSimpleInclude.txtBolusUnit?.visibility = View.GONE
        binding.layoutHomeSimpleInclude.txtBolusTime?.visibility = View.GONE
    }
    binding.homeCombinedChart?.apply {
        setPumpHistory(listHistory.toMutableList())
        setPumpBolus(listBolus)
        // The chart takes smart mode as an int: 1 while it is running, 0 otherwise.
        setSmartMode(if (PumpManager.get().smartModeRunStatus) 1 else 0)
        refresh()
    }
}
