/*
 * Binds basal-rate time segments to list rows, each showing its begin–end time and its rate
 * formatted by To3Num. When isEditStatus is true, the edit and delete icons appear and the rate
 * text's right margin grows so the icons fit. Edit opens BaseFragmentActivity with the item passed
 * as an extra. Delete first asks for confirmation, then sets the rate to zero, hands the item to
 * PumpManager and posts its partNum on the "baseRateUpDateItem" LiveEventBus channel.
 */
package com.zenlator.pda.adapter

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.widget.dialog.MessageSubmitDialog

class BaselAdapter(data: MutableList<BaseRateEntity>) :
    BaseQuickAdapter<BaseRateEntity, BaseViewHolder>(R.layout.item_base_rate, data) {

    /**
     * convert reads this on every bind, so rows already on screen keep their old look until they
     * are bound again.
     */
    var isEditStatus = false

    override fun convert(holder: BaseViewHolder, item: BaseRateEntity) {

        val adapter = this

        holder.setText(
            R.id.txt_time,
            TimeUtils.formatPositionToTime(context, item.begin) + " - "
                    + TimeUtils.formatPositionToTime(context, item.end)
        )
            .setText(R.id.txt_rate, item.rate?.To3Num().toString())
            .setGone(R.id.iv_edit, !isEditStatus)
            .setGone(R.id.iv_close, !isEditStatus)

        // The existing layout params object is changed in place, so the new margin takes effect
        // without assigning the params again.
        var layoutParams = holder.getView<View>(R.id.txt_rate).layoutParams
                as RelativeLayout.LayoutParams
        // The wider 80dp margin in edit mode leaves room for the two icons; 40dp is used when they
        // are gone.
        layoutParams.rightMargin = DensityUtils.dip2px(context, if (isEditStatus) 80f else 40f)


        holder.getView<View>(R.id.iv_edit).setOnClickListener {

            val intent = Intent(adapter.context, BaseFragmentActivity::class.java)
            intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_PUMP_BASERATE_UPDATE_ITEM)
            intent.putExtra(INTENT_FROM_MODE, item)
            adapter.context.startActivity(intent)


        }


        holder.getView<View>(R.id.iv_close).setOnClickListener {
            // The pump update happens before the event is posted, so listeners that get partNum
            // see the zeroed rate.
            MessageSubmitDialog.showDeleteBasel(context as AppCompatActivity) {
                item.rate = 0f
                PumpManager.get().updateBaseRate(item)
                LiveEventBus.get("baseRateUpDateItem", Int::class.java)
                    .post(item.partNum)
            }
        }

    }


}
