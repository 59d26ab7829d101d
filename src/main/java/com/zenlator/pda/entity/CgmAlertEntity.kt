package com.zenlator.pda.entity

import java.util.Date

/**
 * period, level and content default to 0, 0 and null; equality also compares time to the millisecond.
 */
data class CgmAlertEntity(val time: Date, val type: Int, val period: Int = 0, val level: Int = 0, val content: String? = null)
