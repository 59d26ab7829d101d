/*
 * Posts the baseplate-replacement reminders. The time since PumpManager's
 * mBeginTimeReplacePumpBaseplate is checked against three fixed stages, at 60, 66 and 72 hours,
 * and then one reminder is posted per day. PumpManager's mPeriodReplacePumpBaseplateAlert holds
 * the next stage to check (0–3). After each reminder, updateTimeChangeBaseplate records the new
 * stage and the alert time, so on later runs each stage fires once. Nothing runs without a
 * pumpModel or with the changeBaseplateEnable setting off, which defaults to false.
 */
package com.zenlator.pda.cron.task

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.CgmAlertEntity
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

import java.util.Date

class PumpReplaceBaseplateTask : ICronTask {
    val ALERT_TIME_0 : Int = 216000000  //第一次提醒 60小时
    val ALERT_TIME_1 : Int = 237600000  //第二次提醒 66小时
    val ALERT_TIME_2 : Int = 259200000  //第三次提醒 72小时
    /**
     * Besides the daily spacing, this value divides the elapsed time into whole days for the
     * stage-3 reminder index.
     */
    val ALERT_TIME_3 : Int = 86400000   //之后每隔1天提醒

    override fun task() {
        if(PumpManager.get().pumpModel == null){
            return
        }
        var baseplateReminderEnable = SaveUtils.getBoolean("changeBaseplateEnable", false)
        if(!baseplateReminderEnable){
            return
        }
        var current = System.currentTimeMillis()
        var beginTime = PumpManager.get().mBeginTimeReplacePumpBaseplate
        var period = PumpManager.get().mPeriodReplacePumpBaseplateAlert

        // A clock set before beginTime gives a negative distance, which reaches no stage.
        val timeInterval = current - beginTime
        LogUtils.data("period :" + period + ",timeInterval :" + timeInterval)
        // In each branch, the latest stage that is already due is tested first. After a long gap,
        // only that one reminder is posted, dated at its scheduled offset from beginTime, and
        // earlier stages are skipped. Example: at period 0 and 67 h elapsed, 72 h is not reached
        // but 66 h is, so index 1 is posted dated beginTime+66 h and the period becomes 2.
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
                            114,
                            2
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(3, alertDate.time)
                    // The return stops the lower checks from posting a second, older reminder in
                    // the same run.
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
                            114,
                            1
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(2, alertDate.time)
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
                            114,
                            0
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(1, alertDate.time)
                }
            }
            // Stage 0 has already fired, so only the 66-hour and 72-hour stages are still checked
            // here.
            1 ->{
                if(timeInterval >= ALERT_TIME_2){
                    var alertDate = Date(beginTime + ALERT_TIME_2)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            114,
                            2
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(3, alertDate.time)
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
                            114,
                            1
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(2, alertDate.time)
                }
            }
            2 ->{
                if(timeInterval >= ALERT_TIME_2){
                    var alertDate = Date(beginTime + ALERT_TIME_2)
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            114,
                            2
                        )
                    )
                    PumpManager.get().updateTimeChangeBaseplate(3, alertDate.time)
                }
            }
            // From stage 3 on, the daily reminder is timed from the last recorded alert rather
            // than from beginTime, and it is dated now.
            3 ->{
                var alertTime = PumpManager.get().mAlertTimeReplacePumpBaseplate
                // A wall clock set back before the last alert gives a negative difference, so no
                // reminder fires until the clock passes that alert plus one day again.
                if(current - alertTime >= ALERT_TIME_3){
                    LogUtils.data("一天过去，更换底板提醒")
                    var alertDate = Date()
                    LiveEventBus.get(
                        "cgmAlert",
                        CgmAlertEntity::class.java
                    ).post(
                        CgmAlertEntity(
                            alertDate,
                            114,
                            ((current - beginTime)/ALERT_TIME_3).toInt()
                        )
                    )
                    // The period stays at 3 and only the alert time moves, so the next daily
                    // reminder is due 24 h after this one.
                    PumpManager.get().updateTimeChangeBaseplate(3, alertDate.time)
                }
            }
            else ->{

            }
        }
    }
}
