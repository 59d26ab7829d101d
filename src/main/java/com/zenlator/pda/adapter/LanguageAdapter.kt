/*
 * Binds language names to item_language_setting rows and marks the row whose adapter position
 * equals LanguageManager.getAppLanguagePosition(), so the list order must match that manager's
 * indexing.
 */
package com.zenlator.pda.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlator.pda.R
import com.zenlator.pda.manager.LanguageManager

class LanguageAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_language_setting, data) {

  override fun convert(holder: BaseViewHolder, item: String) {
    holder.setText(R.id.txt_title, item).setVisible(R.id.iv_selectd, holder.adapterPosition == LanguageManager.getAppLanguagePosition())

  }
}
