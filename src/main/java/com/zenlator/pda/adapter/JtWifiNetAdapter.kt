/*
 * Binds each IWifi to an item_jt_wifi row: its name as the title, and below it either a
 * connected-state string or the item's own description.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.widget.wifi.IWifi

class JtWifiNetAdapter(data: MutableList<IWifi>) : BaseQuickAdapter<IWifi, BaseViewHolder>(R.layout.item_jt_wifi, data) {

  override fun convert(holder: BaseViewHolder, item: IWifi) {
    // The check mark shows only for a connected item at position 0; a connected item anywhere else
    // gets the text but no mark.
    holder.setText(R.id.txt_title, item.name())
      .setText(R.id.txt_desc, if (item.isConnected()) PdaApplication.getInstance().getString(R.string.state_wifi_connected) else item.description())
      .setVisible(R.id.iv_selectd, holder.adapterPosition == 0 && item.isConnected())
  }
}
