/*
 * Binds pump history records for a debug list, writing the index, datetime, event, bolus rate and
 * basal rate of each record into five text fields.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.PumpEntity

class DebugPumpHistoryAdapter(data: MutableList<PumpEntity>) :
    BaseQuickAdapter<PumpEntity, BaseViewHolder>(
        R.layout.item_pump_history, data
    ) {

    override fun convert(helper: BaseViewHolder, item: PumpEntity) {
        // Each field is shown with its raw toString, so the values appear unformatted and
        // unconverted.
        helper.setText(R.id.txt_index, item.eventIndex.toString())
            .setText(R.id.txt_date, item.datetime.toString())
            .setText(R.id.txt_event, item.event.toString())
            .setText(R.id.txt_bolus, item.bolusUnitPerHour.toString())
            .setText(R.id.txt_basel, item.basalUnitPerHour.toString())
    }
}
