/*
 * Shows a three-wheel year, month and day picker inside a FrameLayout, seeded from a
 * hyphen-separated date string and read back as one. initView must run before getRateValue,
 * because it inflates the layout and assigns the lateinit wheels. The year wheel's listener sets
 * the leap flag and the month wheel's listener sets the captured month. The day wheel's adapter
 * reads both of these to size its item count.
 */
package com.zenlator.pda.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.utils.ToDateNormal
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView
import java.math.BigDecimal

class DateRateView : FrameLayout {
    private lateinit var numView: WheelView
    private lateinit var dotView: WheelView
    private lateinit var dayView: WheelView
    var type = 0
    var listdot: List<String>? = null
    var count: Int? = null
    /**
     * Filled by initView with the years 2021 through 2121, so it holds 101 entries. Calling
     * initView again appends another 101 entries.
     */
    var listyear: MutableList<String> = ArrayList()
    // Days per month; listmonthRui is used in leap years
    val listmonth = mutableListOf<Int>(31,28,31,30,31,30,31,31,30,31,30,31)
    val listmonthRui = mutableListOf<Int>(31,29,31,30,31,30,31,31,30,31,30,31)
    // 1 when the selected year is a leap year
    var typeYear = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    lateinit var stepBaseRate: String

    @SuppressLint("NewApi")
    fun initView(context: Context,dateTime:String) {
        // With 0 until 101, item runs from 0 to 100, which gives the labels "2021" through "2121".
        for (item in 0 until 101){
            listyear.add((item+2021).toString())
        }
        // The input must have at least three hyphen-separated numeric parts, such as year, month
        // and day, or get and toInt will throw.
        val date = dateTime.split("-")
        val year = date.get(0)
        // Leap status comes from the initial year (divisible by 4) and is recomputed when the year
        // wheel moves.
        if (year.toInt()%4==0){
            typeYear = 1
        }
        // This is a var because the day adapter's closure reads it and the month listener
        // reassigns it.
        var month = date.get(1)
        val day = date.get(2)
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_date_select, null)
        addView(rootView)
        numView = rootView.findViewById(R.id.num)
        dotView = rootView.findViewById(R.id.dot)
        dayView = rootView.findViewById(R.id.day)
        numView.setDividerType(WheelView.DividerType.FILL)
        numView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        numView.setTextColorCenter(Color.WHITE)
        numView.setItemsVisibleCount(7)
        // indexOf always returns 0, so selection is placed only by index through setCurrentItem
        // below.
        numView.setAdapter(object : WheelAdapter<Any> {

            override fun getItemsCount(): Int {
                return  listyear.size
            }

            override fun getItem(index: Int): Any {
                return listyear.get(index)
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })
        dotView.setDividerType(WheelView.DividerType.FILL)
        dotView.setTextColorCenter(Color.WHITE)
        dotView.setItemsVisibleCount(7)
        dotView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        dotView.setAdapter(object : WheelAdapter<Any> {

            override fun getItemsCount(): Int {
                return  12
            }

            override fun getItem(index: Int): Any? {
                return  index+1
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })
        dayView.setDividerType(WheelView.DividerType.FILL)
        dayView.setTextColorCenter(Color.WHITE)
        dayView.setItemsVisibleCount(7)
        dayView.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        dayView.setAdapter(object : WheelAdapter<Any> {

            override fun getItemsCount(): Int {
                // Picks the table from the current leap flag and the current month. For example,
                // month "2" with typeYear 1 gives 29 items, and with typeYear 0 it gives 28.
                var list = if (typeYear==0) listmonth else listmonthRui
                return  list.get(month.toInt()-1)
            }

            override fun getItem(index: Int): Any? {
                return  index+1
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })

        // The wheel index is 0-based, so index 1 becomes month "2".
        dotView.setOnItemSelectedListener {
            month = (it+1).toString()
        }
        // Applies the same divisible-by-4 test to the newly selected year label.
        numView.setOnItemSelectedListener {
            typeYear = if (listyear.get(it).toInt()%4==0) 1 else 0
        }
        // Compares the values as BigDecimal rather than matching text. If the year falls outside
        // 2021 to 2121, nothing matches and the wheel keeps its default position.
        for ((index, item) in listyear.withIndex()) {
            if (BigDecimal(item).compareTo(BigDecimal(year)) == 0) {
                numView.setCurrentItem(index)
                break
            }
        }
        dotView.setCurrentItem(month.toInt()-1)
        // Runs after the month is placed. Each of the three wheels converts a 1-based date part
        // into a 0-based index.
        dayView.setCurrentItem(day.toInt()-1)
    }

    fun getRateValue(): String {
        // Each 0-based wheel index gets 1 added back, and the month and day numbers pass through
        // ToDateNormal before being joined with hyphens.
        return "${listyear.get(numView.currentItem)}-${(dotView.currentItem+1).ToDateNormal()}-${(dayView.currentItem+1).ToDateNormal()}"
    }
}
