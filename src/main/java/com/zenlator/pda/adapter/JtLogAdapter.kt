/*
 * Inflates item_jt_log for each log entry; convert binds no fields, so each row shows only what
 * the layout itself defines.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.jiantang.JtLogEntity

class JtLogAdapter(data: MutableList<JtLogEntity>) : BaseQuickAdapter<JtLogEntity, BaseViewHolder>(R.layout.item_jt_log, data) {
    override fun convert(holder: BaseViewHolder, item: JtLogEntity) {
    }
}
