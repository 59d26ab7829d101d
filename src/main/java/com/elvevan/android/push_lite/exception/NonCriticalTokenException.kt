package com.elvevan.android.push_lite.exception

/**
 * One push service failed to give a token; the others may still give one.
 */
class NonCriticalTokenException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
