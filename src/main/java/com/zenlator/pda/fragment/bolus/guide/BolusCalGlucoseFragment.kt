/*
 * Chooses a blood glucose value for the bolus calculator and hands it to PumpManager. initView
 * starts the ruler from a recommendation held in GlucoseMeterManager, otherwise from a valid CGM
 * reading with 5-minute data, otherwise at 5.0, and keeps the recommendation or CGM value in
 * mCurCgmGlucose. The ruler value goes through a confirmation dialog and is recorded as a
 * bolus-calculator glucose event. The CGM panel's button stores mCurCgmGlucose without recording
 * it. Both paths post true on "bolusNext", and onDestroy clears the recommendation.
 */
package com.zenlator.pda.fragment.bolus.guide

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgBolusGlucoseBinding
import com.zenlator.pda.entity.contants.GlucoseEventValue
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.GlucoseMeterManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toBaseGlucoseValue
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.MessageSubmitDialog

class BolusCalGlucoseFragment : BaseFragment() {

    private var _binding: FrgBolusGlucoseBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_bolus_glucose

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgBolusGlucoseBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.rwNumber.hasUpdateContent = true
        val cgmModel = CgmManager.get().cgmModel
        var hasRecommendData = false
        // A recommendation from the glucose page takes priority over any CGM reading.
        val recommendData = GlucoseMeterManager.get().recommedGlucose//血糖页面推荐值
        if (recommendData != null) {
            hasRecommendData = true
            mCurCgmGlucose = recommendData
            LogUtils.data("来自血糖页面推荐值：$mCurCgmGlucose")
        } else {
            // A CGM value is used only when the model is valid and has5minData is true; otherwise
            // the reading is ignored.
            if (cgmModel != null && cgmModel.isDataValid()) {
                if (cgmModel.has5minData()) {
                    mCurCgmGlucose = cgmModel.glucose
                    LogUtils.data("当前血糖 $mCurCgmGlucose")
                    hasRecommendData = true
                }
            }
        }
        // When neither source supplied a value, the ruler starts at 5.0 and mCurCgmGlucose keeps
        // its initial 0.0.
        binding.rwNumber.setType(GlucoseRulerWidget.RulerType.NORMAL, if (hasRecommendData) mCurCgmGlucose else 5.0f)

        binding.btnOpenAuto.setOnClickListener {
            val curVal = binding.rwNumber.getCurrentValue()
            // The ruler value is converted with toBaseGlucoseValue before it is stored.
            // saveGlucose converts it back with toGlucoseValue for display.
            val curGlucose = curVal.toBaseGlucoseValue().To3Num().toSafeFloat()
            saveGlucose(curGlucose)
        }

        binding.includeCgmsGlucose.btnCancel.setOnClickListener {
            binding.includeCgmsGlucose.root.visibility = View.GONE
        }
        binding.includeCgmsGlucose.btnGlucose.setOnClickListener {
            // This path stores mCurCgmGlucose directly without calling recordGlucose, and it
            // stores 0.0 if no source value was found.
            PumpManager.get().mBolusCalGlucose = mCurCgmGlucose
            LiveEventBus.get("bolusNext", Boolean::class.java).post(true)
        }
    }

    fun saveGlucose(glucose: Float) {
        // The dialog text is the glucose converted back to display units, rounded by To1Num and
        // followed by the current unit label.
        MessageSubmitDialog.showUseGlucose(
            activity as AppCompatActivity, " " + To1Num(glucose.toGlucoseValue())
                    + UnitManager.glucoseUnit()
        ) {
            // The block given to the dialog records the reading as a bolus-calculator event,
            // stores it for the calculator and advances the flow.
            PumpManager.get().recordGlucose(
                glucose,
                GlucoseEventValue.BOLUS_CALCULATOR_RECORD
            )
            PumpManager.get().mBolusCalGlucose = glucose
            LiveEventBus.get("bolusNext", Boolean::class.java).post(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the recommendation here means a later instance falls back to CGM data instead
        // of reusing a stale value.
        GlucoseMeterManager.get().recommedGlucose = null
    }


    /**
     * Set in initView from the recommendation or the CGM reading, and read by the CGM panel's
     * glucose button.
     */
    var mCurCgmGlucose: Float = 0.0f


    override fun initData() {
        // nothing to do here
    }

}
