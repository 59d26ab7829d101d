/*
 * Turns pump history into bolus totals. Sorted entries with a nonzero hourly rate are merged into
 * the first entry of their run, which collects units delivered until the next zero-rate entry
 * closes it. The input entities are modified in place.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.entity.PumpEntity

suspend fun processTodayBolusData(listHistory: List<PumpEntity>): MutableList<PumpEntity> {
    //实例化集合
    val listPumpBigNumTemp = mutableListOf<PumpEntity>()
    if (listHistory.isEmpty())
        return listPumpBigNumTemp

    //临时存储
    var tempEntity : PumpEntity? = null
    //按时间排序
    val historyList = listHistory.sortedWith(compareBy<PumpEntity> { it.time }.thenBy { it.historyId })
    //基础量置空
    for (item in historyList) {
        // Totals from an earlier call are cleared so that summing starts from zero.
        item.bolusSum = 0f
    }
    //数据处理
    historyList.forEachIndexed { _, pumpEntity ->
        if (pumpEntity.bolusUnitPerHour != 0f) {
            if (tempEntity == null) {
                tempEntity = pumpEntity
            } else {
                //计算基础量,累加到tempItem
                val sumBigSingle = (tempEntity!!.bolusUnitPerHour ?: 0f) * (pumpEntity.time!!.time - tempEntity!!.endtime!!.time) / 3600000
                tempEntity?.bolusSum = tempEntity!!.bolusSum + sumBigSingle
            }
            // The run's end time and rate move forward, so the next segment is priced at the
            // latest rate.
            tempEntity!!.endtime = pumpEntity.time
            tempEntity!!.bolusUnitPerHour = pumpEntity.bolusUnitPerHour
        } else {//不是就计算基础量,清空tempItem
            // A zero-rate entry adds the final segment, emits the run and resets it.
            tempEntity?.let {
                it.bolusSum = it.bolusSum + (tempEntity!!.bolusUnitPerHour
                    ?: 0f) * (pumpEntity.time!!.time - it.endtime!!.time) / 3600000
                listPumpBigNumTemp.add(it)
                tempEntity = null
            }
        }
    }
    // Only totals of 35 or less are kept.
    val filteredList = listPumpBigNumTemp.filter { it.bolusSum <= 35f }
    return filteredList.toMutableList()
}
