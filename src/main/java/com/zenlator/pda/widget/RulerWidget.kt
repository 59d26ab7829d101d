/*
 * Combines a ruler view with a number label and arrow into a glucose value picker. The
 * constructors inflate the binding and apply default bands. setType then takes band starts from
 * stored settings, chooses a range and sticky index for the given RulerType, and sets the starting
 * value. Ruler value changes and the end of setType both go through setCurrentValue, which
 * refreshes the label text and color.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenlator.pda.R
import com.zenlator.pda.databinding.WidgetRulerBinding
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.toGlucoseValue

class RulerWidget : LinearLayout {
    private lateinit var binding: WidgetRulerBinding

    /**
     * Both constructors must call initLayout before init, because init uses the lateinit binding
     * and would throw if it were not yet assigned.
     */
    constructor(context: Context) : super(context) {
        initLayout()
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
        init()
    }

    private fun init() {
        binding.rvNumber.setBarWidth(20f)
        binding.rvNumber.setBarColors(
            intArrayOf(
                resources.getColor(R.color.red),
                resources.getColor(R.color.green),
                resources.getColor(R.color.yellow)
            )
        )
        // The three colors, three start values and three flags are listed in the same order: red
        // from 0, green from 3.9 and yellow from 13.3, each passed through toGlucoseValue. setType
        // replaces these start values.
        binding.rvNumber.setColorStartValues(
            floatArrayOf(
                0f.toGlucoseValue(),
                3.9f.toGlucoseValue(),
                13.3f.toGlucoseValue()
            )
        )
        binding.rvNumber.setIndicatorColorChange(booleanArrayOf(true, true, false))

        binding.rvNumber.setOnValueChangedListener {
            setCurrentValue(it)
        }
    }

    private fun initLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WidgetRulerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The value passes through toGlucoseValue like the fixed bounds below, so it must be in the
     * same scale as those literals, for example between 2.2 and 5.1 for HYPO.
     */
    fun setType(type: RulerType, value: Float) {
        val model = CgmManager.get().cgmModel
        model?.entity

        val settings = ObjectBox.getInstance().mode

        // Here the green and yellow bands start at the stored DEFAULT_HYPO and DEFAULT_HYPER
        // instead of the 3.9 and 13.3 set in init.
        binding.rvNumber.setColorStartValues(
            floatArrayOf(
                0f.toGlucoseValue(),
                settings.DEFAULT_HYPO.toGlucoseValue(),
                settings.DEFAULT_HYPER.toGlucoseValue()
            )
        )

        // This is the step between marks: 0.1 for mmol/L and 1.0 for mg/dL. The when covers every
        // GlucoseUnit, so adding a unit requires adding a step here.
        val scaleUnit = when (UnitManager.getGlucoseUnit()) {
            UnitManager.GlucoseUnit.MMOL_PER_L -> 0.1f
            UnitManager.GlucoseUnit.MG_PER_DL -> 1.0f
        }

        when (type) {
            // HYPO and HYPER differ only in the sticky index (1 or 2) and the range before
            // conversion (2.2 to 5.1, or 8.0 to 15).
            RulerType.HYPO -> {
                binding.rvNumber.setIndicatorColorChange(booleanArrayOf(true, false, true))
                binding.rvNumber.setStickyIndex(1)
                binding.rvNumber.setValue(
                    2.2f.toGlucoseValue(),
                    5.1f.toGlucoseValue(),
                    value.toGlucoseValue(),
                    scaleUnit,
                    10
                )
            }

            RulerType.HYPER -> {
                binding.rvNumber.setIndicatorColorChange(booleanArrayOf(true, false, true))
                binding.rvNumber.setStickyIndex(2)
                binding.rvNumber.setValue(
                    8.0f.toGlucoseValue(),
                    15f.toGlucoseValue(),
                    value.toGlucoseValue(),
                    scaleUnit,
                    10
                )
            }

            RulerType.NORMAL -> {
                // NORMAL clears the flags, sets sticky index -1 and uses the widest range, 2 to
                // 30.
                binding.rvNumber.setIndicatorColorChange(null)
                binding.rvNumber.setStickyIndex(-1)
                binding.rvNumber.setValue(
                    2f.toGlucoseValue(),
                    30f.toGlucoseValue(),
                    value.toGlucoseValue(),
                    scaleUnit,
                    10
                )
            }
        }
        // This runs after setValue, so the label shows the initial value in the color the ruler
        // reports after reconfiguration.
        setCurrentValue(value.toGlucoseValue())
    }

    fun getCurrentValue(): Float {
        return binding.rvNumber.getCurrentValue()
    }

    private fun setCurrentValue(value: Float) {
        binding.tvNumber.text = UnitManager.formatterUnitByIndex().format(value)
        // The color is read back from the ruler, so the label and arrow match its indicator line.
        val color = binding.rvNumber.getIndicatorLineColor()
        binding.tvNumber.setTextColor(color)
        binding.tvArrow.setTextColor(color)
    }

    enum class RulerType {
        NORMAL,
        HYPO,
        HYPER
    }
}
