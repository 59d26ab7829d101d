package com.zenlator.pda.repository

import com.zenlator.pda.manager.ObjectBox

/**
 * The stored AidexX calibration records.
 */
class CalibrateHistoryRepository {
    private val aidexXCalibrateHistoryBox = ObjectBox.getInstance().getAidexCalibrateHistoryBox()

    /**
     * Removes the calibration record stored under this id; null removes nothing.
     */
    fun deleteByAidexHitoryId(id: Long?) {
        id?.let { aidexXCalibrateHistoryBox.remove(it) }
    }
}
