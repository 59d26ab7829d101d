/*
 * Posts a low-battery alert with code 11 on the "cgmAlert" bus when PumpManager reports a level of
 * 10 or below and mPdaConnectedCapacity is false. The alert is repeated at most every 30 minutes
 * per task instance.
 */
package com.zenlator.pda.cron.task

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import java.util.Date
import kotlin.math.abs

class PdaCheckBatteryTask : ICronTask {
    /**
     * Time of the last alert in ms, kept per instance. The value 0 lets the first low reading
     * qualify immediately.
     */
    var mLastTimeAlertPdaLowPower: Long = 0L
    override fun task() {
        LogUtils.data("电量" + PumpManager.get().mPdaCapacityLevel)
        if (PumpManager.get().mPdaCapacityLevel <= 10) {
            var needAlertBattery = false
            val currentTime = System.currentTimeMillis()
            if (mLastTimeAlertPdaLowPower > currentTime) {
                mLastTimeAlertPdaLowPower = currentTime
            }
            if (currentTime - mLastTimeAlertPdaLowPower > 30 * 60 * 1000 &&
                !PumpManager.get().mPdaConnectedCapacity) {
                // Advancing by exactly 30 minutes keeps alerts on a fixed grid, and the time snaps
                // to now when it is over a minute off. Example: a last alert at 10:00 and a run at
                // 10:30:40 give 10:30, which is kept; a run at 10:45 instead gives 10:45.
                mLastTimeAlertPdaLowPower = mLastTimeAlertPdaLowPower + 30 * 60 * 1000
                val zero = abs(currentTime - mLastTimeAlertPdaLowPower) > 60000L
                if (zero) {
                    mLastTimeAlertPdaLowPower = currentTime
                }
                LogUtils.data("超过三十分钟")
                needAlertBattery = true
            } else {
                LogUtils.data("未超过三十分钟")
            }

            if (needAlertBattery) {
                LogUtils.error("电量低于10%，便携式控制器电量即将耗尽")
                LiveEventBus.get("cgmAlert",
                    CgmAlertEntity::class.java).post(CgmAlertEntity(
                    Date(mLastTimeAlertPdaLowPower), 11, 0, 4, null))
            }
        }
    }
}
