package com.zenlator.pda.entity

import java.io.Serializable
import java.util.Date

/**
 * One food of the food database: its sort (category), name and carbohydrate value, per app
 * language.
 */
class FoodEntity : Serializable {
    var id: Long = 0
    var createTime: Date = Date()
    var sortName: String? = null
    var foodName: String? = null
    var value: String? = null
    var language: Int = 0
}
