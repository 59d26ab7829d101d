/*
 * Shows a bottom-aligned DialogX CustomDialog that holds a RateView picker and returns the chosen
 * number through a callback. The integer type code drives everything. In onBind it decides which
 * string columns are built and whether they go to RateView.initView or initView2, and on OK it
 * decides which upper limit is checked. Limits come from fixed numbers, from ObjectBox's mode,
 * from PumpManager and from the bolusStep and baselStep string arrays. They are read while the
 * columns are built and read again on OK, so a value that changes in between is seen by the check.
 */
package com.zenlator.pda.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num2
import com.zenlator.pda.utils.To2Num
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toGlucoseValueSimple
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import kotlin.math.floor

/**
 * 选择框
 */
object BottomSelectDialog {

    /**
     * Shared column "0" through "9", passed as the second column for types 5 and 13. It is a
     * mutable list on a singleton, so every dialog that uses it gets the same instance.
     */
    val list = mutableListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    fun show(
        context: FragmentActivity,
        type: Int,
        value: Float?,
        title: String,
        onCallback: (value: Float) -> Unit
    ) {
        // Stops before anything is built when the activity is finishing, so no dialog is attached
        // to an activity that is going away. The callback is then never called.
        if (context.isFinishing){
            LogUtils.error("选择框正在销毁")
            return
        }

        LogUtils.data("选择框type:${type} ,value:${value}")


        // The dialog is created from the dialog_bottom_select layout, and onBind runs when that
        // layout is bound, with v as its root view.
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_bottom_select) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                // The value is the navigation bar height in pixels, not a flag. It is used as the
                // bottom margin so the bottom-aligned panel sits above the bar.
                val hasUserNavigation = UtilHelper.getNavigationBarHeight(context)
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = hasUserNavigation

                var baseView = v.findViewById<RateView>(R.id.rate_view)
                // The type is set on RateView before any init call, so RateView already has it
                // when the columns are handed over.
                baseView.type = type

                var txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title

