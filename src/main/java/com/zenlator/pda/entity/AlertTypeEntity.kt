/*
 * Describes one alert by level, event, content and index, plus sound and playback timing state.
 */
package com.zenlator.pda.entity

import java.util.Date

/**
 * As a data class, equals and hashCode use every constructor field, including mutable alertDate
 * and musicPauseTime.
 */
data class AlertTypeEntity(
        var alertLevel: Int,
        /**
         * 报警Event
         */
        var event: Int,
        /**
         * 报警内容
         */
        var content: String,
        /**
        * 报警索引
        */
        var eventIndex: Int,

        /**
         * 报警附带值
         */
        var eventValue: Int = 0,

        /**
         * true：有声音，false：无声音
         */
        var needAlert: Boolean = true,
        /**
         * 报警时间记录
         */
        var alertDate: Date? = null,
        /**
         * 记录连续播放时的剩余时间
         */
        var musicPauseTime: Long = 0L,
        var mShowTime: Long = 0L

)
