/*
 * Shows today's CGM glucose chart and redraws it whenever something may have changed. Every
 * trigger posts a message to a main-looper handler, and the handler calls updateChart, which loads
 * today's glucose histories, records and calibrations from CgmManager into the chart view. The
 * triggers are a "refreshChart" bus event, the app returning to the foreground, the first data
 * load, and successful "MESSAGE_CGMS" BLE messages. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.zenlator.pda.fragment.screen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsScreenChartBinding
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.LogUtils

import java.util.Date

class CgmScrrenChartFragment  : BaseFragment(), LifecycleObserver {
    private var _binding: FrgCgmsScreenChartBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * The day the chart was last drawn for, so a change of date (past midnight) can be detected.
     */
    var dateSetCgmList: Date? = null
    override fun getLayoutResId() = R.layout.frg_cgms_screen_chart

    /**
     * Every message triggers a redraw, whatever its what value. Running it on the main looper
     * keeps chart updates on the UI thread.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateChart()
        }
    }
     /**
      * Device time of the last glucose broadcast. It starts as null, so the first glucose
      * broadcast always forces a redraw.
      */
     var deviceTime:Date? = null
    fun updateChart(){

        binding.cgmGlucose.setCgmHistorys(CgmManager.get().getTodayGlucoseHistorys(),CgmManager.get().getTodayGlucoseRecord(),CgmManager.get().getTodayCalibrates())
        binding.cgmGlucose.refresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgCgmsScreenChartBinding.bind(view)
        super.onViewCreated(view,savedInstanceState)

    }
    override fun initView(view: View) {
        binding.txtUnitGlucose.text = UnitManager.glucoseUnit()
        LiveEventBus.get("refreshChart", Boolean::class.java).observe(this) {
            handler.sendEmptyMessage(1)
        }
        // Redraw whenever the whole app returns to the foreground. The observer is removed in
        // onDestroyView and added again here when the view is recreated.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);

    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onForeground(){
        handler.sendEmptyMessage(1)
    }
    override fun initData() {
        dateSetCgmList = Date()
        handler.sendEmptyMessage(1)
        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java).observe(this) { message: BleMessage? ->
            message?.let {
                activity?.runOnUiThread run@{
                    // 1: broadcast, 9: calibration
                    when (message.operation) {
                        1 -> {
                            if (message.isSuccess) {
                                val cgmHistoryEntity: CgmHistoryEntity = (CgmParser.getBroadcast(message.data) as BroadcastEntity).cgmHistory!!
                                // Compares only the formatted dates. For example, a date set at
                                // 23:59 and a broadcast at 00:01 fall on different days, so the
                                // chart is redrawn for the new day.
                                if (!(dateToYYYYDDMM(dateSetCgmList!!) == dateToYYYYDDMM(Date()))) {
                                    LogUtils.data("不在同一天内重新绘制")
                                    dateSetCgmList = Date()
                                    handler.sendEmptyMessage(1)
                                }

                                if (cgmHistoryEntity.isGlucoseInfo) {
                                    // Glucose broadcasts without event data leave the lambda
                                    // early, so deviceTime is not updated.
                                    cgmHistoryEntity.eventData ?: return@run
                                    // A new device time means a new reading. A repeated broadcast
                                    // with the same time does not redraw.
                                    if (deviceTime != cgmHistoryEntity.deviceTime){
                                        LogUtils.data( "重新绘制")
                                        handler.sendEmptyMessage(1)
                                    }
                                    deviceTime = cgmHistoryEntity.deviceTime
                                }
                            }
                        }

                        9 -> if (message.isSuccess) {
                            handler.sendEmptyMessage(1)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this);
        // Drops pending redraws so updateChart cannot run after the binding is set to null below.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this);
    }



}
