/*
 * Mutable, serializable record of a named float value at an optional position, with two integer
 * type codes. value defaults to 0 and createTime to the moment the object is built.
 */
package com.zenlator.pda.entity

import java.io.Serializable
import java.util.Date

class BaseRateSortEntity : Serializable {

    var id: Long = 0
    var createTime: Date = Date()
    var name: String? = null
    var position: Int? = null
    var value: Float = 0f
    var type: Int = 0
    var baselType: Int = 0

    constructor()
    constructor(position: Int?) {
        this.position = position
    }

    /**
     * baselType is left out of this text.
     */
    override fun toString(): String {
        return "BaseRateSortEntity(id=$id, createTime=$createTime, name=$name, position=$position, value=$value, type=$type)"
    }


}
