/*
 * Posts true under the saveBasel event bus key each time the single-click listener fires.
 */
package com.zenlator.pda.activity

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.widget.OnSingleClickListener

class SaveBaselClickListener : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        LiveEventBus.get("saveBasel", Boolean::class.java).post(true)
    }
}
