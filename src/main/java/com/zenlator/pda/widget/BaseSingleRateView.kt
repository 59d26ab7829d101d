/*
 * A single-column wheel picker inside a FrameLayout. initView inflates the layout, fills numList
 * with a value set chosen by a type code, attaches an adapter over that list, then selects the
 * entry matching the given value. Numeric lists match the value against the item text, while
 * string-array lists with isNumberForItem false match it against the item's position. getPosition
 * and getRateValue read the wheel's current item, so initView must run first because numView is
 * only assigned there.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

class BaseSingleRateView : FrameLayout {
    private lateinit var numView: WheelView
    val numList: MutableList<String> = ArrayList()
    var type: Int = 0
    /**
     * When false, initView treats its value argument as a list index rather than as an item's
     * number.
     */
    var isNumberForItem: Boolean = true
    var count: Int? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    lateinit var stepBaseRate: String

    fun initView(context: Context, value: Float, type: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rate_select_single, null)
        addView(view)
        numView = view.findViewById(R.id.num)
        numView.setDividerType(WheelView.DividerType.FILL)
        numView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        numView.setTextColorCenter(Color.WHITE)
        numView.setItemsVisibleCount(7)
        var index = 0
        //设置Cycled
        numView.setCyclic(false)
        // Codes 33, 35, 29, 27 and 32 load string arrays and switch to index matching. Codes 30
        // and 31 load one array but keep numeric matching. Code 2 gives 1 to 35, and 26 gives 5 to
        // 60 in steps of 5. Any other code gives i * 5 + 10 for i from 0 to 8, so 10 to 50.
        when (type) {
            33 -> {
                this.isNumberForItem = false
                numList.addAll(resources.getStringArray(R.array.type_mode))
            }
            35 -> {
                this.isNumberForItem = false
                numList.addAll(resources.getStringArray(R.array.language))
            }
            29 -> {
                this.isNumberForItem = false
                numList.addAll(resources.getStringArray(R.array.ip_mode))
            }
            27 -> {
                this.isNumberForItem = false
                numList.addAll(resources.getStringArray(R.array.alert_mode))
            }
            32 -> {
                this.isNumberForItem = false
                numList.addAll(resources.getStringArray(R.array.cgmGlucoseUnit))
            }
            30 -> {
                numList.addAll(resources.getStringArray(R.array.cgmRemindInterval))
            }
            31 -> {
                numList.addAll(resources.getStringArray(R.array.cgmRemindInterval))
            }
            2 -> {
                for (i in 1..35) {
                    numList.add(i.toString())
                }
            }
            26 -> {
                for (i in 5..60 step 5) {
                    numList.add(i.toString())
                }
            }
            else -> {
                for (i in 0..8) {
                    numList.add((i * 5 + 10).toString())
                }
            }
        }

        // 根据长度确定显示多少item
        if (numList.size < 7) {
            // A 3-entry array shows 3 rows, while the generated 1..35 list is capped at 7.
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

            // Always returns 0, and the starting position is set through setCurrentItem in the
            // loop below.
            override fun indexOf(o: Any?): Int {
                return 0
            }
        })
        // The loop stops at the first match. If nothing matches, setCurrentItem is never called
        // and the wheel keeps whatever item it already had.
        for (num in numList) {
            // 数值项时根据item的数值设置索引
            if (isNumberForItem) {
                // BigDecimal compareTo ignores scale, so item "15" equals value 15f even though
                // its string is "15.0".
                if (num.toBigDecimal().compareTo(value.toString().toBigDecimal()) == 0) {
                    numView.setCurrentItem(index)
                    break
                }
            }// 其它项根据位置来设置索引
            else {
                // For text lists a value of 2f selects index 2, the third entry.
                if (index.toBigDecimal().compareTo(value.toString().toBigDecimal()) == 0) {
                    numView.setCurrentItem(index)
                    break
                }
            }
            index++
        }
    }

    fun getPosition(): Int {
        return numView.currentItem
    }

    fun getRateValue(): Float {
        // Parses the text of the selected entry with toSafeFloat rather than returning its
        // position.
        return numList[numView.currentItem].toSafeFloat()
    }
}
