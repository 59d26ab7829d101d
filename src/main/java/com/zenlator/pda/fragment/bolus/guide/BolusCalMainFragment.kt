/*
 * Computes a recommended bolus from the stored food weight and glucose, the pump's current IOB and
 * three pump options, shows it, and passes it on when confirmed. initView reads the PumpManager
 * values and picks a formula by whether glucose is inside the target range and by the mode's
 * advanced flag. It then fills the binding and saves an "&"-joined record of the inputs on
 * PumpManager. It also posts a delayed message; when that fires, mainHandler blanks the figures,
 * disables both actions and posts "bolusCalExpired".
 */
package com.zenlator.pda.fragment.bolus.guide

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgBolusMainBinding
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.less
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toNomalBaseRate
import com.zenlator.pda.widget.dialog.MessageSubmitDialog

class BolusCalMainFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgBolusMainBinding? = null

    private val binding get() = _binding!!

    override fun getLayoutResId(): Int {
        return R.layout.frg_bolus_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must stay ahead of super.onViewCreated, since binding throws until _binding is set.
        _binding = FrgBolusMainBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /*
        digestion : 糖化摄食量
        postPrandial：餐后胰岛素
        glucose ：血糖
        targetGlucose ：目标血糖
        sensitivity ：胰岛素敏感因子
        carbohydrate：碳水化合物系数
        */
    override fun initView(view: View) {
        val mode = ObjectBox.getInstance().mode
        val pump: PumpModel?
        pump = PumpManager.get().pumpModel
        // Null when there is no pump model. It is then shown as 0 U, and the correction branches
        // below count it as 0.
        val currentIOB = pump?.curIOB
        val iob = currentIOB ?: 0f
        LogUtils.data("currentIOB $currentIOB")

        //餐后胰岛素计算
        val foodWeight = PumpManager.get().mBolusCalFoodWeight
        val glucose = PumpManager.get().mBolusCalGlucose
        // Only the display goes through toGlucoseValue; the formulas below use the raw glucose.
        binding.settingB1.setTextDesc(To1Num(glucose.toGlucoseValue()) + UnitManager.glucoseUnit())
        binding.settingB2.setTextDesc(To1Num(foodWeight) + getString(R.string.unit_g))
        if (null == currentIOB) {
            binding.settingB3.setTextDesc("0" + getString(R.string.unit_u))
        } else {
            binding.settingB3.setTextDesc(currentIOB.To3Num() + getString(R.string.unit_u))
        }


        // ISF: 胰岛素因子   CHO: 碳水系数     TBG:目标血糖值
        val optionISF = PumpManager.get().getPumpOptionFromType(0)
        // Each of these options, and every rawValue read from it below, must be non-null, or the
        // !! operators throw.
        val optionCHO = PumpManager.get().getPumpOptionFromType(1)
        val optionTBG = PumpManager.get().getPumpOptionFromType(2)


        LogUtils.data("大剂量计算器配置 ISF:$optionISF")
        LogUtils.data("大剂量计算器配置 CHO:$optionCHO")
        LogUtils.data("大剂量计算器配置 TBG:$optionTBG")


        val TBH_MAX = optionTBG!!.rawValue2
        val TBH_MIN = optionTBG.rawValue1

        LogUtils.data("目标血糖范围 $TBH_MAX ~ $TBH_MIN")

        // Meal dose q1 is food weight over CHO rawValue1, e.g. 60 / 10 = 6.
        var q1 = foodWeight / optionCHO!!.rawValue1!!
        // Target is the midpoint of the two range bounds, e.g. (8 + 6) / 2 = 7.
        val targetGlucose = (optionTBG.rawValue1!! + optionTBG.rawValue2!!) / 2
        var isInTargetGlucose = false
        // In range when rawValue2 <= glucose <= rawValue1, both ends included, so rawValue1 acts
        // as the upper bound whatever the TBH names say.
        if (glucose <= optionTBG.rawValue1!! && TBH_MAX!! <= glucose) {
            isInTargetGlucose = true
        }
        // Correction q2 is the distance from target over ISF rawValue1, e.g. (10 - 7) / 2 = 1.5;
        // it is negative below target.
        var q2 = (glucose - targetGlucose) / optionISF!!.rawValue1!!
        val result: Float
        LogUtils.data("就餐大剂量：$q1")
        LogUtils.data("目标血糖值：$targetGlucose")
        LogUtils.data("校准大剂量：$q2")
        //计算公式：q1 +- q2,当计算出的计算大剂量的血糖存在过高或者过低，则会进行校准
        if (isInTargetGlucose) {
            /**在目标血糖范围内，则推荐就餐大剂量*/
            result = q1
            LogUtils.data("在目标血糖范围内，则推荐就餐大剂量")
        } else if (mode.DEFAULT_ADVANCE_CAL_RESEON) {
            //需要叠加当前的iob
            if (q2 < 0) {//为负数则减去修正剂量
                // Example: glucose 5 gives q2 = -1 and a result of 5; glucose 10 with IOB 0.5
                // gives 6 + 1.5 - 0.5 = 7.
                result = q1 + q2
            } else if (q2 - iob < 0) {//存在不足为负数时不进行校准
                result = q1
            } else { //已将剩余的减去iob后再与就餐剂量一起推荐
                result = q1 + q2 - iob
            }
        } else {
            // Without the advanced flag only high glucose is corrected; low glucose and any other
            // case get q1 alone, so the dose is never lowered here.
            if (glucose.greater(optionTBG.rawValue1!!)) {
                //剩余的减去iob后再与就餐剂量一起推荐
                if (q2 - iob <= 0) {
                    result = q1
                } else {
                    result = q1 + q2 - iob
                }
            }else if (less(glucose, optionTBG.rawValue2!!)){

                result = q1
            } else {
                result = q1
            }
        }
        // A negative result is shown as "0". The record built below takes result without this
        // clamp.
        binding.txtBlousNum.text = if (result < 0) {
            "0"
        } else {
            toNomalBaseRate(result).To3Num()
        }
        LogUtils.data("avaGlucose:$targetGlucose ,q1 $q1 , q2 $q2, result $result")
        LogUtils.data("BolusCount ${binding.txtBlousNum.text}")
        binding.txtOks.setOnClickListener(this)
        binding.txtBolusDetail.setOnClickListener {
            MessageSubmitDialog.showBolusDetail(
                context as AppCompatActivity,
                foodWeight,
                glucose
            )
        }

        //大剂量校准数据
        val option = StringBuffer()

        // Fields in order: result, IOB, food weight, both range bounds, CHO, glucose, ISF,
        // advanced flag as 1 or 0, insulin time, each followed by "&". A null IOB is written as
        // the text "null".
        option.append(toNomalBaseRate(result).To3Num())
            .append("&")
            .append(currentIOB).append("&")
            .append(foodWeight).append("&")
            .append(optionTBG.rawValue1).append("&")
            .append(optionTBG.rawValue2).append("&")
            .append(optionCHO.rawValue1).append("&")
            .append(glucose).append("&")
        option.append(optionISF.rawValue1!!).append("&")
            .append(if (mode.DEFAULT_ADVANCE_CAL_RESEON) 1 else 0).append("&")
            .append(mode.DEFAULT_ADVANCE_INSULIN_TIME).append("&")


        PumpManager.get().mLastBolusCalOption = option

        // After five minutes, message 1 marks the result expired; onDetach removes it.
        mainHandler.sendEmptyMessageDelayed(1, 5 * 60 * 1000L)//5分钟过期
    }

    override fun onDetach() {
        super.onDetach()
        mainHandler.removeMessages(1)

    }

    /**
     * Runs on the main looper, so it may touch views; the isAdded check skips the update once the
     * fragment is detached.
     */
    val mainHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isAdded) return
            binding.settingB3.setTextDesc("?")
            binding.txtBlousNum.setText("?")
            binding.txtOks.isEnabled = false
            binding.txtBolusDetail.isEnabled = false
            activity?.let {
                binding.txtBolusDetail.setTextColor(
                    ContextCompat.getColor(it, R.color.color999)
                )
            }
            LiveEventBus.get<Boolean>("bolusCalExpired").post(true)
        }
    }

    override fun initData() {

    }

    /**
     * Only the first confirmation opens the bolus screen, because the flag is cleared first; later
     * ones post the value on an event. Either way the activity finishes.
     */
    override fun onSingleClick(v: View) {
        if (PumpManager.get().mFirstGoBolusGuide) {
            PumpManager.get().mFirstGoBolusGuide = false
            startActivity(
                Intent(
                    context,
                    BaseFragmentActivity::class.java
                ).putExtra("frgType", Constants.FRAG_PUMP_BOLUS)
                    .putExtra(INTENT_FROM_VALUE, binding.txtBlousNum.text.toString())
            )
        } else {
            LiveEventBus.get<String>("BOLUS_RECOMMEND_VALUE").post(binding.txtBlousNum.text.toString())
        }
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
