/*
 * Posts true under the BolusCalDetail event bus key each time the single-click listener fires.
 */
package com.zenlator.pda.activity

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.widget.OnSingleClickListener

class BolusCalDetailClickListener : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        LiveEventBus.get<Boolean>("BolusCalDetail").post(true)
    }
}