                // Type codes without a branch, such as 19 or 23, make no init call at all, so
                // RateView keeps only its type and layout defaults.
                when (type) {
                    // Builds hours "1" to "24" with a half column of "0" or "5". The trailing 0
                    // and 24f are passed on to initView unchanged.
                    4 -> {
                        var list = ArrayList<String>()
                        for (i in 1..24) {
                            list.add("$i")
                        }
                        val listPoint = mutableListOf("0", "5")
                        baseView.initView(context, value, list, listPoint, 0, 24f)
                    }
                    // Whole column "0" to "2" and tenths column "0" to "9". The OK check below
                    // rejects anything above 2.0.
                    5 -> {
                        baseView.initView2(context, value, mutableListOf("0", "1", "2"), BottomSelectDialog.list, 2.0f, 0.1f)
                    }
                    // Steps of five: i = 4 gives "20" and i = 40 gives "200", which is 37 entries.
                    6 -> {
                        var list = ArrayList<String>()
                        for (i in 4..40) {
                            list.add("${i * 5}")
                        }
                        baseView.initView(context, value, list)
                    }
                    7 -> {
                        var list = ArrayList<String>()
                        for (i in 1..24) {
                            list.add("${i}")
                        }
                        baseView.initView(context, value, list)
                    }
                    // Both bounds pass through toGlucoseValueSimple and To2Num and are then parsed
                    // back to floats. The integer column is built from the parsed maximum, and the
                    // minimum is used as the fallback value.
                    8 -> {
                        var list = ArrayList<String>()
                        var maxValue = (22.2f.toGlucoseValueSimple()).To2Num()
                        val floatMaxValue = maxValue.toSafeFloat()
                        val floatMinValue = (0.01f.toGlucoseValueSimple()).To2Num().toSafeFloat()
                        LogUtils.data("minValue:${floatMinValue}")

                        // The floor keeps the whole-number column at the integer part. If the
                        // maximum parses to 22.2, the column runs "0" to "22", which is 23
                        // entries.
                        for (i in 0..floor(floatMaxValue).toInt()){
                            list.add("$i")
                        }

                        var listPoint = ArrayList<String>()
                        // Two-digit hundredths "00" to "99", 100 entries, so 5 shows as "05".
                        for(i in 0..99){
                            listPoint.add("${if (i<10) "0$i" else i}")
                        }


                        // A null value starts the picker at the parsed minimum, not at zero.
                        baseView.initView2(context, value ?:floatMinValue, list, listPoint,floatMaxValue,floatMinValue)
                    }
                    9 -> {
                        // Whole numbers "1" to "200" plus a tenths column "0" to "9". A null value
                        // starts at 1f.
                        var list = ArrayList<String>()
                        for (i in 1..200) {
                            list.add("${i}")
                        }

                        var listPoint = ArrayList<String>()
                        for(i in 0..9){
                            listPoint.add("$i")
                        }

                        baseView.initView2(context, value ?: 1f, list,listPoint,200f,0f)
                    }
                    10 -> {
                        var list = ArrayList<String>()
                        // i runs 4 to 16, and halving it gives 2.0, 2.5 and so on up to 8.0, which
                        // is 13 values. Each one is formatted by To1Num2 before it is added.
                        for (i in 4..16 step 1) {
                            list.add(To1Num2(i / 2f))
                        }
                        baseView.initView(context, value, list)

                    }
                    11 -> {
                        var list = ArrayList<String>()
                        // Zero-padded hours "00" to "24" (25 entries) and minutes "00" to "60" (61
                        // entries).
                        for (i in 0..24) {
                            if (i < 10) list.add("0$i") else list.add("$i")
                        }
                        var listPoint = ArrayList<String>()
                        for (i in 0..60) {
                            if (i < 10) listPoint.add("0$i") else listPoint.add("$i")
                        }
                        baseView.initView(context, value, list, listPoint)

                    }
                    12 -> {
                        val mode = ObjectBox.getInstance().mode
                        val list = ArrayList<String>()
                        // The whole-number column runs from 0 to the pump's maximum bolus,
                        // truncated. A maximum of 25.5 gives "0" to "25".
                        val maxValue = PumpManager.get().mMaxBolus.toInt()
                        LogUtils.error("maxValue :${maxValue}")
                        for (i in 0..(maxValue)) {
                            list.add("$i")
                        }

                        var step = mode.DEFAULT_BIGNUM_STEP
                        // The step string is chosen from the bolusStep array by the mode's step
                        // index. Index 4 takes the branch without a decimal column.
                        var stepBasel = context.resources.getStringArray(R.array.bolusStep)[step]
                        if (step == 4) {
                            // Passes null for the decimal column and the full float maximum bolus
                            // as the last argument.
                            baseView.initView(context, value, list, null, 0, PumpManager.get().mMaxBolus)
                        } else {


                            // decimal part of the value, in thousandths of one step
                            val listPoint = ArrayList<String>()
                            // Entry count is 1/step truncated. For a step of "0.25" that gives 4
                            // entries, i = 0 to 3, producing "00", "250", "500" and "750".
                            // Products below 100 get a leading "0", so the first entry here is
                            // "00", not "000".
                            for (i in 0..((1 / (stepBasel.toSafeFloat())).toInt() - 1)) {
                                listPoint.add("${if (((i * (stepBasel.toSafeFloat())) * 1000) < 100) "0" + ((i * (stepBasel.toSafeFloat()) * 1000).toInt()) else (i * (stepBasel.toSafeFloat()) * 1000).toInt()}")
                            }

                            baseView.initView2(
                                context,
                                value,
                                list,
                                listPoint,
                                PumpManager.get().mMaxBolus,
                                0f
                            )
                        }
                    }
                    // Whole units "0" to "35" with the shared tenths column. The OK check rejects
                    // anything above 35.0.
                    13 -> {
                        var list = ArrayList<String>()
                        for (i in 0..35) {
                            list.add("${i}")
                        }
                        baseView.initView2(context, value, list, BottomSelectDialog.list,35.0f, 0.1f)
                    }
                    14 -> {
                        // Same step lookup as type 12, but the whole-number bound is the mode's
                        // DEFAULT_BIGNUM_MAX instead of PumpManager's mMaxBolus.
                        val mode = ObjectBox.getInstance().mode
                        var list = ArrayList<String>()
                        var stepBasel = context.resources.getStringArray(R.array.bolusStep)[mode.DEFAULT_BIGNUM_STEP]
                        if (mode.DEFAULT_BIGNUM_STEP == 4) {
                            // With step index 4 the column starts at "1", not "0". A null or zero
                            // value is replaced by the step itself, so the picker never opens at
                            // zero.
                            for (i in 1..mode.DEFAULT_BIGNUM_MAX.toInt()) {
                                list.add("$i")
                            }
                            var dValue = if (value == null || value.isZero()) stepBasel.toSafeFloat() else value
                            baseView.initView(context, dValue, list, null, 0, mode.DEFAULT_BIGNUM_MAX)
                        } else {
                            // Here the column starts at "0". The decimal column is built exactly
                            // as in type 12, and the step float is passed as the last argument to
                            // initView2.
                            for (i in 0..mode.DEFAULT_BIGNUM_MAX.toInt()) {
                                list.add("$i")
                            }
                            var listPoint = ArrayList<String>()
                            for (i in 0..((1f / (stepBasel.toSafeFloat())).toInt() - 1)) {
                                listPoint.add("${if (((i * (stepBasel.toSafeFloat())) * 1000) < 100) "0" + ((i * (stepBasel.toSafeFloat()) * 1000).toInt()) else (i * (stepBasel.toSafeFloat()) * 1000).toInt()}")
                            }
                            // A null or zero value again falls back to one step, for example 0.25
                            // when the step string is "0.25".
                            var dValue = if (value == null || value.isZero()) stepBasel.toSafeFloat() else value
                            baseView.initView2(context, dValue, list,listPoint,mode.DEFAULT_BIGNUM_MAX, stepBasel.toSafeFloat())
                        }
                    }
                    15 -> {
                        val mode = ObjectBox.getInstance().mode
                        var list = ArrayList<String>()

                        for (i in 0..mode.PUMP_BASERATE_MAX.toInt()) {
                            list.add("$i")
                        }
                        var listPoint = ArrayList<String>()
                        // The step comes from the baselStep array at the mode's
                        // DEFAULT_BASERATE_STEP index, and the whole-number column stops at
                        // PUMP_BASERATE_MAX truncated.
                        var stepStrBasel = context.resources.getStringArray(R.array.baselStep)[mode.DEFAULT_BASERATE_STEP]
                        var stepBasel= stepStrBasel.toSafeFloat()

                        // Unlike the bolus columns, i = 0 is written as "000", so every entry has
                        // three digits. A step of 0.5 gives "000" and "500"; a step of 0.05 gives
                        // "000", "050", "100" and so on.
                        for (i in 0..((1 / (stepBasel)).toInt() - 1)) {
                            listPoint.add("${if (i == 0) "000" else if ((((i * stepBasel) * 1000.0f)).toFloat()<100) "0" + ((i * stepBasel * 1000).toInt()) else ((i * stepBasel) * 1000f).toInt()}")
                        }
                        baseView.initView2(context, value, list, listPoint,mode.PUMP_BASERATE_MAX, stepBasel)
                    }
                    16 -> {
                        var list = ArrayList<String>()
                        // Each step is five percent. A maxTempBaselStep of 40 yields "0%" through
                        // "200%", which is 41 entries.
                        var maxValue = PumpManager.get().maxTempBaselStep
                        for (i in 0..maxValue) {
                            list.add("${(i * 5)}%")
                        }
                        var nowVaue = value
                        baseView.initView(context, nowVaue, list)
                    }
                    17, 34 -> {
                        val mode = ObjectBox.getInstance().mode
                        var list = ArrayList<String>()
                        // The daily total is capped at 300 units. A basal maximum of 25 gives 600,
                        // which is replaced by 300, while a maximum of 10 stays at 240.
                        var maxInslin = mode.PUMP_BASERATE_MAX * 24
                        if (mode.PUMP_BASERATE_MAX * 24 > 300) maxInslin = 300.0f
                        for (i in 0..maxInslin.toInt()) {
                            list.add("$i")
                        }
                        var listPoint = ArrayList<String>()
                        var stepStrBasel = context.resources.getStringArray(R.array.baselStep)[mode.DEFAULT_BASERATE_STEP]
                        for (i in 0..((1 / (stepStrBasel.toSafeFloat())).toInt() - 1)) {
                            listPoint.add("${if (i == 0) "000" else if (((i * (stepStrBasel.toSafeFloat())) * 1000) < 100) "0" + ((i * (stepStrBasel.toSafeFloat()) * 1000).toInt()) else (i * (stepStrBasel.toSafeFloat()) * 1000).toInt()}")
                        }


                        baseView.initView2(context, value, list, listPoint, maxInslin, 0f)

                    }
                    18 -> {
                        // The entries come straight from the unit_part string array, with no
                        // decimal column and an extra argument of 1.
                        val stringArray = context.resources.getStringArray(R.array.unit_part)
                        var list = ArrayList<String>()
                        list.addAll(stringArray)
                        baseView.initView(context, value, list, null, 1)
                    }
                    20 -> {
                        var list = ArrayList<String>()
                        // Percent labels "0%" to "100%", 101 entries.
                        for (i in 0..100) {
                            list.add("${i}%")
                        }
                        baseView.initView(context, value, list)
                    }
                    21 -> {
                        var list = ArrayList<String>()
                        val mode = ObjectBox.getInstance().mode
                        // Same columns as type 15, but the last argument to initView2 is 0f
                        // instead of the step.
                        for (i in 0..mode.PUMP_BASERATE_MAX.toInt()) {
                            list.add("$i")
                        }
                        var stepStrBasel = context.resources.getStringArray(R.array.baselStep)[mode.DEFAULT_BASERATE_STEP]
                        var listPoint = ArrayList<String>()
                        for (i in 0..((1 / (stepStrBasel.toSafeFloat())).toInt() - 1)) {
                            listPoint.add("${if (i == 0) "000" else if (((i * (stepStrBasel.toSafeFloat())) * 1000) < 100) "0" + ((i * (stepStrBasel.toSafeFloat()) * 1000).toInt()) else (i * (stepStrBasel.toSafeFloat()) * 1000).toInt()}")
                        }
                        baseView.initView2(context, value, list, listPoint,mode.PUMP_BASERATE_MAX, 0f)
                    }
                    22 -> {
                        var list = ArrayList<String>()
                        // Multiples of five from "5" to "1000", 200 entries.
                        for (i in 1..200) {
                            list.add("${i * 5}")
                        }
                        baseView.initView(context, value, list)
                    }
                    24 -> {
                        var list = ArrayList<String>()
                        // Whole numbers "0" to "12" with a half column of "0" or "5".
                        for (i in 0..12) {
                            list.add("$i")
                        }
                        baseView.initView2(context, value, list, mutableListOf("0", "5"), 12f, 0.5f)
                    }
                    25 -> {
                        val mode = ObjectBox.getInstance().mode
                        var list = ArrayList<String>()
                        var maxValue = 0
                        // The whole-number column ends at the integer part of PUMP_BASERATE_MAX,
                        // and the decimal column uses the same three-digit baselStep format as
                        // type 15.
                        maxValue = mode.PUMP_BASERATE_MAX.toInt()
                        for (i in 0..maxValue) {
                            list.add("$i")
                        }
                        var listPoint = ArrayList<String>()
                        var stepStrBasel = context.resources.getStringArray(R.array.baselStep)[mode.DEFAULT_BASERATE_STEP]
                        for (i in 0..((1 / (stepStrBasel.toSafeFloat())).toInt() - 1)) {
                            listPoint.add("${if (i == 0) "000" else if (((i * (stepStrBasel.toSafeFloat())) * 1000) < 100) "0" + ((i * (stepStrBasel.toSafeFloat()) * 1000).toInt()) else (i * (stepStrBasel.toSafeFloat()) * 1000).toInt()}")
                        }
                        // values above the pump's maximum basal rate are capped
                        var nowValue = if (value != null && value.greater(mode.PUMP_BASERATE_MAX)) mode.PUMP_BASERATE_MAX else value
                        baseView.initView2(context, nowValue, list, listPoint,mode.PUMP_BASERATE_MAX, 0f)
                    }
                    28 -> {
                        var list = ArrayList<String>()
                        // Plain whole numbers "1" to "300" through initView.
                        for (i in 1..300) {
                            list.add("${i}")
                        }
                        baseView.initView(context, value, list)
                    }
                    37 -> {
                        var list = ArrayList<String>()
                        // The list starts at "5", not at zero or one.
                        for (i in 5..400) {
                            list.add("${i}")
                        }
                        // The incoming value is truncated to a whole number before it is shown, so
                        // 12.7 starts the picker at 12.0.
                        baseView.initView(context, value?.toInt()?.toFloat(), list)
                    }
                    42 -> {
                        var list = ArrayList<String>()
                        // Padded first column "00" to "120" (121 entries) and second column "00"
                        // to "59" (60 entries), with an extra trailing argument of 1 to initView2.
                        for (i in 0..120) {
                            if (i < 10) list.add("0$i") else list.add("$i")
                        }
                        var listPoint = ArrayList<String>()
                        for (i in 0..59) {
                            if (i < 10) listPoint.add("0$i") else listPoint.add("$i")
                        }
                        baseView.initView2(context, value, list,listPoint,120.0f,0.1f,1)
                    }
                }

