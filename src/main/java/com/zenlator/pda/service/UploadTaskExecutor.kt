/*
 * Runs the app's scheduled device checks and upload tasks in one pass, from a shared singleton.
 * execute first requires a login. Once the welcome guide is set, it calls task() on nineteen held
 * task objects in a fixed order. When isAutoUpload is true, it also takes a timed partial wake
 * lock and runs three history uploads. Each task object is created lazily on first use and then
 * kept by the singleton, so any state a task holds carries across calls to execute.
 */
package com.zenlator.pda.service

import android.content.Context
import android.os.PowerManager

import com.zenlator.pda.cron.task.CgmsCheckSignlTask
import com.zenlator.pda.cron.task.LowGlucosePauseCheckTask
import com.zenlator.pda.cron.task.PdaBleRestartTask
import com.zenlator.pda.cron.task.PdaCheckBatteryTask
import com.zenlator.pda.cron.task.PdaCheckBleScanTask
import com.zenlator.pda.cron.task.PumpCheckBasalTask
import com.zenlator.pda.cron.task.PumpCheckSignlTask
import com.zenlator.pda.cron.task.PumpRefreshSettingTask
import com.zenlator.pda.cron.task.PumpReplaceBaseplateTask
import com.zenlator.pda.cron.task.PumpReplaceReservoirTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.task.AppBasalUploadTask
import com.zenlator.pda.phone.task.AppBolusPresetUploadTask
import com.zenlator.pda.phone.task.AppCgmsRegisterTask
import com.zenlator.pda.phone.task.AppCgmsUnregisterTask
import com.zenlator.pda.phone.task.AppCgmsUploadCalibrateHistoryTask
import com.zenlator.pda.phone.task.AppCgmsUploadHistoryTask
import com.zenlator.pda.phone.task.AppGetPdaHistoryTask
import com.zenlator.pda.phone.task.AppPumpRegisterTask
import com.zenlator.pda.phone.task.AppPumpSettingUploadTask
import com.zenlator.pda.phone.task.AppPumpUnRegisterTask
import com.zenlator.pda.phone.task.AppPumpUploadHistoryTask
import com.zenlator.pda.phone.task.AppSettingUploadTask

/**
 * Callers go through instance, because a second executor would build its own task objects with
 * separate state.
 */
class UploadTaskExecutor {
    companion object {
        /** The one executor of the upload works, so the tasks' state lives as long as the process. */
        val instance = UploadTaskExecutor()
    }

    /**
     * Each field is built on its first task() call, so tasks behind the welcome-guide check are
     * not created until that check passes. The default lazy mode is synchronized, so concurrent
     * first calls still get one object.
     */
    private val pumpReplaceBaseplateTask by lazy { PumpReplaceBaseplateTask() }
    private val pumpReplaceStroageTask by lazy { PumpReplaceReservoirTask() }
    private val pumpCheckBasalTask by lazy { PumpCheckBasalTask() }
    private val pumpCheckSignlTask by lazy { PumpCheckSignlTask() }
    private val cgmsCheckSignlTask by lazy { CgmsCheckSignlTask() }

    private val lowGlucosePauseCheckTask by lazy { LowGlucosePauseCheckTask() }
    private val pdaCheckBleScanTask by lazy { PdaCheckBleScanTask()}
    private val pdaBleRestartTask by lazy { PdaBleRestartTask() }
    private val pdaCheckBatteryTask by lazy { PdaCheckBatteryTask() }

    private val appCgmsRegisterTask by lazy { AppCgmsRegisterTask() }
    private val appCgmsUnregisterTask by lazy { AppCgmsUnregisterTask() }
    private val appCgmsUploadHistoryTask by lazy { AppCgmsUploadHistoryTask() }
    private val appCgmsUploadCalibrateHistoryTask by lazy { AppCgmsUploadCalibrateHistoryTask() }

    private val appPumpRegisterTask by lazy { AppPumpRegisterTask() }
    private val appPumpUploadHistoryTask by lazy { AppPumpUploadHistoryTask() }

    private val pumpCheckBasalUploadTask by lazy { AppBasalUploadTask() }
    private val pumpCheckBolusPresetUploadTask by lazy { AppBolusPresetUploadTask() }
    private val pumpCheckPumpSettingUploadTask by lazy { AppPumpSettingUploadTask() }
    private val pumpCheckAppSettingUploadTask by lazy { AppSettingUploadTask() }
    private val appPumpUnRegisterTask by lazy { AppPumpUnRegisterTask() }

    private val appGetPdaHistoryTask by lazy {AppGetPdaHistoryTask()}

    private val pumpRefreshSettingTask by lazy {PumpRefreshSettingTask()}

    /**
     * isAutoUpload decides only the history-upload step; the main task sequence depends solely on
     * the login and welcome-guide checks.
     */
    fun execute(context: Context, isAutoUpload: Boolean) {
        //没登录过
        if (!AppPumpManager.getInstance().hasLogin()) {
            // Returning here skips both the task sequence and the history uploads, so nothing runs
            // before login.
            return
        }

        //已经进入主页面
        if (AppPumpManager.getInstance().hasSetWelcomeGuide()) {
            // Tasks are called one after another on the caller's thread in the listed order. If a
            // task throws, every later task in this call is skipped, including the history
            // uploads.
            appCgmsRegisterTask.task()
            appCgmsUnregisterTask.task()

            appPumpRegisterTask.task()
            appPumpUnRegisterTask.task()

            pumpCheckBasalUploadTask.task()
            pumpCheckBolusPresetUploadTask.task()
            pumpCheckPumpSettingUploadTask.task()
            pumpCheckAppSettingUploadTask.task()

            appGetPdaHistoryTask.task()

            lowGlucosePauseCheckTask.task()

            pumpReplaceBaseplateTask.task()
            pumpReplaceStroageTask.task()

            pumpCheckBasalTask.task()
            pumpCheckSignlTask.task()
            cgmsCheckSignlTask.task()

            pdaCheckBleScanTask.task()
            pdaBleRestartTask.task()
            pdaCheckBatteryTask.task()

            pumpRefreshSettingTask.task()
        }

        // This block runs whether or not the welcome guide is set, so a logged-in user's history
        // can upload even when the branch above was skipped.
        if (isAutoUpload) {
            // Keep the CPU awake for up to 15 seconds while the history is uploaded
            val mPowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val mWakeLock: PowerManager.WakeLock? = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "PDA"
            )
            // With a timeout, the system drops the lock after 15 * 1000 = 15000 ms. The ?. call
            // skips acquiring when newWakeLock gave null.
            mWakeLock?.acquire(15 * 1000L)

            // Login is read again after the wake lock is taken, so the three uploads run only if
            // hasLogin() still returns true at this point.
            if (AppPumpManager.getInstance().hasLogin()) {
                appPumpUploadHistoryTask.task()
                appCgmsUploadHistoryTask.task()
                appCgmsUploadCalibrateHistoryTask.task()
            }
        }
    }
}
