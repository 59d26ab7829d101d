/*
 * Two wheel pickers together choose a decimal value: the num wheel gives the integer part 0–9, and
 * the dot wheel gives the fractional part in multiples of a step. The step is a string taken from
 * a resource array, indexed by the current mode's default step. Set type before calling initView,
 * which builds both wheels and positions them from an initial value. After that, getRateValue
 * rebuilds the number from the two wheel positions.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.math.BigDecimal

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.databinding.ItemRateSelectBinding
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView

class BaseRateView : FrameLayout {
    /**
     * Holds the number of fractional steps; it stays null until initView runs, and getRateValue
     * returns 0f while it is null.
     */
    var count: Int? = null
    /**
     * Read only inside initView: 0 selects baselStep with DEFAULT_BASERATE_STEP, and any other
     * value selects bolusStep with DEFAULT_BIGNUM_STEP.
     */
    var type = 0
    lateinit var stepBaseRate: String
    private lateinit var binding: ItemRateSelectBinding
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun initView(context: Context, value: Float){
        binding = ItemRateSelectBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_rate_select,null))
        addView(binding.root)
        binding.num.setDividerType(WheelView.DividerType.FILL)
        binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        binding.num.setTextColorCenter(Color.WHITE)
        binding.num.setItemsVisibleCount(7)
        binding.num.setAdapter(object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return 10
            }

            override fun getItem(index: Int): Any {
                return index
            }

            override fun indexOf(o: Any): Int {
                return 0
            }
        })

        binding.dot.setDividerType(WheelView.DividerType.FILL)

        binding.dot.setTextColorCenter(Color.WHITE)
        binding.dot.setItemsVisibleCount(7)
        binding.dot.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
        val mode = ObjectBox.getInstance().getMode()

        if (type == 0){
            val listStep = resources.getStringArray(R.array.baselStep)
            stepBaseRate = listStep[mode.DEFAULT_BASERATE_STEP]
        }else{
            val listStep = resources.getStringArray(R.array.bolusStep)
            stepBaseRate = listStep[mode.DEFAULT_BIGNUM_STEP]
        }
        // Gives the number of steps in one unit, e.g. step 0.25 gives 4, for dot indexes 0–3.
        count = (1/stepBaseRate.toSafeFloat()).toInt()

        binding.dot.setAdapter(object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
                return count!!
            }

            // Fraction digits: step × index in thousandths, zero-padded below 100
            override fun getItem(index: Int): Any {
                // Shows the fraction in thousandths; with step 0.25, index 0 shows "00" and index
                // 1 shows 250.
                return if ((stepBaseRate.toSafeFloat() * index * 1000) < 100){
                    "0"+(stepBaseRate.toSafeFloat() * index * 1000).toInt()
                }else {
                    (stepBaseRate.toSafeFloat() * index * 1000).toInt()
                }
            }

            override fun indexOf(o: Any): Int {
                return 0
            }
        })

        binding.num.setCurrentItem(value.toInt())
        // Selects the dot index as the fraction divided by the step, e.g. 2.75 with step 0.25
        // gives 0.75 / 0.25 = 3.
        binding.dot.setCurrentItem(value.toString().toBigDecimal().remainder(BigDecimal.ONE)
            .divideToIntegralValue(stepBaseRate.toSafeFloat().toString().toBigDecimal()).toInt())
    }

    fun getRateValue():Float{
        if (count != null){
            val dot = binding.dot.getCurrentItem()
            val num = binding.num.getCurrentItem()
            // Uses the same padding as the dot adapter, e.g. num 2, dot 3, step 0.25 gives
            // "2.750", which parses to 2.75f.
            val rate = "$num." +(if (stepBaseRate.toSafeFloat()*dot*1000 < 100) "0"+(stepBaseRate.toSafeFloat()*dot * 1000).toInt() else (stepBaseRate.toSafeFloat()*dot * 1000).toInt())

            return rate.toSafeFloat()
        }
        return 0f
    }
}
