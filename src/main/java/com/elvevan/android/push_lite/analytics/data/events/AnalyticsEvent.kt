/*
 * Provides an abstract base for analytics events whose constructor defaults fill in identity, time
 * and SDK metadata, with value equality over every property.
 */
package com.elvevan.android.push_lite.analytics.data.events

import java.util.Date
import java.util.UUID

/**
 * Each instance gets a fresh dash-free UUID id and the creation time in epoch milliseconds, unless
 * the caller passes them in.
 */
abstract class AnalyticsEvent (
    val eventId: String = UUID.randomUUID().toString().replace("-", ""),
    val timestamp: Long = Date().time,
    val platform: String = "java",
    open val logger: String = "logger.push_lite",
    var serverName: String = "",
    var user: User? = null,
    var environment: EventEnvironment = EventEnvironment.Production,
    val sdk: String = "edna-sdk",
    val sdkVersion: String = "1.1.0",
    open var level: EventLevel? = null,
    open val tags: MutableMap<String, String> = mutableMapOf("platform" to "android"),
    open val extra: MutableMap<String, String> = mutableMapOf()
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means events of two different subclasses are never equal, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as AnalyticsEvent

        // Because eventId defaults to a random UUID, two events built separately are equal only if
        // one was given the other's id.
        if (eventId != other.eventId) return false
        if (timestamp != other.timestamp) return false
        if (platform != other.platform) return false
        if (logger != other.logger) return false
        if (serverName != other.serverName) return false
        if (user != other.user) return false
        if (environment != other.environment) return false
        if (sdk != other.sdk) return false
        if (sdkVersion != other.sdkVersion) return false
        if (level != other.level) return false
        // Maps compare by entries, so tags and extra in any insertion order still match.
        if (tags != other.tags) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same twelve properties as equals with factor 31, with a null user or level
        // contributing 0; changing a var or map afterwards changes the hash.
        var result = eventId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + logger.hashCode()
        result = 31 * result + serverName.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + environment.hashCode()
        result = 31 * result + sdk.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }
}
