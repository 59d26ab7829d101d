/*
 * Shows feedback entries using two row layouts registered by type in init, item_jt_system for 1
 * and item_jt_feedback for 2; convert branches on item.type to decide how comment and time are
 * placed.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.jiantang.FeedbackEntity

class JtFeedBackAdapter(
    data: MutableList<FeedbackEntity>
) :
    BaseMultiItemQuickAdapter<FeedbackEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_jt_system)
        addItemType(2, R.layout.item_jt_feedback)
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackEntity) {

        // Type 2 puts comment and time in separate views; any other type joins them with a space
        // in txt_feedback_content.
        if (item.type == 2) {
            holder.setText(R.id.txt_feedback_content, item.comment)
            holder.setText(R.id.txt_feedback_time, item.createTime)
        } else {
            holder.setText(R.id.txt_feedback_content, item.comment + " " + item.createTime)
        }
    }
}
