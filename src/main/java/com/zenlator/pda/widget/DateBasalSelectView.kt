/*
 * Builds three linked wheel pickers (a unit wheel, a number wheel and a dot wheel) and converts
 * between one integer position and their selections. initView must run first, since it inflates
 * the layout, binds each wheel to its list and selects the items for the given position.
 * getRateValue then reads the three wheels back into an integer. The type field chooses how the
 * number-item-11 slot on the first unit is reported.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

class DateBasalSelectView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var unitView: WheelView
    private lateinit var numView: WheelView
    private lateinit var dotView: WheelView


    /**
     * Selects the mapping in getRateValue. With 0, the number-item-11 slot on unit 0 yields 0 or
     * 1; with any other value it yields 48 or 1.
     */
    var type = 0
    var listnum: List<String>? = null
    var listdot: List<String>? = null
    /**
     * Position splits into index = position / 2, and its odd bit picks the dot item. numList needs
     * at least 12 entries and dotList at least 2, because item 11 and item 1 may be selected.
     */
    fun initView(context: Context, position: Int, numList: List<String>, dotList: List<String>) {
        this.listnum = numList
        this.listdot = dotList
        val index = position / 2
        val index2 = position % 2
        // Only items 0 and 1 of this array are ever selected below, and two rows are shown.
        val listUnit = context.resources.getStringArray(com.zenlator.pda.R.array.time_unit_)
        val contentView =
            LayoutInflater.from(context)
                .inflate(com.zenlator.pda.R.layout.item_time_select, null)
        addView(contentView)
        unitView = contentView.findViewById(com.zenlator.pda.R.id.unit)
        numView = contentView.findViewById<WheelView>(com.zenlator.pda.R.id.num)
        dotView = contentView.findViewById<WheelView>(com.zenlator.pda.R.id.dot)
        unitView.apply {
            setDividerType(WheelView.DividerType.FILL)
            setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        }
        unitView.setTextColorCenter(Color.WHITE)
        unitView.setItemsVisibleCount(2)
        unitView.setAdapter(object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return listUnit.size
            }

            override fun getItem(index: Int): Any {
                return listUnit[index]
            }

            override fun indexOf(o: Any): Int {
                return 0
            }
        })
        numView.apply {
            setDividerType(WheelView.DividerType.FILL)
            setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        }
        numView.setTextColorCenter(Color.WHITE)

        // Shows every row when there are fewer than seven, otherwise caps the visible count at
        // seven.
        if (numList.size < 7) {
            numView.setItemsVisibleCount(numList.size)
        } else {
            numView.setItemsVisibleCount(7)
        }

        numView.setAdapter(object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return numList.size
            }

            override fun getItem(index: Int): Any {
                return numList[index]
            }

            override fun indexOf(o: Any): Int {
                return 0
            }
        })

        dotView.apply {
            setDividerType(WheelView.DividerType.FILL)
            setTextColorCenter(Color.WHITE)
            setItemsVisibleCount(7)
            setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        }
        dotView.setAdapter(object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return dotList.size
            }

            override fun getItem(index: Int): Any {
                return dotList[index]
            }

            override fun indexOf(o: Any): Int {
                return 0
            }
        })
        // Index 12..23 selects unit item 1, while 0..11 and 24 select item 0.
        if (index >= 12 && index != 24) {
            unitView.setCurrentItem(1)
        } else {
            unitView.setCurrentItem(0)
        }

        // Number item n stands for n + 1, and item 11 covers index 0, 12 and 24. For example,
        // position 27 gives index 13, unit 1, number item 0 and dot 1.
        when (index) {
            0, 24 -> {
                numView.setCurrentItem(11)
            }
            else -> {
                numView.setCurrentItem(if (index <= 12) index - 1 else index - 12 - 1)
            }
        }
        if (position % 2 == 0) {
            dotView.setCurrentItem(0)
        } else {
            dotView.setCurrentItem(1)
        }
    }

    fun getRateValue(): Int {
        val index = unitView.getCurrentItem()
        val num = numView.getCurrentItem()
        val dot = dotView.getCurrentItem()
        // Reverses initView as unit * 24 + (num + 1) * 2 + dot. For example, unit 1, num 0, dot 1
        // gives 24 + 2 + 1 = 27, the position that selected it.
        if (type == 0) {
            return when {
                // Unit 0 with number item 11 comes from index 0 or 24, and here returns just the
                // dot, 0 or 1.
                index == 0 && num == 11 -> {
                    dot
                }
                // Unit 1 with number item 11 is index 12, giving 24 + dot.
                index == 1 && num == 11 -> {
                    ((num + 1) * 2) + dot
                }
                else -> {
                    (index * 24) + ((num + 1) * 2) + dot
                }
            }
        } else {
            return when {
                // In this mapping, unit 0 with item 11 and dot 0 returns 48 instead of 0, so
                // position 48 comes back unchanged, while dot 1 still returns 1.
                index == 0 && num == 11 && dot == 0 -> {
                    48
                }
                index == 0 && num == 11 && dot == 1 -> {
                    1
                }
                index == 1 && num == 11 -> {
                    24 + dot
                }
                else -> {
                    (index * 24) + ((num + 1) * 2) + dot
                }
            }
        }
    }
}
