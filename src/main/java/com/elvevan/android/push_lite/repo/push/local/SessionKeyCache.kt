package com.elvevan.android.push_lite.repo.push.local

/**
 * Session keys of the pushes handled by this process, oldest first. A null key is never stored.
 */
internal class SessionKeyCache {

    private val sessionKeys = LinkedHashSet<String>()

    @Synchronized
    fun contains(sessionKey: String?): Boolean = sessionKey != null && sessionKeys.contains(sessionKey)

    @Synchronized
    fun add(sessionKey: String?) {
        sessionKey?.let { sessionKeys.add(it) }
    }

    @Synchronized
    fun getLastSessionKey(): String? = sessionKeys.lastOrNull()
}
