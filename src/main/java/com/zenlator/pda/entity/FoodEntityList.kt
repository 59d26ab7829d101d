/*
 * Titled, mutable list of FoodEntity items; both the list and the title start null.
 */
package com.zenlator.pda.entity

class FoodEntityList {
    var list: MutableList<FoodEntity>? = null
    var title: String? = null
}
