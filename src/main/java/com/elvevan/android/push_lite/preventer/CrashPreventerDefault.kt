/*
 * Implements the shared wrappers for concrete preventers. Each wrapper runs the given block,
 * reports any Throwable to the event manager as an ExceptionEvent, and stops it from propagating.
 * Subclasses still supply the handler and install it.
 */
package com.elvevan.android.push_lite.preventer

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.manager.EventManager
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass

abstract class CrashPreventerDefault(
    val analyticsEventManager: EventManager
) : CrashPreventer {

    override fun wrap(function: () -> Unit) {
        try {
            function()
        } catch (t: Throwable) {
            analyticsEventManager.transferExceptionEvent(ExceptionEvent(t))
        }
    }

    /**
     * On failure the caller gets the supplied default. For example, wrap(0) { "x".toInt() }
     * reports the NumberFormatException and returns 0.
     */
    override fun <T> wrap(default: T, function: () -> T): T {
        try {
            return function()
        } catch (t: Throwable) {
            analyticsEventManager.transferExceptionEvent(ExceptionEvent(t))
            return default
        }
    }

    @Throws(InterruptedException::class)
    override fun wrapCoBlocking(function: suspend () -> Unit) {
        // runBlocking holds the calling thread until the suspending block and its child coroutines
        // finish.
        runBlocking {
            try {
                function()
            } catch (t: Throwable) {
                analyticsEventManager.transferExceptionEvent(ExceptionEvent(t))
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun wrapCoBlockingThrow(exceptionClass: KClass<out Throwable>, function: suspend () -> Unit) {
        runBlocking {
            try {
                function()
            } catch (t : Throwable) {
                // Only an exact class match is rethrown. Subclasses of exceptionClass are reported
                // and swallowed like any other failure.
                if(t.javaClass == exceptionClass.java) {
                    throw t
                } else {
                    analyticsEventManager.transferExceptionEvent(ExceptionEvent(t))
                }
            }
        }
    }
}
