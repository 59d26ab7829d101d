/*
 * Hands CGM glucose history, record events and calibrations to the combined chart as new mutable
 * copies, then redraws it. It does nothing while the fragment is detached.
 */
package com.zenlator.pda.fragment.home

import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity

/** 更新CGM记录、历史、校准数据源并触发统一刷新。 */
internal suspend fun HomeFragment.updateChartView(glucoseHistorys: List<GlucoseEntity>, glucoseRecords: List<PdaEventEntity>, calibrates: List<GlucoseEntity>) {
    if (!isAdded) return
    binding.homeCombinedChart?.setCgmHistorys(glucoseHistorys.toMutableList(), glucoseRecords.toMutableList(), calibrates.toMutableList())
    binding.homeCombinedChart?.refresh()
}
