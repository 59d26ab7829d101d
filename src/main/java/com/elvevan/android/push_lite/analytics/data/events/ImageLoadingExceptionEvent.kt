package com.elvevan.android.push_lite.analytics.data.events

/**
 * A push image could not be downloaded or decoded.
 */
class ImageLoadingExceptionEvent(exception: Exception) : ExceptionEvent(exception)
