/*
 * Serializable record of one logged event, with a type code, creation time, and optional position,
 * raw values and begin/end range.
 */
package com.zenlator.pda.entity

import java.io.Serializable
import java.util.Date

class BaseOptionEntity: Serializable {
    var id: Long = 0
    /**
     * Defaults to the moment of construction unless it is overwritten.
     */
    var createTime: Date = Date()
    /**
     * 记录事件类型
     */
    var type: Int = 0

    var position: Int? = null
    var rawValue1: Float? = null
    var rawValue2: Float? = null
    var begin: Int? = null
    var end:Int? = null

    override fun toString(): String {
        return "BaseOptionEntity(id=$id, createTime=$createTime, type=$type, position=$position, rawValue1=$rawValue1, rawValue2=$rawValue2, begin=$begin, end=$end)"
    }


}
