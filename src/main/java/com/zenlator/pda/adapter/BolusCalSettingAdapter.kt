/*
 * Binds rows of a time-segment setting list, where each row shows a begin–end time and a value
 * whose format depends on type: 2 shows two glucose values, 1 shows rawValue1 with the unit_gu
 * string, and any other type shows an ISF value. The edit icon opens BaseFragmentActivity on the
 * update screen for the row, and the close icon hands the row to the deleteItem callback. The
 * close icon is hidden on a row whose values equal the matching defaults stored in mode.
 */
package com.zenlator.pda.adapter

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.BaseOptionEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TYPE
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.equalsFloat
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue

class BolusCalSettingAdapter(
    data: MutableList<BaseOptionEntity>,
    val type: Int,
    val deleteItem: (BaseOptionEntity) -> Unit
) :
    BaseQuickAdapter<BaseOptionEntity, BaseViewHolder>(
        R.layout.item_bolus_cal_setting, data
    ) {

    /**
     * Read once when the adapter is built, so later changes to the stored defaults are not seen
     * until a new adapter is created.
     */
    val mode: ModeEntity = ObjectBox.getInstance().getMode()

    /**
     * Read only during binding, so after changing it the caller must refresh the list before
     * existing rows show or hide the edit icon.
     */
    var isEditStatus = true

    override fun convert(helper: BaseViewHolder, item: BaseOptionEntity) {
        helper.setText(
            R.id.txt_time,
            TimeUtils.formatPositionToTime(context, item.begin) + " - "
                    + TimeUtils.formatPositionToTime(context, item.end)
        )
        // Type 2 shows rawValue2 first and rawValue1 second, each converted to the current glucose
        // unit.
        if (type == 2) {
            helper.setText(
                R.id.txt_rate,
                item.rawValue2?.toGlucoseValue()
                    ?.toGlucoseFormatter() + UnitManager.glucoseUnit() + " - " + item.rawValue1?.toGlucoseValue()
                    ?.toGlucoseFormatter() + UnitManager.glucoseUnit()
            )
            // Both defaults must exist for a match; if either is missing the row stays deletable.
            // Each branch sets visibility explicitly because recycled rows keep their old state.
            if (mode.ORDER_GLUCOSE != null && mode.ORDER_GLUCOSE_LOW != null) {
                // The close icon is hidden only when both values match, e.g. rawValue1 equal to
                // ORDER_GLUCOSE and rawValue2 equal to ORDER_GLUCOSE_LOW.
                if (mode.ORDER_GLUCOSE!!.equalsFloat(item.rawValue1!!)
                    && mode.ORDER_GLUCOSE_LOW!!.equalsFloat(item.rawValue2!!)
                ) {
                    helper.setVisible(R.id.iv_close, false)
                } else {
                    helper.setVisible(R.id.iv_close, true)
                }
            } else {
                helper.setVisible(R.id.iv_close, true)
            }
        } else if (type == 1) {
            helper.setText(
                R.id.txt_rate,
                item.rawValue1.toString() + context.resources.getString(R.string.unit_gu)
            )
            // This follows the same rule with a single default: a row whose rawValue1 equals
            // DEFAULT_ADVANCE_CH20_SENSTIVITY cannot be deleted from here.
            if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY != null) {
                if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY!!.equalsFloat(item.rawValue1!!)) {
                    helper.setVisible(R.id.iv_close, false)
                } else {
                    helper.setVisible(R.id.iv_close, true)
                }
            } else {
                helper.setVisible(R.id.iv_close, true)
            }
        } else {
            // Any type other than 1 or 2 lands here, and rawValue1 is formatted as an ISF value
            // followed by the iob unit.
            helper.setText(
                R.id.txt_rate,
                (item.rawValue1?.toIsfValue()?.toISFFormat()) + UnitManager.iobUnit()
            )
            if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY != null) {
                if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY!!.equalsFloat(item.rawValue1!!)) {
                    helper.setVisible(R.id.iv_close, false)
                } else {
                    helper.setVisible(R.id.iv_close, true)
                }
            } else {
                helper.setVisible(R.id.iv_close, true)
            }

        }
        helper.setGone(R.id.iv_edit, !isEditStatus)
        val params = helper.getView<View>(R.id.txt_rate).layoutParams as RelativeLayout.LayoutParams
        // The right margin follows the edit icon: 80dp while it is shown and 40dp once it is gone.
        params.rightMargin = DensityUtils.dip2px(context, if (isEditStatus) 80f else 40f)
        helper.getView<View>(R.id.iv_edit).setOnClickListener {
            val intent = Intent(context, BaseFragmentActivity::class.java)
            intent.putExtra(INTENT_FROM_TYPE, Constants.FRAG_SETTING_ADVCANCE_UPDATE_ITEM)
            // The update screen gets the list type and the row item, and putExtra requires the
            // item to be Serializable or Parcelable.
            intent.putExtra(INTENT_FROM_VALUE, type)
            intent.putExtra(INTENT_FROM_MODE, item)
            context.startActivity(intent)
        }
        helper.getView<View>(R.id.iv_close).setOnClickListener {
            // The owner removes the row through the callback; the adapter does not change its own
            // data here.
            deleteItem.invoke(item)
        }
    }
}
