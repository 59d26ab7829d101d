package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.BaseRateTempEntity
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.To3Num

/**
 * Lists temporary basal-rate records, each with its creation time and rate. A record of type 1
 * shows its rate as a whole-number percentage; any other type shows To3Num units per the duration
 * in hours. The close icon appears only on records whose type equals the tempUnit passed in.
 */
class BaselTempAdapter(data: MutableList<BaseRateTempEntity>, val tempUnit: Int) :
    BaseQuickAdapter<BaseRateTempEntity, BaseViewHolder>(R.layout.item_baserate_temp, data) {

    var isEditStatus = false
    override fun convert(holder: BaseViewHolder, item: BaseRateTempEntity) {
        holder.setText(R.id.txt_time, TimeUtils.formatYYYYMMDDHHmm(item.createTime))
            .setVisible(R.id.iv_close, tempUnit == item.type)

        if (item.type == 1) {
            // toInt truncates the rate, so type 1 with rate 150.7 and duration 2 shows "150%/2"
            // followed by unit_hour.
            holder.setText(
                R.id.txt_rate,
                "${item.rate.toInt()}%/${item.duration}${context.getString(R.string.unit_hour)}"
            )
        } else {


            holder.setText(
                R.id.txt_rate,
                "${item.rate.To3Num()}${"U/"}${item.duration}${context.getString(R.string.unit_hour)}"
            )
        }

    }
}
