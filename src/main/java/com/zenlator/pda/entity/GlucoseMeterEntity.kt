/*
 * Meter record with id, user and serial; createTime is the moment of construction.
 */
package com.zenlator.pda.entity

import java.util.Date

class GlucoseMeterEntity {

    var id: Long = 0
    var userId: String? = null
    var deviceSn: String? = null
    var createTime: Date = Date()
}
