/*
 * Posts the reservoir-replacement reminders under event code 115. The time since PumpManager's
 * mBeginTimeExcludeAirNeedle is checked against stages at 60, 66 and 72 hours, and then one
 * reminder is posted per day. PumpManager's mPeriodExcludeAirNeedleAlert holds the next stage to
 * check, and updateTimeExcludeAir records the new stage and the alert time after each post, so
 * each stage fires once. The task returns without posting when there is no pumpModel or when the
 * changeReservoirEnable setting is off, which is its default.
 */
package com.zenlator.pda.cron.task

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

import java.util.Date

class PumpReplaceReservoirTask : ICronTask {
    /**
     * This code is carried as the second argument of every reminder this task posts, for the
     * receivers of the shared cgmAlert channel.
     */
    val event : Int = 115
    val ALERT_TIME_0 : Int = 216000000  //第一次提醒 60小时
    val ALERT_TIME_1 : Int = 237600000  //第二次提醒 66小时
    val ALERT_TIME_2 : Int = 259200000  //第三次提醒 72小时
    /**
     * This one-day value also serves as the divisor that turns the elapsed time into the stage-3
     * day index.
     */
    val ALERT_TIME_3 : Int = 86400000   //之后每隔1天提醒

    override fun task() {
        if(PumpManager.get().pumpModel == null){
            return
        }
        var reservoirReminderEnable = SaveUtils.getBoolean("changeReservoirEnable", false)
        if(!reservoirReminderEnable){
            return
        }
        var current = System.currentTimeMillis()
        var beginTime = PumpManager.get().mBeginTimeExcludeAirNeedle
        var period = PumpManager.get().mPeriodExcludeAirNeedleAlert

        // A clock set before beginTime gives a negative distance, which reaches no stage.
        val timeInterval = current - beginTime
        // The stages are tested from the latest one down. A run after a long pause posts only the
        // newest reminder that is due, dated at beginTime plus that stage's offset. Example: at
        // period 1 and 73 h elapsed, the 72 h stage matches, so index 2 is posted and the period
        // jumps to 3 without a separate 66 h reminder.
        when(period) {
            0 ->{
                if(timeInterval >= ALERT_TIME_2){
                    var alertDate = Date(beginTime + ALERT_TIME_2)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            2
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(3, alertDate.time)
                    // The early return keeps the lower checks from also posting an older reminder
                    // in this run.
                    return
                }
                if(timeInterval >= ALERT_TIME_1){
                    var alertDate = Date(beginTime + ALERT_TIME_1)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            1
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(2, alertDate.time)
                    return
                }

                if(timeInterval >= ALERT_TIME_0){
                    var alertDate = Date(beginTime + ALERT_TIME_0)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            0
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(1, alertDate.time)
                }
            }
            // Stage 0 has already been posted, so only the 66-hour and 72-hour checks remain.
            1 ->{
                if(timeInterval >= ALERT_TIME_2){
                    var alertDate = Date(beginTime + ALERT_TIME_2)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            2
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(3, alertDate.time)
                    return
                }
                if(timeInterval >= ALERT_TIME_1){
                    var alertDate = Date(beginTime + ALERT_TIME_1)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            1
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(2, alertDate.time)
                }
            }
            // Only the final fixed 72-hour stage is still pending.
            2 ->{
                if(timeInterval >= ALERT_TIME_2){
                    var alertDate = Date(beginTime + ALERT_TIME_2)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            2
                        )
                    )
                    PumpManager.get().updateTimeExcludeAir(3, alertDate.time)
                }
            }
            // After the fixed stages, reminders are spaced one day after the last recorded alert
            // time and dated now.
            3 ->{
                var alertTime = PumpManager.get().mAlertTimeExcludeAirNeedle
                // If the clock is set before the last alert, the difference is negative and
                // nothing is posted until a day past that alert.
                if(current - alertTime >= ALERT_TIME_3){
                    LogUtils.data("一天过去，更换底板提醒")
                    var alertDate = Date()
                    // The logged count is one higher than the index posted below. For example, 80
                    // h elapsed logs 4 and posts 3.
                    LogUtils.data("days :" + (((current - beginTime)/ALERT_TIME_3).toInt() + 1))
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            event,
                            ((current - beginTime)/ALERT_TIME_3).toInt()
                        )
                    )
                    // The stage stays at 3 and only the stored alert time advances, which spaces
                    // the next reminder another 24 h out.
                    PumpManager.get().updateTimeExcludeAir(3, alertDate.time)
                }
            }
            else ->{

            }
        }
    }
}
