package com.zenlator.pda.activity

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.widget.OnSingleClickListener

class BaseFragmentActivityInitData8 : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        // Same key and value as SaveBaselClickListener, so subscribers cannot tell the two
        // apart.
        LiveEventBus.get("saveBasel", Boolean::class.java).post(true)
    }
}
