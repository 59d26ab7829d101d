/*
 * Mutable holder for one named, indexed basal setting of a pid, with its values packed into one
 * string.
 */
package com.zenlator.pda.entity

class PancaresBasalEntity {
    var pid : String? = null
    var settingName :String ? = null
    var settingIndex : Int? = null
    var isActive : Int = 0
    var valueArray :String ? = null

    override fun toString(): String {
        return "PancaresBasalEntity(pid=$pid, settingName=$settingName, settingIndex=$settingIndex, isActive=$isActive, valueArray=$valueArray)"
    }
}
