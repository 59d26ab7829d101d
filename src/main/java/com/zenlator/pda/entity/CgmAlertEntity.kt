package com.zenlator.pda.entity

import java.util.Date

/**
 * period defaults to 0; equality also compares time to the millisecond.
 */
data class CgmAlertEntity(val time: Date, val type: Int, val period: Int = 0)
