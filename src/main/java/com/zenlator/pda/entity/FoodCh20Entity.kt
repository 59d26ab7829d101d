/*
 * Timed numeric record tagged with the user and an upload flag that starts at 0.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.phone.manager.AppPumpManager

import java.util.Date

class FoodCh20Entity {

    var id: Long? = null
    /**
     * Read from the AppPumpManager singleton each time an instance is built, so it holds the user
     * current at construction.
     */
    var userId: String = AppPumpManager.getInstance().userID
    var time: Date? = null
    var num: Float = 0f
    var hasUpload: Int = 0

    constructor()

    constructor(time: Date?, num: Float) {
        this.time = time
        this.num = num
    }
}
