/*
 * Replaces the stored preset list with the server presets, ordered by mealPoint, keeping each name
 * and its bolus as text.
 */
package com.zenlator.pda.phone.manager

import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.BolusPresetsEntity

fun updateBolusPresets(data: List<BolusPresetsEntity>) {
    val presets = ArrayList<PreSetEntity>()
    // sortedBy is stable, so presets with equal mealPoint keep their server order.
    data.sortedBy { it.mealPoint }.forEach { serverPreset ->
        PreSetEntity().let { preset ->
            preset.name = serverPreset.name
            preset.value = serverPreset.bolus.toString()

            presets.add(preset)
        }
    }
    ObjectBox.getInstance().updatePresetList(presets)
}
