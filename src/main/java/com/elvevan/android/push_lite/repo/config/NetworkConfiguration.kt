/*
 * Keeps a map from server id to server url and tracks which server is primary. The map is built at
 * construction from manifest meta-data and then overlaid with urls saved in the encrypted store.
 * Without both list entries in meta-data, the map holds only a built-in production server, which
 * is also primary. With them, two string-array resources are paired by index, and serverPrimaryId
 * must name one of the ids. Later calls change one entry with updateServerList or restore one with
 * removeServerById. Lookups fall back to the primary server when a code is null or unknown.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log

import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore
import com.elvevan.android.push_lite.utils.getMetaData

class NetworkConfiguration(
    val context: Context,
    private val encryptedStore: IEncryptedStore,
) {

    /**
     * Keyed by server id, with the url as value.
     */
    private val serverList: HashMap<String, String> = HashMap()
    var primaryServerId: String? = null
    /**
     * Kept equal to the url stored for primaryServerId whenever that entry changes.
     */
    lateinit var primaryServerUrl: String

    companion object {
        const val META_SERVER_ID_LIST = "com.pushserver.android.serverIdList"
        private const val META_SERVER_LIST = "com.pushserver.android.serverUrlList"
        private const val META_PRIMARY_SERVER = "com.pushserver.android.serverPrimaryId"
        private const val PROD_SERVER_URL = "https://push.example/banks"
        private const val PROD_SERVER_ID = "3"
        private const val DEBUG_SERVER_URL = "https://push-test.example/push-test"
        private const val DEBUG_SERVER_ID = "1"
    }

    init {
        initServersList(context)
    }

    private fun initServersList(context: Context) {
        val metaData: Bundle = context.getMetaData()
        // Both list keys are required. With only one of them present, the built-in defaults are
        // used.
        if (!metaData.containsKey(META_SERVER_LIST) || !metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            primaryServerId = PROD_SERVER_ID
            primaryServerUrl = PROD_SERVER_URL
        } else {
            Logger.d("Has servers in meta")
            val res: Resources = context.resources
            initServerMapping(res, metaData)
            initPrimaryServer(metaData)
        }
        // Runs after defaults or meta mapping are in place, so a saved url replaces the configured
        // url for the same id.
        loadAndMapServerList()
    }

    // Urls saved in the encrypted store take precedence over the configured ones
    private fun loadAndMapServerList() {
        // Only values of keys already present are replaced. That is not a structural change to the
        // HashMap, so writing while iterating its keys is allowed.
        val set = serverList.keys
        for (key in set) {
            Log.d("NetConf", "loadAndMapServerList: $key")
            val str = encryptedStore.getString(key)
            if (str != null) {
                // Keeps primaryServerUrl in step when the primary server's url comes from the
                // store.
                if (key == primaryServerId) {
                    primaryServerUrl = str
                }
                Log.d("NetConf", "loadAndMapServerList: $key:$str")
                serverList[key] = str
            }
        }
    }

    /**
     * Updates the map and the primary url immediately, then persists the change so
     * loadAndMapServerList restores it on the next construction.
     */
    fun updateServerList(serverId: String, serverUrl: String) {
        serverList[serverId] = serverUrl
        if (serverId == primaryServerId) {
            primaryServerUrl = serverUrl
        }
        encryptedStore.putString(serverUrl, serverId)
    }

    /**
     * Deletes the saved url for the id, then restores the configured url from meta-data, or the
     * production default when no lists are configured.
     */
    fun removeServerById(serverId: String) {
        encryptedStore.removeString(serverId)
        val metaData: Bundle = context.getMetaData()
        if (!metaData.containsKey(META_SERVER_LIST) || !metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            if (serverId == primaryServerId) {
                primaryServerUrl = PROD_SERVER_URL
            }
        } else {
            Logger.d("Has servers in meta")
            val res: Resources = context.resources
            updateServerMapping(serverId, res, metaData)
            if (serverId == primaryServerId) {
                // When the id is not in the meta lists, primaryServerUrl stays unchanged.
                serverList[serverId]?.let { primaryServerUrl = it }
            }
        }
    }

    private fun initServerMapping(res: Resources, metaData: Bundle) {
        // The meta values are resource ids of string arrays, read with getInt. E.g. ids ["1","3"]
        // and urls [a, b] map "1" to a and "3" to b.
        val serverUrlList: Array<String> = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val serverIdList: Array<String> = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))
        // The mismatch exception is not caught in this class, so it leaves the constructor.
        if (serverUrlList.size != serverIdList.size) {
            throw MetaConfigurationException("Server url list must have the same length as server ids list")
        }
        for (i in serverIdList.indices) {
            // A duplicated id keeps the url at its last index.
            serverList[serverIdList[i]] = serverUrlList[i]
            Logger.d("Server: [id =  ${serverIdList[i]}, url =${serverUrlList[i]}]")
        }
    }

    private fun updateServerMapping(serverId: String, res: Resources, metaData: Bundle) {
        val serverUrlList: Array<String> = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val serverIdList: Array<String> = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))
        if (serverUrlList.size != serverIdList.size) {
            throw MetaConfigurationException("Server url list must have the same length as server ids list")
        }
        for (i in serverIdList.indices) {
            if (serverIdList[i] == serverId) {
                serverList[serverIdList[i]] = serverUrlList[i]
            }
            Logger.d("Server: [id =  ${serverIdList[i]}, url =${serverUrlList[i]}]")
        }
    }

    private fun initPrimaryServer(metaData: Bundle) {
        if (metaData.containsKey(META_PRIMARY_SERVER)) {
            primaryServerId = metaData.getString(META_PRIMARY_SERVER)
            // The primary id must be one of the configured ids, otherwise construction fails.
            primaryServerUrl = serverList[primaryServerId]
                ?: throw MetaConfigurationException("Primary server not found in $META_SERVER_ID_LIST")
            Logger.d("PrimaryServer: [id = $primaryServerId, url = $primaryServerUrl]")
        } else {
            throw MetaConfigurationException("$META_PRIMARY_SERVER must be set, if serverlist is using")
        }
    }

    /**
     * A null or unknown code resolves to primaryServerId, e.g. "7" with ids {"1","3"} and primary
     * "3" returns "3". It throws when primaryServerId is null.
     */
    fun getServerId(serverCode: String?): String {
        val serverIds = getServerList()
        return if (serverCode == null) {
            primaryServerId ?: throw NullPointerException("primaryServerId is null")
        } else {
            if (serverIds == null || serverIds.isEmpty() || !serverIds.contains(serverCode)) {
                primaryServerId ?: throw NullPointerException("primaryServerId is null")
            } else {
                serverCode
            }
        }
    }

    fun getServerList(): Set<String>? {
        // Returns null instead of an empty set. A non-null result is the map's live key view.
        return if (!serverList.isEmpty()) serverList.keys else null
    }

    fun isServerIdValid(serverCode: String?): Boolean {
        // A null code, or an empty map, also counts as valid.
        return if (serverCode == null || serverList.isEmpty() || serverList.containsKey(serverCode)) true else false
    }

    /**
     * Same fallback as getServerId, but for urls: a null or unknown code returns primaryServerUrl.
     */
    fun getServerUrlByCode(serverCode: String?): String {
        return if (serverCode == null || serverList.isEmpty() || !serverList.containsKey(serverCode)) {
            primaryServerUrl
        } else {
            serverList[serverCode] ?: primaryServerUrl
        }
    }
}
