/*
 * Raises a pump signal-loss alert when the last pump record's curAdTime is older than a configured
 * number of minutes. task() checks the saved enable flag and a sleep test, then calls
 * checkPumpSignal(), which reads the shared pumpModel held by PumpManager. The model's
 * mTimePumpSignlMiss is the last-alert mark. Each posted alert moves the mark forward, so while
 * the signal stays lost, alerts repeat about once per configured interval.
 */
package com.zenlator.pda.cron.task

import android.os.SystemClock

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

import java.util.Date

class PumpCheckSignlTask : ICronTask {

    /**
     * The companion field is static, so every instance of the task measures the sleep gap against
     * the same previous run.
     */
    companion object {
        /** 上次执行检测的时间戳 */
        @Volatile
        var lastCheckElapsedTime: Long = 0

        /** 休眠检测阈值：超过 20 分钟认为系统休眠过 */
        const val SLEEP_DETECT_THRESHOLD_MS = 20 * 60 * 1000L
    }

    override fun task() {
        val pumpEnable  = SaveUtils.getBoolean("enablePumpAlertSignlMiss", true)
        if(!pumpEnable){
            return
        }
        val currentElapsed = SystemClock.elapsedRealtime()
        // elapsedRealtime keeps counting during deep sleep. A gap of more than 20 minutes since
        // the last run is treated as a wake-up: both the mark and curAdTime are reset to now, so
        // no alert fires for time spent asleep and the next interval starts afresh.
        if (lastCheckElapsedTime > 0 && (currentElapsed - lastCheckElapsedTime) > SLEEP_DETECT_THRESHOLD_MS) {
            LogUtils.data("泵体信号检测：系统休眠恢复，跳过本次检测")
            PumpManager.get().pumpModel?.mTimePumpSignlMiss = System.currentTimeMillis()
            PumpManager.get().pumpModel?.mLastPumpHistory?.curAdTime = Date()
            lastCheckElapsedTime = currentElapsed
            return
        }
        lastCheckElapsedTime = currentElapsed
        checkPumpSignal()
    }

    fun checkPumpSignal() {
        if (PumpManager.get().pumpModel == null) {
            return
        }
        val mCurTime = System.currentTimeMillis()
        var pumpEntity: PumpEntity? = null
        if (PumpManager.get().pumpModel != null) {
            pumpEntity = PumpManager.get().pumpModel!!.mLastPumpHistory
        }
        val mLastTimePumpSignlMiss = PumpManager.get().pumpModel!!.mTimePumpSignlMiss
        val minSetting = SaveUtils.getInt("pumpSignlMissTime", 20)

        //泵体信号丢失
        if (pumpEntity != null) {
            // The signal counts as present when the record was seen within minSetting minutes
            // (default 20, which is 1,200,000 ms). A null curAdTime falls through and is handled
            // as a lost signal.
            if (pumpEntity!!.curAdTime != null && Math.abs(
                    mCurTime - pumpEntity!!.curAdTime!!.time
                ) < (minSetting * 60 * 1000)
            ) {
                return
            }
            LogUtils.error(
                "泵体信号丢失超过设置 " + mLastTimePumpSignlMiss + " " + (mCurTime - mLastTimePumpSignlMiss) / 60 / 1000
            )
            // If the wall clock is behind the mark, for example after the clock was set back, the
            // mark restarts at now and no alert is posted.
            if (mCurTime < mLastTimePumpSignlMiss) {
                PumpManager.get().pumpModel?.mTimePumpSignlMiss = mCurTime;
            } else if (Math.abs(
                    mCurTime - mLastTimePumpSignlMiss
                ) >= (minSetting * 60 * 1000)
            ) {
                val msgTime =
                    Date((mLastTimePumpSignlMiss + minSetting * 60 * 1000))
                //如果系统时间被修改导致 msgtime 与当前时间相差太大 则取当前时间为提醒时间
                var alertTime: Date = msgTime
                // Example with minSetting 20 and mark T: at T+21 min, msgTime is T+20 min, one
                // minute away, so it is kept. At T+25 min it is five minutes off, so now is used
                // instead.
                if (Math.abs((System.currentTimeMillis() - msgTime.time)) > 1 * 60 * 1000) {
                    alertTime = Date()
                }
                LogUtils.data("泵体信号丢失提醒时间：" + alertTime.getTime())
                PumpManager.get().pumpModel?.mTimePumpSignlMiss = alertTime.getTime()
                LiveEventBus.get(
                    "cgmAlert",
                    CgmAlertEntity::class.java
                ).post(
                    CgmAlertEntity(
                        alertTime,
                        12
                    )
                )
            }
        }
    }
}
