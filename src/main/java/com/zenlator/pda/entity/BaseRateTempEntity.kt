package com.zenlator.pda.entity

import java.util.Date

/**
 * One temporary basal rate as it was set: type 1 is a percentage of the basal rate, 0 a fixed
 * rate in U/h; duration in hours. beginTime and endTime stay null until the pump confirms the set.
 */
class BaseRateTempEntity {
    var id: Long = 0
    var createTime: Date = Date()
    var duration: Float? = null
    var type: Int = 0
    var rate: Float = 0f
    var beginTime: Date? = null
    var endTime: Date? = null

    override fun toString(): String {
        return "BaseRateTempEntity(id=$id, createTime=$createTime, duration=$duration, type=$type, rate=$rate, beginTime=$beginTime, endTime=$endTime)"
    }
}
