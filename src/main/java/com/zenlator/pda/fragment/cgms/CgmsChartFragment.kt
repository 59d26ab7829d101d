/*
 * Draws today's glucose chart and keeps it current. updateChart loads glucose history, glucose
 * records and calibrations for the current user on an IO coroutine, then passes copies to the
 * chart view on the main thread and refreshes it. Reloads are started by the app returning to the
 * foreground, by the "refreshChart", "glucoseUnitChange" and "systemTimeZoneChange" bus events,
 * and by successful CGM BLE messages. The binding exists only between onViewCreated and
 * onDestroyView, so the main-thread step checks it before drawing.
 */
package com.zenlator.pda.fragment.cgms

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsChartBinding
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.utils.LogUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CgmsChartFragment : BaseFragment(), LifecycleObserver {
    private var _binding: FrgCgmsChartBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so code that may run outside
     * that window must check _binding first.
     */
    val binding: FrgCgmsChartBinding get() = _binding!!

    internal val cgmRepository = CgmRepository.getInstance()
    var dateSetCgmList: Date? = null

    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_chart
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        updateChart()
    }

    private fun updateChart() {
        // GlobalScope is not tied to the fragment, so the work can finish after the view is gone;
        // the isAdded and _binding check below handles that case.
        GlobalScope.launch(Dispatchers.IO) {
            val userId = AppPumpManager.getInstance().userID
            // The three queries start together and run concurrently; the awaits only collect their
            // results.
            val glucoseHistorysDeferred =
                async { cgmRepository.getTodayGlucoseHistorys(userId) }
            val glucoseRecordsDeferred =
                async { cgmRepository.getTodayGlucoseRecord(userId) }
            val calibratesDeferred = async { cgmRepository.getTodayCalibrates(userId) }

            val glucoseHistorys = glucoseHistorysDeferred.await()
            val glucoseRecords = glucoseRecordsDeferred.await()
            val calibrates = calibratesDeferred.await()
            withContext(Dispatchers.Main) {
                // The view may already be gone while the fragment is still added
                if (!isAdded || _binding == null) return@withContext
                binding.cgmGlucose.setCgmHistorys(
                    glucoseHistorys.toMutableList(),
                    glucoseRecords.toMutableList(),
                    calibrates.toMutableList()
                )
                binding.cgmGlucose.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgCgmsChartBinding.bind(view)
        // The binding is assigned before super runs, so it is already non-null for any setup the
        // base class starts from there.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.txtUnitGlucose.text = UnitManager.glucoseUnit()

        LiveEventBus.get("refreshChart", Boolean::class.java)
            .observe(this) {
                // Refreshes from this event are skipped while PumpManager reports the app is in
                // the background; the foreground callback reloads the chart later.
                if (!PumpManager.get().isBackgound()) {
                    updateChart()
                }
            }

        LiveEventBus.get("glucoseUnitChange", Boolean::class.java)
            .observe(this) { updateChart() }

        // addObserver brings the observer up to the current process state, so onForeground may run
        // at once if the app is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // The observer outlives the view, so onForeground can run between onDestroyView and
        // onDestroy; the binding check in updateChart covers this.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * This is the device time of the last broadcast that triggered a redraw. It starts as null, so
     * the first broadcast carrying a non-null time redraws.
     */
    var deviceTime: Date? = null

    override fun initData() {
        dateSetCgmList = Date()

        updateChart()
        LiveEventBus.get("systemTimeZoneChange", Boolean::class.java)
            .observe(this) {
                updateChart()
            }

        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java)
            .observe(this) { message ->
                when (message.operation) {
                    1 -> {
                        if (message.isSuccess) {
                            val broadcast =
                                CgmParser.getBroadcast(message.data) as BroadcastEntity
                            val cgmHistory = broadcast.cgmHistory!!
                            // A repeated broadcast with the same device time causes no reload.
                            if (deviceTime != cgmHistory.deviceTime) {
                                LogUtils.data("CGM 重新绘制")
                                updateChart()
                                deviceTime = cgmHistory.deviceTime
                            }
                        }
                    }
                    9 -> {
                        if (message.isSuccess) {
                            updateChart()
                        }
                    }
                }
            }
    }

}
