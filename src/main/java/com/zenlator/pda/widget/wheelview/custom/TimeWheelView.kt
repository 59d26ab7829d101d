/*
 * A time-of-day picker in half-hour steps, built from two wheels: an hour wheel with 0 through 24
 * and a minute wheel with "00" and "30". initView must run before getPosition, since it inflates
 * the layout and sets the lateinit binding. The choice is stored as one integer, hour times two
 * plus minute index; initView decodes it and getPosition encodes it. Whenever hour 24 is selected,
 * the minute wheel gets an adapter over listDotMax, which offers only "00".
 */
package com.zenlator.pda.widget.wheelview.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.databinding.LayoutTimeWheelBinding
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

class TimeWheelView : FrameLayout {
    private lateinit var binding: LayoutTimeWheelBinding

    var count: Int? = null

    var numList: MutableList<String> = ArrayList()

    var dotList: MutableList<String> = ArrayList()
    /**
     * Minute choices for the last hour, filled by initView with the single entry "00".
     */
    var listDotMax: MutableList<String> = ArrayList()


    var type = 0

    var isMinValue = false

    var selectType = 0

    lateinit var stepBaseRate: String

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Fills the lists, inflates and attaches the layout, styles both wheels, wires the hour
     * listener, and then applies the starting position. Each call appends to the lists again and
     * adds another inflated layout.
     */
    fun initView(context: Context, position: Int) {
        // The range is inclusive, so numList gets 25 entries and index 24 is the hour "24".
        for (i in 0..24) {
            numList.add(i.toString())
        }
        listDotMax.add("00")
        dotList.add("00")
        dotList.add("30")
        binding = LayoutTimeWheelBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_time_wheel, null)
        )
        addView(binding.root)
        val dividerType: WheelView.DividerType = WheelView.DividerType.FILL

        binding.num.setDividerType(dividerType)
        binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        binding.num.setTextColorCenter(Color.WHITE);


        // Visible rows are capped at 7; the 25 hours use 7, while the two minute entries below use
        // 2.
        if (numList.size < 7) {
            binding.num.setItemsVisibleCount(numList.size)
        } else {
            binding.num.setItemsVisibleCount(7)
        }
        binding.num.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return numList.size
            }

            override fun getItem(index: Int): Any {
                return numList[index]
            }

            override fun indexOf(obj: Any?): Int {
                return 0
            }
        }

        binding.dot.setDividerType(dividerType)
        binding.dot.setTextColorCenter(Color.WHITE);

        if (dotList.size < 7) {
            binding.dot.setItemsVisibleCount(dotList.size)
        } else {
            binding.dot.setItemsVisibleCount(7)
        }
        binding.dot.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        binding.dot.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return dotList.size
            }

            override fun getItem(index: Int): Any {
                return dotList[index]
            }

            override fun indexOf(obj: Any?): Int {
                return 0
            }
        }

        // The last hour (24) only allows the "00" minute entry
        binding.num.setOnItemSelectedListener {
            // numList.size - 1 is index 24, the last hour.
            if (it == numList.size - 1) {
                // The minute index is reset before the adapter swap, because index 1 ("30") is out
                // of range for the one-entry listDotMax.
                if ((binding.dot.currentItem >= listDotMax.size)) {
                    binding.dot.currentItem = 0
                }
                binding.dot.adapter = object : WheelAdapter<Any> {
                    override fun getItemsCount(): Int {
                        return listDotMax.size
                    }

                    override fun getItem(index: Int): Any {
                        return listDotMax[index]
                    }

                    override fun indexOf(obj: Any?): Int {
                        return 0
                    }
                }
            } else {
                // Any other hour restores the full dotList adapter and keeps the current minute
                // index.
                binding.dot.adapter = object : WheelAdapter<Any> {
                    override fun getItemsCount(): Int {
                        return dotList.size
                    }

                    override fun getItem(index: Int): Any {
                        return dotList[index]
                    }

                    override fun indexOf(obj: Any?): Int {
                        return 0
                    }
                }
            }
        }
        // A negative position selects hour 0 with "00".
        if (position < 0) {
            binding.num.currentItem = 0
            binding.dot.currentItem = 0
        } else {
            // Example: position 17 gives hour 8 and minute index 1 ("30"); position 48 gives hour
            // 24, and minute 0 is then forced below.
            binding.num.currentItem = position / 2
            binding.dot.currentItem = position % 2
            // The hour-24 restriction is applied here directly as well as in the selection
            // listener above.
            if (binding.num.currentItem == 24) {
                binding.dot.currentItem = 0
                binding.dot.adapter = object : WheelAdapter<Any> {
                    override fun getItemsCount(): Int {
                        return listDotMax.size
                    }

                    override fun getItem(index: Int): Any {
                        return listDotMax[index]
                    }

                    override fun indexOf(obj: Any?): Int {
                        return 0
                    }
                }
            }
        }
    }


    /**
     * This is the inverse of initView's decoding: hour 8 with "30" gives 8*2+1 = 17, and hour 24
     * gives 48. It needs initView to have run first, since binding is lateinit.
     */
    fun getPosition(): Int {
        return (binding.num.currentItem * 2) + binding.dot.currentItem
    }

}
