/*
 * Lists bolus presets by name and amount and highlights one selected row. The highlighted row
 * shows its line marker and the accent title colour, while every other row is reset to the plain
 * style.
 */
package com.zenlator.pda.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toSafeFloat

class BolusPresetAdapter(data: MutableList<PreSetEntity>?) :
    BaseQuickAdapter<PreSetEntity, BaseViewHolder>(
        R.layout.item_language, data
    ) {

    /**
     * Holds the adapter position of the highlighted row; the value -1 matches no row, so nothing
     * is highlighted.
     */
    var position = -1

    fun setSelectPosition(position: Int) {
        this.position = position
        // Every row is redrawn so the previous selection loses its highlight.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PreSetEntity) {
        helper.setText(R.id.txt_title, item.name)
        // The value is parsed to a float, shortened by To3Num and followed by the unit_u string;
        // when value is null the text is left empty.
        helper.setText(
            R.id.txt_unit,
            item.value?.toSafeFloat()
                ?.To3Num()?.let { it + context.getString(R.string.unit_u) }.orEmpty()
        )
        if (helper.adapterPosition == position) {
            helper.setVisible(R.id.iv_line, true).setTextColor(
                R.id.txt_title,
                ContextCompat.getColor(context, R.color.AccentColor)
            )
        } else {
            helper.setVisible(R.id.iv_line, false).setTextColor(
                R.id.txt_title,
                ContextCompat.getColor(context, R.color.color1c)
            )
        }
    }
}
