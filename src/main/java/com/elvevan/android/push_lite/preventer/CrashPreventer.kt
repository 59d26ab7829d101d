/*
 * Declares a contract for guarding against crashes: an uncaught-exception handler to install, and
 * wrappers that run plain or suspending blocks and contain their failures.
 */
package com.elvevan.android.push_lite.preventer

import kotlin.reflect.KClass

interface CrashPreventer {
    val crashHandler: Thread.UncaughtExceptionHandler
    fun enablePushLiteUncaughtExceptionHandler()
    fun wrap(function: () -> Unit)
    fun <T> wrap(default: T, function: () -> T): T

    @Throws(InterruptedException::class)
    fun wrapCoBlocking(function: suspend () -> Unit)

    @Throws(InterruptedException::class)
    fun wrapCoBlockingThrow(exceptionClass: KClass<out Throwable>, function: suspend () -> Unit)
}
