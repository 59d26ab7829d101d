/*
 * Writes messages to the Android log only while isLoggable is on, and tags each one with the
 * simple name of the calling class. Every v, d, i, w, e and wtf overload passes its priority,
 * throwable and text to prepareLog. prepareLog builds the message, finds the caller on the stack
 * and makes the tag, then hands off to log, which splits long messages so that no entry exceeds
 * MAX_LOG_LENGTH.
 */
package com.elvevan.android.push_lite.logger

import android.os.Build
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern

object Logger {
    /**
     * Off by default; while it is false, every call returns in prepareLog before any formatting or
     * stack walk.
     */
    @JvmStatic
    var isLoggable = false
    /**
     * Put before each message as "PREFIX: ", and its length also sets the chunk width for long
     * messages.
     */
    @JvmStatic
    var TAG_PREFIX = "EDNA_PUSH_LIB"
    const val META_LOGS = "com.pushserver.android.logs"

    private const val MAX_TAG_LENGTH = 23
    private const val MAX_LOG_LENGTH = 4000

    // classes skipped when looking for the calling stack element
    private val fqcnIgnore: List<String> = listOf(
        Logger::class.java.getName()
    )

    /**
     * Matches one or more trailing groups of $ plus digits, so a name like MainActivity$1$2
     * becomes MainActivity.
     */
    private val ANONYMOUS_CLASS = Pattern.compile("(\\\$\\d+)+$")

    @JvmStatic
    fun v(message: String?, vararg args: Any?) {
        prepareLog(Log.VERBOSE, null, message, *args)
    }

    @JvmStatic
    fun v(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.VERBOSE, t, message, *args)
    }

    @JvmStatic
    fun v(t: Throwable?) {
        prepareLog(Log.VERBOSE, t, null)
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) {
        prepareLog(Log.DEBUG, null, message, *args)
    }

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.DEBUG, t, message, *args)
    }

    @JvmStatic
    fun d(t: Throwable?) {
        prepareLog(Log.DEBUG, t, null)
    }

    @JvmStatic
    fun i(message: String?, vararg args: Any?) {
        prepareLog(Log.INFO, null, message, *args)
    }

    @JvmStatic
    fun i(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.INFO, t, message, *args)
    }

    @JvmStatic
    fun i(t: Throwable?) {
        prepareLog(Log.INFO, t, null)
    }

    @JvmStatic
    fun w(message: String?, vararg args: Any?) {
        prepareLog(Log.WARN, null, message, *args)
    }

    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.WARN, t, message, *args)
    }

    @JvmStatic
    fun w(t: Throwable?) {
        prepareLog(Log.WARN, t, null)
    }

    @JvmStatic
    fun e(message: String?, vararg args: Any?) {
        prepareLog(Log.ERROR, null, message, *args)
    }

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.ERROR, t, message, *args)
    }

    @JvmStatic
    fun e(t: Throwable?) {
        prepareLog(Log.ERROR, t, null)
    }

    @JvmStatic
    fun wtf(message: String?, vararg args: Any?) {
        prepareLog(Log.ASSERT, null, message, *args)
    }

    @JvmStatic
    fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(Log.ASSERT, t, message, *args)
    }

    @JvmStatic
    fun wtf(t: Throwable?) {
        prepareLog(Log.ASSERT, t, null)
    }

    private fun prepareLog(
        priority: Int,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        if (!isLoggable) {
            return
        }

        // With no message, the throwable's stack trace is the whole text, and with neither a
        // message nor a throwable nothing is logged. Otherwise args, when given, are applied
        // through String.format, and the trace follows on a new line.
        val msg = when {
            message.isNullOrEmpty() -> t?.let { Log.getStackTraceString(it) } ?: return
            else -> "${if (args.isNotEmpty()) message.format(*args) else message}${
                t?.let {
                    "\n${
                        Log.getStackTraceString(it)
                    }"
                } ?: ""
            }"
        }

        // A fresh Throwable's stack starts inside Logger, so the first frame from another class is
        // the code that called the public method.
        val element = Throwable().stackTrace
            .first { !fqcnIgnore.contains(it.className) }
        val tag = createStackElementTag(element)

        log(priority, tag, msg)
    }

    private fun log(priority: Int, tag: String, msg: String) {
        // Messages under the limit go out in one call, and ASSERT goes through Log.wtf, which gets
        // no prefix on this path.
        if (msg.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, msg)
            } else {
                Log.println(priority, tag, "$TAG_PREFIX: ${msg}")
            }
            return
        }

        // Split by new line and print chunk by chunk
        val length = msg.length
        var i = 0
        // Each pass handles one line of the message, and a line longer than the width is printed
        // in several parts; i++ then steps over the newline itself.
        while (i < length) {
            var newline = msg.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                // The width leaves room for the prefix and ": ", so each entry stays at
                // MAX_LOG_LENGTH. With the default 13-character prefix, a 5000-character line
                // prints as 3985 characters and then 1015.
                val end = Math.min(newline, i + MAX_LOG_LENGTH - TAG_PREFIX.length - 2)
                val part = msg.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, "$TAG_PREFIX: ${part}")
                } else {
                    Log.println(priority, tag, "$TAG_PREFIX: ${part}")
                }
                i = end
            } while (i < newline)
            i++
        }
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        // Keeps only the simple class name, so com.a.b.Foo$1 becomes Foo$1 before its suffix is
        // stripped.
        var tag = element.className.substringAfterLast('.')

        val m: Matcher = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }

        // Tag is cut to MAX_TAG_LENGTH only below API 24.
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }

        return tag
    }
}
