/*
 * Lists Wi-Fi scan results in item_jt_wifi rows, showing only each result's SSID in the title
 * view.
 */
package com.zenlator.pda.adapter

import android.net.wifi.ScanResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R

class JtWifiAdapter(data: MutableList<ScanResult>) : BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.item_jt_wifi, data) {

    override fun convert(holder: BaseViewHolder, item: ScanResult) {
        holder.setText(R.id.txt_title, item.SSID)
    }
}
