/*
 * Builds a picker with a whole-number wheel fed by numList and, when a dot list is given, a second
 * wheel for the fractional part. initView must run before getRateValue, because it inflates the
 * layout, sets the lateinit binding and stores the lists that getRateValue indexes. initView also
 * preselects the wheel entries that numerically match the given value. getRateValue reads the
 * selected positions back and returns the whole entry alone, or both entries joined with a colon.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.databinding.ItemRateSelectBinding
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

import java.math.BigDecimal

class TimeRateView : FrameLayout {
    var count: Int? = null
    var listnum: List<String>? = null
    var listdot: List<String>? = null
    private lateinit var binding: ItemRateSelectBinding

    var type = 0

    lateinit var stepBaseRate: String

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun initView(
        context: Context,
        value: Float?,
        numList: List<String>,
        dotList: List<String>?
    ) {
        listnum = numList
        listdot = dotList
        val mView: View = LayoutInflater.from(context).inflate(R.layout.item_time_select, null)
        binding = ItemRateSelectBinding.bind(mView)
        addView(mView)
        // Type 1 tells getRateValue that there is no dot list.
        if (dotList == null) {
            type = 1
            binding.ivDot.visibility = View.GONE
            binding.dot.visibility = View.GONE
        }
        binding.num.setDividerType(WheelView.DividerType.FILL)
        binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        binding.num.setTextColorCenter(Color.WHITE)

        // The visible row count is the list size capped at 7, so a 4-entry list shows 4 rows and a
        // 20-entry list shows 7.
        if (numList.size < 7) {
            binding.num.setItemsVisibleCount(numList.size)
        } else {
            binding.num.setItemsVisibleCount(7)
        }
        binding.num.setAdapter(object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int {
                return numList.size
            }

            override fun getItem(index: Int): Any {
                return numList[index]
            }

            override fun indexOf(o: Any?): Int {
                return 0
            }
        })

        dotList?.let { dotLit ->
            binding.dot.setDividerType(WheelView.DividerType.FILL)

            binding.dot.setTextColorCenter(Color.WHITE)
            binding.dot.setItemsVisibleCount(7)
            binding.dot.setDividerColor(
                ContextCompat.getColor(
                    context,
                    R.color.AccentColor
                )
            )

            binding.dot.setAdapter(object : WheelAdapter<Any?> {
                override fun getItemsCount(): Int {
                    return dotLit.size
                }

                override fun getItem(index: Int): Any {
                    return dotLit[index]
                }

                override fun indexOf(o: Any?): Int {
                    return 0
                }
            })


            // The whole part is matched by BigDecimal compareTo, which ignores scale, so a value
            // of 3.25 gives gewei 3 and selects an entry written "3" or "3.0". Every entry must
            // parse as a number or BigDecimal throws NumberFormatException. If nothing matches,
            // the wheel keeps its default position.
            value?.let {
                var gewei = value.toInt()
                for (i in 0 until numList.size) {
                    val mS = numList[i]
                    if (BigDecimal(mS).compareTo(BigDecimal(gewei.toString() + "")) == 0) {
                        binding.num.setCurrentItem(i)
                        break
                    }
                }
                // The fraction is read as hundredths: 3.25 gives shuzi 0.25 and xiaoshu 25, which
                // selects the dot entry "25". A fraction of 0.5 gives 50, so it only matches an
                // entry worth 50, not "5".
                var shuzi = value % 1
                var xiaoshu = Math.round(shuzi * 100)
                for (i in 0 until dotList.size) {
                    val mS = dotList[i]
                    if (BigDecimal(mS).compareTo(BigDecimal(xiaoshu.toString() + "")) == 0) {
                        binding.dot.setCurrentItem(i)
                        break
                    }
                }
            }

        } ?: run {
            // Without a dot list, the full value is compared, so 5.0 selects "5", while 5.5
            // selects only an entry worth 5.5.
            value?.let { gr ->
                for (i in 0 until numList.size) {
                    val mS = numList[i]
                    if (BigDecimal(mS).compareTo(BigDecimal(gr.toString() + "")) == 0) {
                        binding.num.setCurrentItem(i)
                        break
                    }
                }
            }
        }


    }

    fun getRateValue(): String {
        // This throws if initView has not run, because listnum is still null.
        val nt = listnum!![binding.num.getCurrentItem()]
        // Without a dot list (type 1) only the whole entry is picked.
        if (type == 1) return nt
        val dt = listdot!![binding.dot.getCurrentItem()]
        // For example, a whole entry "3" and a dot entry "25" give "3:25".
        return String.format("%s:%s", nt, dt)
    }
}
