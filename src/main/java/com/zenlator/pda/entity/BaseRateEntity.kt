/*
 * Mutable, serializable rate record with optional begin and end bounds, a position and optional
 * last and max rates. The secondary constructor sets only partNum, groupBy, position and rate,
 * leaving the rest at their defaults.
 */
package com.zenlator.pda.entity

import java.io.Serializable
import java.util.Date

class BaseRateEntity() : Serializable {

    var id: Long = 0
    var begin: Int? = null
    var end: Int? = null
    var rate: Float? = null
    /**
     * Set to the moment of construction in either constructor.
     */
    var createTime: Date = Date()
    var partNum: Int = 0 // 片號
    var groupBy: Int = 0 // 組別
    var position: Int? = null

    var lastRate: Float? = null
    var maxRate: Float? = null

    constructor(partNum: Int, groupBy: Int, position: Int, rate: Float?) : this() {
        this.partNum = partNum
        this.groupBy = groupBy
        this.position = position
        this.rate = rate
    }

    /**
     * Leaves out createTime, partNum, groupBy, lastRate and maxRate.
     */
    override fun toString(): String {
        return "BaseRateEntity(id=$id, begin=$begin, end=$end, rate=$rate, position=$position)"
    }


}
