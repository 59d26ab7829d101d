/*
 * Describes a captured failure as an analytics event: a type, a value and a stack trace string on
 * top of the AnalyticsEvent fields, plus an optional mechanism set after construction. The
 * secondary constructors derive the three strings from an Exception or Throwable and pass them to
 * the primary constructor, which supplies every other default. equals and hashCode extend the base
 * versions with the four fields declared here.
 */
package com.elvevan.android.push_lite.analytics.data.events

import java.util.Date
import java.util.UUID

/**
 * The default eventId is a random UUID with its dashes removed, leaving 32 hex characters;
 * timestamp defaults to the current time in epoch milliseconds.
 */
open class ExceptionEvent(
    val type: String = "unknown",
    val value: String = "unknown",
    val stackTrace: String = "",
    eventId: String = UUID.randomUUID().toString().replace("-", ""),
    timestamp: Long = Date().time,
    platform: String = "java",
    logger: String = "logger.push_lite",
    serverName: String = "",
    user: User? = null,
    environment: EventEnvironment = EventEnvironment.Production,
    sdk: String = "edna-sdk",
    sdkVersion: String = "1.1.0",
    level: EventLevel? = EventLevel.Warning,
    tags: MutableMap<String, String> = mutableMapOf("platform" to "android"),
    extra: MutableMap<String, String> = mutableMapOf<String, String>()
) : AnalyticsEvent(
    eventId,
    timestamp,
    platform,
    logger,
    serverName,
    user,
    environment,
    sdk,
    sdkVersion,
    level,
    tags,
    extra
) {
    /**
     * Not a constructor parameter, so callers assign it afterwards; it takes part in equals and
     * hashCode.
     */
    var mechanism: Mechanism? = null

    /**
     * Type prefers the message and value prefers the cause's message: Exception("boom", cause with
     * message "disk") gives type "boom" and value "disk", and with no cause both are "boom".
     */
    constructor(
        exception: Exception = Exception("Default exception"),
        type: String = exception.message ?: exception.cause?.message ?: "unknown",
        value: String = exception.cause?.message ?: exception.message ?: "unknown",
        stackTrace: String = exception.stackTrace.joinToString(" \n")
    ) : this(type, value, stackTrace)

    constructor(exception: Exception = Exception("Default exception")) : this(
        exception.message ?: exception.cause?.message ?: "unknown",
        exception.cause?.message ?: exception.message ?: "unknown",
        exception.stackTrace.joinToString(" \n")
    )

    constructor(
        exception: Throwable = Throwable("Default throwable"),
        type: String = exception.message ?: exception.cause?.message ?: "unknown",
        value: String = exception.cause?.message ?: exception.message ?: "unknown",
        stackTrace: String = exception.stackTrace.joinToString(" \n")
    ) : this(type, value, stackTrace)

    /**
     * Same derivation for any Throwable; stack frames are joined with a space and a newline.
     */
    constructor(exception: Throwable = Throwable("Default throwable")) : this(
        exception.message ?: exception.cause?.message ?: "unknown",
        exception.cause?.message ?: exception.message ?: "unknown",
        exception.stackTrace.joinToString(" \n")
    )


    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + stackTrace.hashCode()
        result = 31 * result + (mechanism?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a plain ExceptionEvent.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExceptionEvent

        if (type != other.type) return false
        if (value != other.value) return false
        if (stackTrace != other.stackTrace) return false
        if (mechanism != other.mechanism) return false

        return true
    }
}
