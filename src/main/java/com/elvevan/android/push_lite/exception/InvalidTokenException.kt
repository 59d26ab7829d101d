package com.elvevan.android.push_lite.exception

/**
 * A push service gave no usable token.
 */
class InvalidTokenException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
