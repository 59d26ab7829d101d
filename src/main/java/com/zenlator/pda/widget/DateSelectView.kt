/*
 * Builds a time picker from three wheels: a unit wheel fed from the time_unit_ string array, an
 * hour wheel and a fractional wheel. initView inflates the layout, binds the lateinit wheels,
 * gives each one an adapter and restores positions from a float value. getRateValue later reads
 * the wheel positions back as text such as "15:30".
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

import java.math.BigDecimal

class DateSelectView : FrameLayout {
    /**
     * Both lists are overwritten by initView, and getRateValue takes the text after the colon from
     * listdot.
     */
    private var listnum: List<String>? = null
    private var listdot: List<String>? = null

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


    fun getListnum(): List<String>? {
        return listnum
    }

    fun setListnum(listnum: List<String>?) {
        this.listnum = listnum
    }

    fun getListdot(): List<String>? {
        return listdot
    }

    fun setListdot(listdot: List<String>?) {
        this.listdot = listdot
    }

    fun initView(
        context: Context,
        value: Float?,
        numList: List<String>,
        dotList: List<String>?
    ) {
        listnum = numList
        listdot = dotList
        val list =
            listOf(*context.resources.getStringArray(R.array.time_unit_)).asIterable()
        val view = LayoutInflater.from(context).inflate(R.layout.item_time_select, null)
        addView(view)
        unitView = view.findViewById(R.id.unit)
        numView = view.findViewById(R.id.num)
        dotView = view.findViewById(R.id.dot)
//        时间单位
        unitView.setDividerType(WheelView.DividerType.FILL)
        unitView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        unitView.setTextColorCenter(Color.WHITE)
        unitView.setItemsVisibleCount(2)
        unitView.setAdapter(object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int = list.count()



            override fun getItem(index: Int): Any {
                return list.elementAt(index)
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })
        // A null value counts as 0, so the unit wheel starts at index 0, while 12 and above pick
        // index 1.
        val times = value?.toInt() ?: 0

        if (times >= 12) {
            unitView.setCurrentItem(1)
        } else {
            unitView.setCurrentItem(0)
        }
//        小时数据

        numView.setDividerType(WheelView.DividerType.FILL)
        numView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        numView.setTextColorCenter(Color.WHITE)

        // Shows at most seven rows, or fewer when the hour list is shorter.
        if (numList.size < 7) {
            numView.setItemsVisibleCount(numList.size)
        } else {
            numView.setItemsVisibleCount(7)
        }

        numView.setAdapter(object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int = numList.count()


            override fun getItem(index: Int): Any {
                return numList.elementAt(index)
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })
        // Without a fractional list, the dot wheel gets no adapter and no selection is restored.
        if (dotList == null) {
            return
        }
        dotView.setDividerType(WheelView.DividerType.FILL)
        dotView.setTextColorCenter(Color.WHITE)
        dotView.setItemsVisibleCount(7)
        dotView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        dotView.setAdapter(object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int = dotList.count()

            override fun getItem(index: Int): Any? {
                return dotList.elementAt(index)
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }



        })

        if (value == null) {
            return
        }

//        将传来的数据还原
        var gewei: Int = value.toInt()
        // Folds the whole part into 1 to 12: 0 becomes 12, 14 becomes 2, and 12 stays 12.
        gewei = if (value.toInt() == 0) {
            12
        } else if (value.toInt() > 12) {
            value.toInt() - 12
        } else {
            value.toInt()
        }

        // Items are compared as BigDecimal, so "02" matches 2. Each item must be numeric text, or
        // BigDecimal throws.
        for ((index, item) in numList.withIndex()) {
            if (BigDecimal(item).compareTo(BigDecimal(gewei.toString())) == 0) {
                numView.setCurrentItem(index)
                break
            }
        }

        // The fraction is read as two digits: 14.3 gives round(0.3 × 100) = 30, which is looked up
        // in dotList in the same way.
        val xiaoshu: Int = Math.round(value % 1 * 100)
        for ((index, item) in dotList.withIndex()) {
            if (BigDecimal(item).compareTo(BigDecimal(xiaoshu.toString())) == 0) {
                dotView.setCurrentItem(index)
                break
            }
        }
    }

    var type = 0

    //    时间格式 00 00  ：分
    fun getRateValue(): String {
        // initView must have run first, or reading the lateinit wheels throws.
        val unit = unitView.getCurrentItem()
        val num = numView.getCurrentItem()
        val dot = dotView.getCurrentItem()
        // The hour comes from wheel indices, not from item text. Index num stands for hour num +
        // 1, plus 12 in the second unit, so unit 1 and num 2 give "15", with no zero padding.
        var i = (unit * 12 + (num + 1)).toString()
        // Index 11 is hour 12, which becomes "00" in the first unit and "12" in the second,
        // instead of 12 or 24.
        if (unit == 0 && num == 11) {
            i = "00"
        } else if (unit == 1 && num == 11) {
            i = "12"
        }
        LogUtils.data("小时 ：$i")
        // Appends the dotList item at the dot wheel's index. A null listdot throws here.
        return i + ":" + listdot!![dot]
    }
}
