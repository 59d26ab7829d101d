/*
 * Sends log messages through xlog's Log at verbose, debug or error level, to fixed tags or to a
 * tag the caller gives. The single-argument debug, api, ble and data calls pass through debugLong,
 * which splits long text into pieces; every other method sends its message in one call.
 */
package com.zenlator.pda.utils

import com.tencent.mars.xlog.Log

class LogUtils {
    companion object {
        const val LOG_NAME_PDA = "PDA"
        const val LOG_NAME_API = "PDA_API"
        const val LOG_NAME_BLE = "PDA_BLE"
        const val LOG_NAME_LOCOL= "PDA_LOCAL"
        const val LOG_NAME_BLE_ERROR= "PDA_BLE_ERROR"

        @JvmStatic
        fun debug(msg: String) {
            debugLong(LOG_NAME_PDA, msg)
        }

        @JvmStatic
        fun api(msg: String) {
            debugLong(LOG_NAME_API, msg)
        }

        @JvmStatic
        fun ble(msg: String) {
            debugLong(LOG_NAME_BLE, msg)
        }
        @JvmStatic
        fun verbose(msg: String) {
            Log.v(LOG_NAME_LOCOL, msg)
        }
        @JvmStatic
        fun debugNative(msg: String) {
            Log.d(LOG_NAME_LOCOL, msg)
        }

        @JvmStatic
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }
        @JvmStatic
        fun debugNoCache(msg: String) {
            Log.d(LOG_NAME_LOCOL, msg)
        }

        fun data(msg: String) {
            debugLong(LOG_NAME_PDA, msg)
        }

        @JvmStatic
        fun error(msg: String) {
            Log.e(LOG_NAME_PDA, msg)
        }

        @JvmStatic
        fun BLE_ERROR(msg: String) {
            // Uses the PDA_BLE tag; errorBle below writes to PDA_BLE_ERROR instead.
            Log.e(LOG_NAME_BLE, msg)
        }
        @JvmStatic
        fun errorBle(msg: String) {
            Log.e(LOG_NAME_BLE_ERROR, msg)
        }
        @JvmStatic
        fun error(tag: String, msg: String) {
            Log.e(tag, msg)
        }
        /**
         * Logcat 最多只能打印 2001 个字长
         * 因此在这里公开一个方法，这个方法是专为打印较长日志而生的
         * 默认为 debug 方法的补充
         */
        fun debugLong(tag: String, msg: String) {
            // Each piece holds 2001 minus the tag length characters; with tag "PDA", a
            // 5000-character message goes out as 1998, 1998 and 1004 characters.
            val maxStrLength = 2001 - tag.length
            // 超长时分段打印
            var contextString = msg
            // Strict greater-than, so a message of exactly the limit, or an empty one, is sent
            // only by the final call.
            while (contextString.length > maxStrLength) {
                val substring = contextString.substring(0, maxStrLength)
                contextString = contextString.substring(maxStrLength)
                Log.d(tag, substring)
            }
            Log.d(tag, contextString)
        }
    }
}
