/*
 * Orders preset entities by ascending id through compareValues, which places a null id first.
 */
package com.zenlator.pda.phone.manager

import com.zenlator.pda.entity.PreSetEntity

import kotlin.comparisons.compareValues

internal class PresetIdComparator : Comparator<PreSetEntity> {
    override fun compare(a: PreSetEntity, b: PreSetEntity): Int {
        return compareValues(a.id, b.id)
    }
}