                // OK reads the picked value, checks it against a limit only for types 4, 5, 12,
                // 13, 14, 15 and 21, and then calls back. Each of these checks casts context to
                // AppCompatActivity, so it needs an activity of that type.
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    val rateValue = baseView.getRateValue()
                    when (type) {
                        4 -> {
                            // Exceeding a limit shows MessageNotifyDialog made of limit text, the
                            // number and a unit string. It then returns without calling onCallback
                            // or dismissing, so the picker stays open for a new choice.
                            if (rateValue > 24.0f) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + "24.0" + context.getString(R.string.unit_hour)
                                )
                                return@setOnClickListener
                            }
                        }
                        5 -> {
                            if (rateValue > 2.0f) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + "2.0" + context.getString(R.string.unit_u)
                                )
                                return@setOnClickListener
                            }
                        }
                        12 -> {

                            // The limit is read from PumpManager again at click time rather than
                            // taken from the value used to build the columns.
                            if (rateValue > PumpManager.get().mMaxBolus) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + PumpManager.get().mMaxBolus + context.getString(R.string.unit_u)
                                )
                                return@setOnClickListener
                            }
                        }
                        13 -> {
                            val maxNum = 35.0f
                            if (rateValue > maxNum) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + maxNum + context.getString(R.string.unit_uhr)
                                )
                                return@setOnClickListener
                            }
                        }
                        14 -> {
                            // Checks against the mode's DEFAULT_BIGNUM_MAX. The message prints
                            // that float directly, so a maximum of 25 appears as "25.0".
                            val bignumMAX = ObjectBox.getInstance().mode.DEFAULT_BIGNUM_MAX
                            if (rateValue > bignumMAX) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + bignumMAX + context.getString(R.string.unit_u)
                                )
                                return@setOnClickListener
                            }
                        }
                        15 -> {
                            val mode = ObjectBox.getInstance().mode
                            if (rateValue > mode.PUMP_BASERATE_MAX) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + mode.PUMP_BASERATE_MAX + context.getString(R.string.unit_uhr)
                                )
                                return@setOnClickListener
                            }
                        }
                        21 -> {
                            // Type 21 is limited by the mode's PUMP_BASERATE_MAX. Types 17, 25 and
                            // 34 also use that maximum or a value built from it, but they have no
                            // click-time check.
                            val maxInslin = ObjectBox.getInstance().mode.PUMP_BASERATE_MAX
                            if (rateValue > maxInslin) {
                                MessageNotifyDialog.show(
                                    context as AppCompatActivity,
                                    context.getString(R.string.content_limit_max) + maxInslin + context.getString(R.string.unit_uhr)
                                )
                                return@setOnClickListener
                            }

                        }
                    }
                    // getRateValue is read a second time here instead of reusing rateValue, and
                    // the dialog is dismissed only after the callback returns.
                    onCallback(baseView.getRateValue())
                    dialog?.dismiss()
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                    // Cancel only dismisses the dialog, so onCallback is not called.
                    dialog?.dismiss()
                }
            }
        }).setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()
    }

}
