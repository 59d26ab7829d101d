/*
 * Binds food categories as a simple list that shows only each category's title.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.FoodEntityList

class FoodSortAdapter(
    data: MutableList<FoodEntityList>
) : BaseQuickAdapter<FoodEntityList, BaseViewHolder>(R.layout.item_food_sort, data) {

    override fun convert(helper: BaseViewHolder, item: FoodEntityList) {
        helper.setText(R.id.txt_name, item.title)
    }
}
