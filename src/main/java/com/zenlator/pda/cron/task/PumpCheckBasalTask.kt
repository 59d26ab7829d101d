/*
 * Posts a repeating alert with code 105 on the "cgmAlert" bus. This happens while a pump model
 * exists, mBaselSortSelectItem is 0, the entity's timePriming equals 1, and the pump is not in the
 * STOP run state. The first alert comes 3 minutes after mTimePriming and later ones come every 15
 * minutes; mCountBasalNoSetAlert on the pump model selects which interval applies.
 */
package com.zenlator.pda.cron.task

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import java.util.Date
import kotlin.math.abs

class PumpCheckBasalTask : ICronTask {
    override fun task() {
        val pumpModel = PumpManager.get().pumpModel
        if (pumpModel != null) {
            if (PumpManager.get().mBaselSortSelectItem == 0) {
                val timePriming = pumpModel.entity.timePriming == 1L
                if (timePriming) {
                    if (PumpManager.get().pumpRunStatus == PumpRunState.STOP.value) {
                        // 如果处于暂停状态，则不继续执行报警
                        return
                    }

                    // A future mTimePriming is clamped to now, so the wait can never exceed one
                    // interval.
                    if (pumpModel.mTimePriming > System.currentTimeMillis()) {
                        pumpModel.mTimePriming = System.currentTimeMillis()
                    }
                    LogUtils.data("上一次基础未运行提醒时间：" + Date(pumpModel.mTimePriming))
                    var alertTime = if (pumpModel.mCountBasalNoSetAlert == 0) {
                        3
                    } else {
                        15
                    }
                    // The interval in ms is 180000 before any alert and 900000 after the first
                    // one.
                    if (abs(System.currentTimeMillis() - pumpModel.mTimePriming) >
                        1 * alertTime * 60 * 1000) {
                        // The next alarm time is the previous one plus the interval, snapped to
                        // now when it is more than a minute off. Example: with mTimePriming at
                        // 09:00, a check at 09:03:30 gives 09:03, which is kept. The count then
                        // becomes 1, so the next alert needs 15 minutes.
                        var timeAlarm = Date(pumpModel.mTimePriming + 1*alertTime*60*1000L)
                        if (abs(System.currentTimeMillis() - timeAlarm.time) > 60000L) {
                            timeAlarm = Date()
                        }
                        LogUtils.data("这次基础未运行提醒时间：" + timeAlarm)
                        pumpModel.mTimePriming = timeAlarm.time
                        pumpModel.mCountBasalNoSetAlert = pumpModel.mCountBasalNoSetAlert + 1
                        LiveEventBus.get("cgmAlert",
                            CgmAlertEntity::class.java).post(CgmAlertEntity(
                            timeAlarm,
                            105,
                            0,
                            4,
                            null
                        ))
                    }
                }
            }
        }
    }
}
