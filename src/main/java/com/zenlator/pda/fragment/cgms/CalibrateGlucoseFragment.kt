/*
 * Lets the user pick a glucose value on a ruler, sends it to the CGM as a calibration, and reports
 * the outcome. initData must run before the button is used, because it fills the lateinit cgmModel
 * from CgmManager. A press converts the ruler value with fromGlucoseValue, calls calibration and
 * sets isBeginPair. The "MESSAGE_CGMS" observer ignores every message while that flag is false.
 * The operation handlers clear the flag when the exchange ends or fails, and some of them also
 * close the wait dialog.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmCalibrationBinding
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.utils.fromGlucoseValue
import com.zenlator.pda.widget.RulerWidget
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class CalibrateGlucoseFragment : BaseFragment() {

    private var _binding: FrgCgmCalibrationBinding? = null
    /**
     * Gates the observer: it is set by a calibration press and cleared by the handled operations.
     */
    var isBeginPair = false
    private val binding get() = _binding!!
    lateinit var cgmModel: CgmModel
    override fun getLayoutResId(): Int {
        return R.layout.frg_cgm_calibration
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must precede super.onViewCreated, since binding throws until _binding is set.
        _binding = FrgCgmCalibrationBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.rwNumber.setType(RulerWidget.RulerType.NORMAL, 5f)
        binding.btnCalibration.setOnClickListener {
            // Repeated presses are not blocked: each one sends another calibration and keeps the
            // flag set.
            var value: Float = binding.rwNumber.getCurrentValue().fromGlucoseValue()
            cgmModel.calibration(value)
            isBeginPair = true
        }


        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java)
            .observe(this, Observer {
                if (!isBeginPair) return@Observer
                requireActivity().apply {
                    // Operations 1 and 2 clear the flag only on failure. Operation 3 always ends
                    // waiting. Operation 17 (AiDEX X: SET_CALIBRATION) reports the calibration
                    // result, an AiDEX X's with its response code, 1 for done.
                    when (it.operation) {
                        1 -> {
                            if (!it.isSuccess) {
                                isBeginPair = false
                            }
                        }
                        2 -> {
                            if (!it.isSuccess) {
                                MessageNotifyDialog.show(
                                    activity as AppCompatActivity,
                                    resources.getString(R.string.status_connect_error)
                                )
                                isBeginPair = false
                            }
                        }
                        3 -> {
                            // Operation 3 ends the wait without showing the user any message.
                            WaitDialog.dismiss()
                            isBeginPair = false
                        }
                        17, AidexXOperation.SET_CALIBRATION -> {
                            WaitDialog.dismiss()
                            if (it.isSuccess && (it.operation == 17 || it.responseCode == 1)) {
                                PdaTipDialog.show(
                                    activity as AppCompatActivity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    "校准成功"
                                )
                            } else {
                                MessageNotifyDialog.show(
                                    activity as AppCompatActivity,
                                    "校准失败"
                                )
                            }
                            isBeginPair = false
                        }
                        else -> {

                        }
                    }
                }
            })
    }

    override fun initData() {
        // Throws when CgmManager holds no cgmModel.
        cgmModel = CgmManager.get().cgmModel!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onViewCreated, binding throws.
        _binding = null
    }
}
