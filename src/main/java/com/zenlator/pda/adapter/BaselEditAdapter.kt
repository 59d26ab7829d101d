/*
 * Binds basal-rate segments on an editing screen, numbering each row from its adapter position
 * plus one. Limits come from ObjectBox.getInstance().mode, read at bind time. A rate above
 * PUMP_BASERATE_MAX turns red, shows an alert icon and makes a row tap explain the limit. The
 * delete icon appears only when the rate differs from PUMP_BASERATE_INIT. Confirming a delete
 * resets the rate to that initial value and hands the item to the deleteBasel callback supplied by
 * the owner. The edit icon opens BaseFragmentActivity with the item as an extra.
 */
package com.zenlator.pda.adapter

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import kotlin.math.abs

class BaselEditAdapter(
    data: MutableList<BaseRateEntity>,
    val deleteBasel: (bean: BaseRateEntity) -> Unit
) :
    BaseQuickAdapter<BaseRateEntity, BaseViewHolder>(R.layout.item_basel_edit, data) {

    var isEditStatus = true
    override fun convert(holder: BaseViewHolder, item: BaseRateEntity) {
        val adapter = this
        holder.setText(
            R.id.txt_time,
            TimeUtils.formatPositionToTime(context, item.begin) + " - "
                    + TimeUtils.formatPositionToTime(context, item.end)
        )
            .setText(
                R.id.txt_rate,
                item.rate?.To3Num() + context.getString(R.string.unit_uhr)
            )
            .setText(R.id.txt_partNum, context.getString(R.string.unit_part) + (holder.adapterPosition + 1) + "：")

        val mode = ObjectBox.getInstance().mode

        // item.rate!! throws if the rate is null, so every bind requires a non-null rate. For
        // example, with a maximum of 25 a rate of 30 is shown in red.
        val color = if (mode.PUMP_BASERATE_MAX < item.rate!!)
            R.color.red else R.color.color333

        holder.setTextColor(
            R.id.txt_rate, ContextCompat.getColor(
                context,
                color
            )
        )


        // A tap does nothing unless the rate is over the limit, in which case content_basel_max is
        // shown with the limit filled in.
        holder.getView<View>(R.id.ll_basel_item).setOnClickListener(View.OnClickListener {
            if (mode.PUMP_BASERATE_MAX < item.rate!!) {
                MessageNotifyDialog.show(
                    context as AppCompatActivity,
                    String.format(
                        context.getString(R.string.content_basel_max),
                        mode.PUMP_BASERATE_MAX.toString()
                    )
                )
            }
        })


        // The 0.0002 tolerance absorbs float error. With an initial value of 0, a rate of 0.0001
        // hides the delete icon, while 0.05 shows it.
        holder.setVisible(R.id.iv_close, abs(mode.PUMP_BASERATE_INIT - item.rate!!) > 0.0002f)
            .setVisible(R.id.iv_alert, mode.PUMP_BASERATE_MAX < item.rate!!)


        holder.getView<View>(R.id.iv_edit).setOnClickListener {

            val intent = Intent(adapter.context, BaseFragmentActivity::class.java)
            intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_PUMP_BASERATE_UPDATE_ITEM)
            intent.putExtra(INTENT_FROM_MODE, item)
            adapter.context.startActivity(intent)

        }

        holder.getView<View>(R.id.iv_close).setOnClickListener {
        MessageSubmitDialog.showDeleteBasel(context as AppCompatActivity) {

            // The mode is read again at click time, so the reset uses the initial value current
            // when the user confirms, not the one captured at bind.
            var mode = ObjectBox.getInstance().mode
            item.rate = mode.PUMP_BASERATE_INIT
            deleteBasel(item)

        }
    }
  }
}
