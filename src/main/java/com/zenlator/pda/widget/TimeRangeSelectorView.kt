/*
 * Three text labels form a single-choice time range toggle. Every click goes through
 * updateSelection, which stores the mode in mCurrentMode, restyles the labels and notifies the
 * listener. The initial 24h selection runs before any listener exists, so
 * setOnTimeRangeSelectedListener reports the current mode immediately.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlator.pda.R

class TimeRangeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mCurrentMode: TimeRangeMode = TimeRangeMode.MODE_24H
    private var mListener: ((TimeRangeMode) -> Unit)? = null

    private val tv6h: TextView
    private val tv12h: TextView
    private val tv24h: TextView

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.view_time_range_selector, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        tv6h = findViewById(R.id.tv_range_6h)
        tv12h = findViewById(R.id.tv_range_12h)
        tv24h = findViewById(R.id.tv_range_24h)

        tv6h.setOnClickListener { updateSelection(TimeRangeMode.MODE_6H) }
        tv12h.setOnClickListener { updateSelection(TimeRangeMode.MODE_12H) }
        tv24h.setOnClickListener { updateSelection(TimeRangeMode.MODE_24H) }
        // mListener is still null at this point, so this call only sets the 24h styling.
        updateSelection(TimeRangeMode.MODE_24H)
    }

    fun setOnTimeRangeSelectedListener(listener: (TimeRangeMode) -> Unit) {
        this.mListener = listener
        // The new listener receives the current mode right away, so callers sync without waiting
        // for a click.
        listener(mCurrentMode)
    }

    private fun updateSelection(mode: TimeRangeMode) {
        mCurrentMode = mode
        val activeColor = ContextCompat.getColor(context, R.color.white)
        val inactiveColor = ContextCompat.getColor(context, R.color.color999)
        val activeBg = ContextCompat.getDrawable(context, R.drawable.bg_time_range_selected)

        // Every label is first reset to inactive, so exactly one stays highlighted after the when
        // below.
        tv6h.background = null
        tv6h.setTextColor(inactiveColor)

        tv12h.background = null
        tv12h.setTextColor(inactiveColor)

        tv24h.background = null
        tv24h.setTextColor(inactiveColor)

        when (mode) {
            TimeRangeMode.MODE_6H -> {
                tv6h.background = activeBg
                tv6h.setTextColor(activeColor)
            }

            TimeRangeMode.MODE_12H -> {
                tv12h.background = activeBg
                tv12h.setTextColor(activeColor)
            }

            TimeRangeMode.MODE_24H -> {
                tv24h.background = activeBg
                tv24h.setTextColor(activeColor)
            }
        }

        // The listener fires on every call, including a click on the mode that is already
        // selected.
        mListener?.invoke(mode)
    }
}
