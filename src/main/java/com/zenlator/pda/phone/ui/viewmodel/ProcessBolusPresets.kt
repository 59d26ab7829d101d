/*
 * Converts bolus presets, ordered by mealPoint, into PreSetEntity rows that carry the name and the
 * bolus as text. It then passes the whole list to ObjectBox.updatePresetList; null or empty input
 * only logs.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.utils.LogUtils

internal fun processBolusPresetsOnIo(data: List<BolusPresetsEntity?>?) {
    if (data.isNullOrEmpty()) {
        LogUtils.data("大剂量预设数据为空")
        return
    }

    // 按 mealPoint 排序处理大剂量
    val preSetEntities: MutableList<PreSetEntity?> = ArrayList<PreSetEntity?>()
    // A null element throws here through !!.
    for (bolusPreset in data.sortedBy { it!!.mealPoint }) {
        val preSetEntity = PreSetEntity()
        preSetEntity.name = bolusPreset!!.name
        preSetEntity.value = bolusPreset.bolus.toString()
        preSetEntities.add(preSetEntity)
    }
    
    ObjectBox.getInstance().updatePresetList(preSetEntities)
    LogUtils.data("大剂量预设处理完成")
}
