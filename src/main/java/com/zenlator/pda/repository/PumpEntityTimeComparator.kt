/*
 * Orders PumpEntity records by ascending time, with a null time first.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.entity.PumpEntity

class PumpEntityTimeComparator : Comparator<PumpEntity> {
    override fun compare(a: PumpEntity, b: PumpEntity): Int {
        return compareValues(a.time, b.time)
    }
}
