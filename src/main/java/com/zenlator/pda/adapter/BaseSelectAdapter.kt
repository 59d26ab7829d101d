/*
 * Shows strings as setting rows, with a check icon only on the row whose adapter position equals
 * select.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R

class BaseSelectAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_setting, data) {

    /**
     * The default of -1 matches no adapter position, so no row is marked at first.
     */
    var  select = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.txt_title, item)
            .setVisible(R.id.iv_selectd, holder.adapterPosition == select)


    }

}
