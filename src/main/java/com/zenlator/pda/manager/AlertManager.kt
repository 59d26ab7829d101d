/*
 * Plays alert sounds and vibration patterns by alert level. lowAlert, middleAlert and highAlert
 * pass a level to musicAlert and then vibrate. normalAlert picks sound, vibration or both from the
 * stored "pdaAlertMode" setting. musicAlert plays at most one sound per 3 seconds, tracked in
 * mTimeLastAlert. It skips cron-triggered sounds while the shown pump dialog reports a pause, and
 * sets the alarm stream volume through checkSound before SoundHelper plays. Callers share one
 * eagerly created instance.
 */
package com.zenlator.pda.manager

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.os.Vibrator
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.SoundHelper
import com.zenlator.pda.widget.dialog.PumpAlertManager

class AlertManager private constructor() {
    /**
     * Time in ms of the last played sound; musicAlert reads it for throttling and writes it after
     * each play.
     */
    var mTimeLastAlert = 0L
    fun lowAlert(activity: Context, hasCronTask: Boolean = false) {
        musicAlert(activity, 1, hasCronTask)
        //振动
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Pattern is off 2000, on 500, off 500, on 500, off 500, so two short pulses after a 2 s
        // pause; -1 plays it once with no repeat.
        vibrator.vibrate(longArrayOf(2000, 500, 500, 500, 500), -1)
    }

    fun middleAlert(activity: Context, hasCronTask: Boolean = false) {
        musicAlert(activity, 2, hasCronTask)
        //振动
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(longArrayOf(2000, 500, 500, 500, 500), -1)
    }

    fun normalAlert(context: Context) {
        // Defaults to 3 when unset; per the two when blocks, 1 gives sound only, 2 vibration only,
        // 3 both, and any other value does nothing.
        val alertSetting = SaveUtils.getInt("pdaAlertMode", 3)
        LogUtils.data("提醒设置：$alertSetting")
        //声音 + 振动
        when (alertSetting) {
            1, 3 -> {
                musicAlert(context, 0)
            }
        }

        when (alertSetting) {
            2, 3 -> {
                LogUtils.data("提醒设置1：$alertSetting")
                val sysVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                //操作部分的震动
                sysVibrator.vibrate(longArrayOf(500, 500, 500), -1)
                LogUtils.data("提醒设置：$alertSetting")
            }
        }
    }

    fun highAlert(activity: Context, hasCronTask: Boolean = false) {
        musicAlert(activity, 3, hasCronTask)
        //振动
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Stops any running vibration first, so the longer three-pulse pattern is not mixed with
        // an earlier one.
        vibrator.cancel()
        vibrator.vibrate(longArrayOf(2000, 500, 500, 500, 500, 500, 500), -1)
    }

    fun closeLight() {
    }

    /**
     * 灯光预警反馈
     */
    fun lowAlertLed() {
    }

    fun highAlertLed() {
    }

    /**
     * 播放通知铃声
     */
    fun musicAlert(context: Context, type: Int, hasCronTask: Boolean = false) {
        LogUtils.data("声音报警...")
        // A stored time in the future means the clock went back; resetting to 0 keeps the throttle
        // below from blocking all sounds.
        if (mTimeLastAlert > System.currentTimeMillis()) {
            //系统时间改动了
            mTimeLastAlert = 0
        }
        //太频繁
        if (System.currentTimeMillis() - mTimeLastAlert < 3000) {
            LogUtils.data(" 系统时间对不上...")
            return
        }
        if (hasCronTask) {
            // A null mCurShowDialog yields null, not true, so the sound still plays when no dialog
            // is shown.
            val hasPauseAlertMusic = PumpAlertManager.mCurShowDialog?.hasPauseStatus()
            if (hasPauseAlertMusic == true) {
                //弹框之中存在
                LogUtils.data(" 报警声音暂停中...")
                return
            }
        }

        // Maps level to SoundHelper index: low 1→2, middle 2→1, high 3→0; normalAlert's 0 and any
        // other value → 3.
        val alertIndex = when (type) {
            1 -> 2
            2 -> 1
            3 -> 0
            else -> 3
        }

        val level = if (type == 3) 10 else 6
        checkSound(context, level)
        SoundHelper.play(alertIndex)
        // Set only after a sound actually plays, so skipped calls do not extend the 3-second
        // window.
        mTimeLastAlert = System.currentTimeMillis()
        LogUtils.data("报警提示音 ：$type")
    }


    /**
     * index is an absolute STREAM_ALARM volume level, 10 or 6 from musicAlert. It is written only
     * when the app holds notification policy access and the level differs; otherwise the volume is
     * left as it is.
     */
    fun checkSound(context: Context, index: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.isNotificationPolicyAccessGranted) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            LogUtils.data("maxMusicVolume:" + maxCallVolume)
            LogUtils.data("currentMusicVolume:" + currentVolume)
            if (currentVolume != index) {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, index, AudioManager.FLAG_PLAY_SOUND)
            }

        }
    }

    var mUrgentRing: Ringtone? = null
    /**
     * Stops and clears mUrgentRing; nothing in this class assigns it.
     */
    fun stopMusic() {
        mUrgentRing?.stop()
        mUrgentRing = null
    }

    companion object {
        /**
         * //声音 + 振动 + 灯光
         */
        private val instance: AlertManager = AlertManager()

        fun instance(): AlertManager = instance
    }

}
