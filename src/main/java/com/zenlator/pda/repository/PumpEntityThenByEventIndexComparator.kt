/*
 * Wraps another comparator and breaks its ties by ascending eventIndex, with a null index first,
 * so records equal under the first order keep index order.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.entity.PumpEntity

class PumpEntityThenByEventIndexComparator(private val comparator: Comparator<PumpEntity>) :
    Comparator<PumpEntity> {
    override fun compare(a: PumpEntity, b: PumpEntity): Int {
        val previousCompare = comparator.compare(a, b)
        return if (previousCompare != 0) previousCompare
        else compareValues(a.eventIndex, b.eventIndex)
    }
}
