package com.zenlator.pda.entity

import java.util.Date

/**
 * A bolus preset: its name and its dose in units, kept as text.
 */
class PreSetEntity {
    var id: Long = 0
    var createTime: Date = Date()
    var name: String? = null
    var value: String? = null

    override fun toString(): String {
        return "PreSetEntity(id=$id, name=$name, value=$value)"
    }
}
