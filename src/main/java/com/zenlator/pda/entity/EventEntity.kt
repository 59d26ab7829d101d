/*
 * Contract for timed, indexed records that build their event and value descriptions as text from
 * Android resources.
 */
package com.zenlator.pda.entity

import android.content.res.Resources

import java.util.Date

interface EventEntity {
    var time: Date?
    var idx: Long?
    var recordIndex: Long?
    var authorizationId: String?

    fun getEventDescription(res: Resources): String?
    fun getValueDescription(res: Resources): String?

}
