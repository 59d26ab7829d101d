package com.elvevan.android.push_lite.sync

/**
 * Fetches the message inbox from the push server, page by page from the last sync token.
 */
interface ISyncController {

    suspend fun doForceSync()

    suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?)

    suspend fun sync(sessionKey: String?, serverId: String)

    suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?)
}
