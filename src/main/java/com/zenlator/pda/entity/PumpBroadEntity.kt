/*
 * Parser callbacks fill this pump broadcast holder with a history record and its expired flag.
 */
package com.zenlator.pda.entity

import com.zenlator.blecomm.parser.PumpBroadcastEntity
import com.zenlator.blecomm.parser.PumpHistoryEntity

class PumpBroadEntity : PumpBroadcastEntity {

    var history: PumpEntity? = null
    var historyExpired: Boolean? = null

    override fun _setHistory(history: PumpHistoryEntity?) {
        // Requires a non-null PumpEntity, otherwise the cast throws.
        this.history = history as PumpEntity
    }

    override fun _setExpired(expired: Boolean) {
        historyExpired = expired
    }
}
