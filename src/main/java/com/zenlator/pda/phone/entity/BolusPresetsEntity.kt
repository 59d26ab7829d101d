/*
 * Holds a mutable bolus preset: meal point, bolus amount, user id and name. Every field is
 * nullable.
 */
package com.zenlator.pda.phone.entity

data class BolusPresetsEntity(
    var mealPoint: Int?,
    var bolus: Float?,
    var userId: String?,
    var name: String?
)
