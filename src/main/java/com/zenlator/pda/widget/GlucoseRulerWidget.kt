/*
 * Builds a glucose picker from an inflated layout that combines a scrolling ruler, a numeric
 * readout, an arrow, and minus and plus buttons. setType picks a range for one of four ruler modes
 * and clamps the starting value into that range. It then stores min and max, which the buttons
 * check before they step. Every change, whether from dragging the ruler, tapping a button or
 * calling setType, ends in setCurrentValue. That method redraws the readout in the ruler's current
 * indicator colour and can also rewrite the content text.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenlator.pda.R
import com.zenlator.pda.databinding.WidgetGlucoseRulerBinding
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SsbUtils
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toSafeFloat

class GlucoseRulerWidget : LinearLayout {
    /**
     * When true, every value change replaces the content text with a recommendation sentence that
     * quotes the current value and unit.
     */
    var hasUpdateContent: Boolean = false
    /**
     * Lower bound set by setType. The minus buttons convert it with toGlucoseValue before
     * comparing, so it is kept in the same units as the setType limits.
     */
    var min: Float = 0F
    var max: Float = 0F
    /**
     * Stays null until setType runs. The buttons read it with !!, so setType must be called before
     * either button is pressed.
     */
    var type: RulerType? = null
    private lateinit var binding: WidgetGlucoseRulerBinding

    /**
     * initLayout must run before init, because init reads the lateinit binding.
     */
    constructor(context: Context) : super(context) {
        initLayout()
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
        init()
    }

    enum class RulerType {
        NORMAL, HYPO, HYPER, ADVANCE
    }

    private fun init() {
        binding.apply {
            tvUnit.text = UnitManager.glucoseUnit()
            rvNumber.apply {
                setBarWidth(8F)
                // These three colours pair by index with the three start values set next.
                setBarColors(
                    intArrayOf(
                        resources.getColor(R.color.red),
                        resources.getColor(R.color.green),
                        resources.getColor(R.color.yellow)
                    )
                )
                setColorStartValues(floatArrayOf(0F.toGlucoseValue(), 3.9F.toGlucoseValue(), 13.3F.toGlucoseValue()))
                // Each flag matches a colour band by index.
                setIndicatorColorChange(booleanArrayOf(true, true, false))

                // Dragging the ruler updates the readout through the same path the buttons and
                // setType use.
                setOnValueChangedListener { value: Float ->
                    this@GlucoseRulerWidget.setCurrentValue(value)
                }

            }
        }
        binding.run {
            // Steps down from the value shown in the readout text rather than from a stored
            // number, then re-applies the current type so the ruler moves too.
            txtSub.setOnClickListener{
                var num = tvNumber.text.toString().toSafeFloat()
                // In mmol/L the step is 0.1. In mg/dL one is subtracted from the shown number and
                // the result is divided by 18.
                if (UnitManager.getGlucoseUnit() == UnitManager.GlucoseUnit.MMOL_PER_L) {
                    num -= 0.1F
                } else {
                    num=(num-1)/18.0F
                }
                LogUtils.data("num :$num")
                // When the stepped value falls below min, the tap does nothing.
                if (num.toGlucoseValue() >= min.toGlucoseValue()) {
                    setType(type!!, num)
                }

            }
            // Long-press repeats run the same step and bound check as a single tap.
            txtSub.setRepeatListener { view: View?, duration: Long, repeatCount: Int ->
                var num = tvNumber.text.toString().toSafeFloat()
                if (UnitManager.getGlucoseUnit() == UnitManager.GlucoseUnit.MMOL_PER_L) {
                    num -= 0.1F
                } else {
                    num=(num-1)/18.0F
                }
                LogUtils.data("num :$num")
                if (num.toGlucoseValue() >= min.toGlucoseValue()) {
                    setType(type!!, num)
                }
            }
            txtAdd.setRepeatListener { view: View?, duration: Long, repeatCount: Int ->
                var num = tvNumber.text.toString().toSafeFloat()
                if (UnitManager.getGlucoseUnit() == UnitManager.GlucoseUnit.MMOL_PER_L) {
                    num += 0.1F
                } else {
                    num=(1+num)/18.0F
                }
                LogUtils.data("num :$num")
                // A step that would pass max is ignored.
                if (num.toGlucoseValue() <= max.toGlucoseValue()) {
                    setType(type!!, num)
                }
            }
            txtAdd.setOnClickListener{
                var num = tvNumber.text.toString().toSafeFloat()
                if (UnitManager.getGlucoseUnit() == UnitManager.GlucoseUnit.MMOL_PER_L) {
                    num += 0.1F
                } else {
                    num=(1+num)/18.0F
                }
                LogUtils.data("num :$num")
                if (num.toGlucoseValue() <= max.toGlucoseValue()) {
                    setType(type!!, num)
                }
            }

        }

    }

    private fun initLayout() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this LinearLayout as its content.
        binding =
            WidgetGlucoseRulerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateContent(content: CharSequence) {
        binding.txtRulerConentent.text = content
    }

    /**
     * f defaults to 5.0 and is clamped into the chosen type's range before it reaches the ruler.
     */
    fun setType(type: RulerType, f: Float=5.0F) {
        this.type = type
        // The colour boundaries set in init are replaced with the current mode's hypo and hyper
        // defaults on every call.
        val mode = ObjectBox.getInstance().mode
        binding.run {
            rvNumber.setColorStartValues(
                floatArrayOf(0F.toGlucoseValue(), mode.DEFAULT_HYPO.toGlucoseValue(), mode.DEFAULT_HYPER.toGlucoseValue())
            )
        }
        // The ruler step is 0.1 in mmol/L and 1 in mg/dL.
        var unit=0.1f
        when (UnitManager.getGlucoseUnit()) {
            UnitManager.GlucoseUnit.MMOL_PER_L->{
                unit=0.1f
            }
            UnitManager.GlucoseUnit.MG_PER_DL->{
                unit=1f
            }

        }


        // Each branch sets the ruler range, the sticky index and min and max together, so the
        // buttons' bounds always match the range shown.
        when (type) {
            RulerType.ADVANCE -> {
                binding.run {
                    txtRulerConentent.text = context.getText(R.string.txt_ruler_content_cal)
                    rvNumber.setIndicatorColorChange(null)
                    rvNumber.setStickyIndex(-1)
                    var value = f
                    // Values are clamped at each edge. For example, f = 2.0 becomes 3.3, and f =
                    // 20 becomes 13.9.
                    if (f < 3.3f) {
                        value = 3.3f
                    }
                    if (f > 13.9) {
                        value = 13.9f
                    }
                    rvNumber.setValue(3.3F.toGlucoseValue(), 13.9F.toGlucoseValue(), value.toGlucoseValue(), unit, 10)
                    min = 3.3f
                    max = 13.9f
                }
            }
            RulerType.NORMAL -> {
                binding.run {
                    rvNumber.setIndicatorColorChange(null)
                    rvNumber.setStickyIndex(-1)
                    var value = f
                    // NORMAL does not clamp: an out-of-range value resets to the bottom, so f = 35
                    // becomes 2, not 30.
                    if (f < 2f || f > 30.0f) {
                        value = 2f
                    }
                    rvNumber.setValue(2F.toGlucoseValue(), 30F.toGlucoseValue(), value.toGlucoseValue(), unit, 10)
                    min = 2.0f
                    max = 30f
                }
            }
            RulerType.HYPO -> {
                binding.run {
                    rvNumber.setIndicatorColorChange(booleanArrayOf(true, false, true))
                    rvNumber.setStickyIndex(1)
                    var value = f
                    // For example, f = 6.0 is pulled down to 5.6 and f = 3.0 is raised to 3.3.
                    if (f < 3.3f) {
                        value = 3.3F
                    }
                    if (f > 5.6f) {
                        value = 5.6F
                    }
                    rvNumber.setValue(3.3F.toGlucoseValue(), 5.6F.toGlucoseValue(), value.toGlucoseValue(), unit, 10)
                    min = 3.3f
                    max = 5.6f

                }

            }
            RulerType.HYPER -> {
                binding.run {
                    rvNumber.setIndicatorColorChange(booleanArrayOf(true, false, true))
                    rvNumber.setStickyIndex(2)
                    var value = f
                    // For example, f = 5.0 becomes 6.7 and f = 25 becomes 22.2.
                    if (f < 6.7F) {
                        value = 6.7F
                    }
                    if (f > 22.2) {
                        value = 22.2F
                    }
                    rvNumber.setValue(6.7F.toGlucoseValue(), 22.2F.toGlucoseValue(), value.toGlucoseValue(), unit, 10)
                    min = 6.7f
                    max = 22.2f

                }

            }
        }
        // Passes the ruler's value, which reflects the clamped value.
        setCurrentValue(getCurrentValue())
    }

    /**
     * Returns whatever the ruler currently reports, which after setType is the clamped value.
     */
    fun getCurrentValue(): Float {
        return binding.rvNumber.getCurrentValue()
    }

    private fun setCurrentValue(value: Float) {
        // The readout is formatted with the formatter for the current unit, so its text is what
        // the buttons later parse back.
        binding.tvNumber.text =UnitManager.formatterUnitByIndex().format(value)
        // The readout and arrow take the indicator's colour, so they change colour with the band
        // the value falls in.
        val color = binding.rvNumber.getIndicatorLineColor()
        binding.tvNumber.setTextColor(color)
        binding.tvArrow.setTextColor(color)
        if (hasUpdateContent) {
            updateContent(
                SsbUtils.getBuilder(context, context.getString(R.string.content_glucose_recommend))
                    .append(" ${ value.toGlucoseFormatter()}${UnitManager.glucoseUnit()}")
                    .setForegroundColor(R.color.colorAccent)
                    .append(context.getString(R.string.content_glucose_recommend2))
                    .build()
            )
        }
    }

}
