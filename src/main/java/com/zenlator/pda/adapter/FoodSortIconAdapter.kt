/*
 * Binds food categories as titled icons. Each icon is picked by row position from a fixed table of
 * eight drawables, so icons follow list order rather than the category itself.
 */
package com.zenlator.pda.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.FoodEntityList

class FoodSortIconAdapter(
    data: MutableList<FoodEntityList>
) : BaseQuickAdapter<FoodEntityList, BaseViewHolder>(R.layout.item_food_icon, data) {

    val images = intArrayOf(
        R.drawable.ic_food_3,
        R.drawable.ic_food_4,
        R.drawable.ic_food_5,
        R.drawable.ic_food_6,
        R.drawable.ic_food_8,
        R.drawable.ic_food_10,
        R.drawable.ic_food_11,
        R.drawable.ic_food_12
    )

    override fun convert(helper: BaseViewHolder, item: FoodEntityList) {
        helper.setText(R.id.txt_sort, item.title)
        val iv_Icon = helper.getView<ImageView>(R.id.iv_icon)
        // Positions past the end of the table reuse the last icon; for example position 9 shows
        // ic_food_12.
        if (helper.adapterPosition < images.size) {
            iv_Icon.setImageResource(images[helper.adapterPosition])
        } else {
            iv_Icon.setImageResource(images[images.size - 1])
        }
    }

    override fun getItemCount(): Int {
        // Only data rows are counted here, in place of the base adapter's own count.
        return data.size
    }
}
