/*
 * Rebuilds the stored basal presets from a list of preset entities. When at least three arrive,
 * both ObjectBox boxes are cleared. Each preset, in settingIndex order, becomes a sort entity
 * whose value is half the sum of its comma-separated rates, plus 48 rate rows linked to it by its
 * sort id. The active preset's sort id is kept in PumpManager and announced on the "basalSelected"
 * event.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.toSafeFloat

internal fun processBasalPresetsOnIo(data: List<PumpBasalEntity?>?) {
    if (data.isNullOrEmpty()) {
        LogUtils.data("基础率预设数据为空")
        return
    }

    // Fewer than three presets leave the stored data untouched, and only the completion log runs.
    if (data.size >= 3) {
        val baseRateSortBox = ObjectBox.getInstance().baseRateSortBox
        val baseRateBox = ObjectBox.getInstance().baseRateBox
        baseRateSortBox.removeAll()
        baseRateBox.removeAll()
        // Reset to 0 so the event at the end fires only if some preset in this run is marked
        // active.
        PumpManager.get().mBaselSortSelectItem = 0

        // 按 settingIndex 排序处理基础率
        for ((index, rate) in data.sortedBy { it!!.settingIndex }.withIndex()) {
            // Throws if an entry or its valueArray is null. Empty pieces from stray commas are
            // skipped in the total but still count toward the 48 check.
            val valueArray = rate!!.valueArray!!.split(",")
            var totalValue = 0f

            // 计算总剂量
            for (value in valueArray) {
                if (value.isNotEmpty()) {
                    // Each slot adds half its rate; for example, 48 slots of 1.0 give a total of
                    // 24.
                    totalValue += value.toSafeFloat() * 0.5f
                }
            }

            // 创建基础率排序实体
            val baseRateSortEntity = BaseRateSortEntity(index)
            baseRateSortEntity.value = totalValue
            baseRateSortEntity.name = rate.settingName
            // put returns the assigned id, which links the rate rows and the selection.
            val sortId = baseRateSortBox.put(baseRateSortEntity)

            // 设置选中状态
            if (rate.isActive != null && rate.isActive == 0) {
                // An isActive value of 0 marks the selected preset; if several match, the last one
                // in sort order wins.
                PumpManager.get().mBaselSortSelectItem = sortId.toInt()
            }

            // 添加24小时基础率
            if (valueArray.size == 48) {
                for (i in valueArray.indices) {
                    val baseRateEntity = BaseRateEntity(
                        sortId.toInt(),
                        1,
                        i + 1,
                        valueArray[i].toSafeFloat()
                    )
                    baseRateBox.put(baseRateEntity)
                }
            } else {
                LogUtils.error("basal error count :" + valueArray.size)
            }
        }

        // A sort id of 0 is read as "nothing selected", so no event is posted.
        if (PumpManager.get().mBaselSortSelectItem != 0) {
            LiveEventBus.get<Boolean>("basalSelected").post(true)
        }
    }

    LogUtils.data("基础率预设处理完成")
}
