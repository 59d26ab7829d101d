/*
 * Holds one shared SoundPool. init loads four sounds under keys 0 to 3, play starts the sound for
 * a key, and release drops both the pool and the map.
 */
package com.zenlator.pda.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.zenlator.pda.R

object SoundHelper {

    var mSoundPool: SoundPool? = null

    var soundPoolMap: HashMap<Int, Int>? = null


    fun init(context: Context) {
        // At most one stream plays at a time, on the alarm stream.
        mSoundPool = SoundPool(1, AudioManager.STREAM_ALARM, 0)
        soundPoolMap = HashMap()
        // 高音
        soundPoolMap?.put(0, mSoundPool!!.load(context, R.raw.music_alarm_high, 1))
        // 中音
        soundPoolMap?.put(1, mSoundPool!!.load(context, R.raw.music_alarm_middle, 1))
        // 低音
        soundPoolMap?.put(2, mSoundPool!!.load(context, R.raw.music_alarm_low, 1))
        // 提示音效
        soundPoolMap?.put(3, mSoundPool!!.load(context, R.raw.music_alert_normal, 1))

    }

    fun play(position: Int) {
        LogUtils.debug("mSoundPool:$position")
        if (soundPoolMap == null || mSoundPool == null) return
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        mSoundPool!!.play(soundPoolMap?.get(position)!!, 1f, 1f, 0, 0, 1f)
    }

    fun release() {
        mSoundPool?.release()
        mSoundPool = null
        soundPoolMap?.clear()
        soundPoolMap = null
    }
}
