/*
 * Binds food categories: each row shows the category title and a nested RecyclerView listing its
 * foods. Tapping a food opens BaseFragmentActivity on the food update screen for that food.
 */
package com.zenlator.pda.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.FoodEntity
import com.zenlator.pda.entity.FoodEntityList
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE

class FoodAdapter(
    data: MutableList<FoodEntityList>
) : BaseQuickAdapter<FoodEntityList, BaseViewHolder>(R.layout.item_food, data) {

    override fun convert(helper: BaseViewHolder, item: FoodEntityList) {
        helper.setText(R.id.txt_title, item.title)
        val foodList = helper.getView<RecyclerView>(R.id.list_food)
        foodList.setHasFixedSize(true)
        // The inner list does no nested scrolling, so the outer list does all of the scrolling.
        foodList.isNestedScrollingEnabled = false
        foodList.setItemViewCacheSize(200)
        // A fresh view pool, layout manager and item adapter are built on every bind, so inner
        // views are not shared between category rows.
        val viewPool = RecyclerView.RecycledViewPool()
        foodList.setRecycledViewPool(viewPool)
        foodList.layoutManager = LinearLayoutManager(context)
        // When list is null, the inner adapter is cleared.
        if (item.list == null) foodList.adapter = null
        item.list?.let {
            val foodItemAdapter = FoodItemAdapter(it)
            foodItemAdapter.setOnItemClickListener { _, _, position ->
                val intent = Intent(context, BaseFragmentActivity::class.java)
                intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_FUNCTION_FOOTDATA_UPDATE)
                // The position comes from the inner adapter, so it indexes this category's list.
                intent.putExtra(INTENT_FROM_MODE, item.list!![position])
                context.startActivity(intent)
            }
            foodList.adapter = foodItemAdapter
        }
    }
}
