/*
 * Binds one food row, showing the food name and its value followed by the unit_g string.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.FoodEntity

class FoodItemAdapter(data: MutableList<FoodEntity>) :
    BaseQuickAdapter<FoodEntity, BaseViewHolder>(R.layout.item_food_item, data) {

    override fun convert(helper: BaseViewHolder, item: FoodEntity) {
        helper.setText(R.id.txt_name, item.foodName)
        helper.setText(
            R.id.txt_value,
            item.value.toString() + context.getString(R.string.unit_g)
        )
    }
}
