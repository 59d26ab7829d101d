/*
 * Wraps a WheelView that lists 48 slots, indexes 0 through 47, each shown as text from
 * TimeUtils.formatPositionToTime. initView builds the list, inflates and attaches the layout,
 * styles the wheel and sets its starting item. position then reads back the wheel's current item,
 * so it must not be read before initView has run.
 */
package com.zenlator.pda.widget.wheelview.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ItemRateSelectBinding
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

class SleepTimeWheelView : FrameLayout {

    /**
     * Assigned only in initView, so reading position earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemRateSelectBinding

    var type: Int = 0

    var numList: MutableList<String> = ArrayList()

    var count: Int? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun initView(context: Context, position: Int) {
        // Entries are appended to numList, so a second initView call grows it to 96 entries and
        // adds another child view.
        for (i in 0..47) {
            numList.add("$i")
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sleep_time_select, null)
        // The inflated layout must contain a view with id num, which the binding exposes as the
        // wheel.
        binding = ItemRateSelectBinding.bind(view)

        addView(view)

        binding.num.setDividerType(WheelView.DividerType.FILL)
        binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        binding.num.setTextColorCenter(Color.WHITE)
        binding.num.setItemsVisibleCount(7)
        binding.num.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return numList.size
            }

            // Items are stored as index strings and parsed back, so item 13 is formatted from the
            // integer 13.
            override fun getItem(index: Int): Any {
                return TimeUtils.formatPositionToTime(
                    context,
                    numList[index].toInt()
                )
            }

            override fun indexOf(o: Any?): Int {
                return 0

            }
        }
        // The position is not clamped here; it becomes the wheel's current item, an index into the
        // 48 entries.
        binding.num.currentItem = position
    }

    val position: Int
        get() = binding.num.currentItem
}
