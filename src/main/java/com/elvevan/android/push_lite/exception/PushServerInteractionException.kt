package com.elvevan.android.push_lite.exception

/**
 * A call to the push server could not be completed.
 */
class PushServerInteractionException(message: String) : Exception(message)
