/*
 * Folds pump history into bolus records: each run of nonzero-rate entries becomes its first entry,
 * mutated to hold the run's total until a zero-rate entry closes it.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.PumpEventType

fun processBolusData(listAllHistory: List<PumpEntity>): List<PumpEntity> {
    val listPumpBolus: MutableList<PumpEntity> = ArrayList()
    var tempEntity: PumpEntity? = null
    // History is walked in reverse order; a run still open at the end is never added.
    val it = listAllHistory.reversed()
    for (pumpEntity in it) {
        if (pumpEntity.bolusUnitPerHour != 0f) {
            if (null == tempEntity) {
                tempEntity = pumpEntity
            } else {
                // Charges the previous rate over the gap since endtime, converted from
                // milliseconds to hours: a rate of 2 over 1,800,000 ms adds 1.
                tempEntity!!.bolusSum +=
                    (pumpEntity.time!!.time - tempEntity!!.endtime!!.time) * (tempEntity!!.bolusUnitPerHour
                        ?: 0f) / 3600000
            }
            tempEntity!!.endtime = pumpEntity.time
            tempEntity!!.bolusUnitPerHour = pumpEntity.bolusUnitPerHour
        } else {
            if (null != tempEntity) {
                tempEntity!!.bolusSum +=
                    (pumpEntity.time!!.time - tempEntity!!.endtime!!.time) * (tempEntity!!.bolusUnitPerHour
                        ?: 0f) / 3600000
                tempEntity!!.event = PumpEventType.EVENT_RECORD_BOLUS
                listPumpBolus.add(tempEntity!!)
                tempEntity = null
            }
        }
    }
    return listPumpBolus
}
