package com.elvevan.android.push_lite.exception

/**
 * The push server answered a call with an error; the message carries it.
 */
class PushServerErrorException(message: String) : Exception(message)
