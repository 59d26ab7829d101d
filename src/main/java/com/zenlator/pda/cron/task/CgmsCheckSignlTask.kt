/*
 * Periodic check that reports CGM signal loss when no advertisement has been recorded for the
 * configured number of minutes. task() first compares elapsedRealtime with the previous run, which
 * is kept in the companion object and shared by all instances. A gap of more than 20 minutes is
 * treated as resuming from sleep: the advertise time is reset to now and no check runs.
 */
package com.zenlator.pda.cron.task

import android.os.SystemClock
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import java.util.Date
import kotlin.math.abs

class CgmsCheckSignlTask : ICronTask {
    override fun task() {
        val cgmEnable = SaveUtils.getBoolean("enableCgmAlertSignlMiss",true)
        if (cgmEnable) {
            // 【关键】休眠倒计时保护：检测系统是否在休眠恢复后执行本轮检查
            // 如果距离上次检查超过 20 分钟，说明经历了深度休眠，跳过本次检查不发告警
            val currentElapsed = SystemClock.elapsedRealtime()
            // lastCheckElapsedTime starts at 0, so the first run after process start never takes
            // this branch.
            if (lastCheckElapsedTime > 0 && currentElapsed - lastCheckElapsedTime > SLEEP_DETECT_THRESHOLD_MS) {
                LogUtils.data("CGMS信号检测：系统休眠恢复，跳过本次检测")
                // 休眠恢复后，将 lastTimeAdvertise 同步到当前时间，
                // 防止后续检查因休眠期间累积的时间差而误判
                val cgmModel = CgmManager.get().cgmModel
                cgmModel?.mLastTimeAdvertise = System.currentTimeMillis() / 1000
                lastCheckElapsedTime = currentElapsed
                return
            }
            lastCheckElapsedTime = currentElapsed
            checkCgmSignal()
        }
    }

    fun checkCgmSignal() {
        val cgmSignlMiss = SaveUtils.getInt("cgmSignlMiss", 20)
        val cgmModel = CgmManager.get().cgmModel
        if (cgmModel != null) {
            if (System.currentTimeMillis() < cgmModel.mLastTimeAdvertise * 1000) {
                LogUtils.data("当前时间错误")
                cgmModel.mLastTimeAdvertise = System.currentTimeMillis() / 1000
            }
            // mLastTimeAdvertise is in seconds; with the default of 20 minutes the threshold is
            // 1200 s. An event is raised only when sensorRemainingTime is non-null and not 0.
            if (abs(System.currentTimeMillis() / 1000 - cgmModel.mLastTimeAdvertise) >= cgmSignlMiss * 60
                && cgmModel.sensorRemainingTime != null) {
                val zero = cgmModel.sensorRemainingTime == null || cgmModel.sensorRemainingTime != 0L
                if (zero) {
                    LogUtils.data("上次提醒时间:" + Date(cgmModel.mLastTimeAdvertise * 1000))
                    // The alarm time is the last advertise time plus the threshold, or now if that
                    // differs from now by more than a minute. Example: a last advertise of
                    // 10:00:00 gives 10:20:00, which is kept for a check at 10:20:30 but becomes
                    // 10:25 for a check at 10:25.
                    var timeAlarm = Date(cgmModel.mLastTimeAdvertise * 1000 + cgmSignlMiss * 60 * 1000L)
                    LogUtils.data("这次次提醒时间:" + timeAlarm)
                    if (abs(System.currentTimeMillis() - timeAlarm.time) > 60000L) {
                        timeAlarm = Date()
                    }
                    // Storing the alarm time restarts the countdown, so the next event needs
                    // another full threshold without advertisements.
                    cgmModel.mLastTimeAdvertise = timeAlarm.time / 1000
                    cgmModel.messageLoss(timeAlarm)
                    LogUtils.data("CGMS信号丢失")
                }
            }
        }
    }

    companion object {
        /** 休眠检测阈值：20分钟（毫秒），超过此值视为经历了深度休眠 */
        const val SLEEP_DETECT_THRESHOLD_MS = 20 * 60 * 1000L

        /** 上次检查时的 ElapsedRealtime（不受系统休眠影响），用于检测休眠间隔 */
        @Volatile
        var lastCheckElapsedTime: Long = 0L
    }
}
