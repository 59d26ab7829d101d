/*
 * Shows CGMS device types as tappable chips. Each tap flips the item's selected flag and redraws
 * the list, and the flag alone decides the text colour and background.
 */
package com.zenlator.pda.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.entity.CgmsDeviceTypeEntity

class CgmsDeviceTypeAdapter(data: MutableList<CgmsDeviceTypeEntity>) :
    BaseQuickAdapter<CgmsDeviceTypeEntity, BaseViewHolder>(
        R.layout.item_cgms_select, data
    ) {

    override fun convert(helper: BaseViewHolder, item: CgmsDeviceTypeEntity) {
        helper.setText(R.id.txt_device_name, item.deviceName)
            .setTextColor(
                R.id.txt_device_name, ContextCompat.getColor(
                    context,
                    if (item.selected) R.color.white else R.color.color666
                )
            )
            .setBackgroundResource(
                R.id.rl_device_name,
                if (item.selected) R.drawable.shape_device_item_selected else R.drawable.shape_device_item
            )
        helper.getView<View>(R.id.rl_device_name).setOnClickListener {
            // Only the tapped item changes and no other item is cleared, so several items can be
            // selected at the same time.
            item.selected = !item.selected
            notifyDataSetChanged()
        }
    }
}
