package com.zenlator.pda.utils.update

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The system update page's download progress (frg_pancares_system_update): a horizontal bar, 0 to 100.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }
}
