/*
 * Draws the tab strip for the basal-rate pages, where each tab is a third of the window width. A
 * tab is titled with its name, or a numbered default when the name is blank. A dot marks the entry
 * whose id equals PumpManager's mBaselSortSelectItem. The tab at index position gets the underline
 * and the accent colour, and all others get color1c.
 */
package com.zenlator.pda.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.DensityUtils

class BaselSortAdapter(data: MutableList<BaseRateSortEntity>?, posi: Int) :
    BaseQuickAdapter<BaseRateSortEntity, BaseViewHolder>(R.layout.item_baserate_nav, data) {

    /**
     * This is the highlighted tab index. Changing it has no visible effect until the rows are
     * bound again.
     */
    var position = posi

    override fun convert(holder: BaseViewHolder, entity: BaseRateSortEntity) {

        holder.getView<View>(R.id.parent).layoutParams.width =
            (DensityUtils.getWindowWidthPx(context) / 3).toInt()
            // A null or blank name falls back to content_basel_4 plus the one-based position, so
            // the third tab shows that string followed by 3.
            if (entity.name.isNullOrBlank()) {
                holder.setText(
                    R.id.txt_title,
                    context.getString(R.string.content_basel_4) + (holder.adapterPosition + 1)
                )
            } else {
                holder.setText(R.id.txt_title, entity.name)
            }

            holder.setGone(
                R.id.iv_dot,
                PumpManager.get().mBaselSortSelectItem != entity.id.toInt()
            )

            if (holder.adapterPosition == position) {
                holder.setVisible(R.id.iv_line, true)
                    .setTextColor(
                        R.id.txt_title,
                        ContextCompat.getColor(context, R.color.AccentColor)
                    )
            } else {

                holder.setVisible(R.id.iv_line, false)
                    .setTextColor(R.id.txt_title, ContextCompat.getColor(context, R.color.color1c))
            }

    }
}
