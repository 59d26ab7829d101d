package com.zenlator.pda.entity

/**
 * Both list and title start null until assigned, so check before use.
 */
class FoodEntityList {
    var list: List<FoodEntity>? = null
    var title: String? = null
}
