/*
 * Keeps the push library's state in one private SharedPreferences file: provider tokens, device
 * address, public key, installation id, library version, registration id, device UUID, per-server
 * sync tokens and sets of message ids. Most getters check a field first and read the preferences
 * only when it is null, so each field works as a lazily filled cache that the matching setter also
 * updates. Message-id sets go to four storage objects that share this class's SharedPreferences
 * instance, while session keys go to a SessionKeyCache built without it. Some setters write with
 * apply(), which is asynchronous, and others with commit(), whose result they check.
 */
package com.elvevan.android.push_lite.repo.push.local

import android.content.Context
import android.content.SharedPreferences
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.local.messages.MessageStatus
import com.elvevan.android.push_lite.repo.push.local.messages.MessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedMessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedPushStorage
import com.elvevan.android.push_lite.repo.push.local.messages.TechnicalMessageStorage
import com.elvevan.android.push_lite.repo.push.local.messages.UnreadMessagesStorage
import com.elvevan.android.push_lite.tokens.TokensData
import com.elvevan.android.push_lite.utils.DeviceUidGenerator

/**
 * This is implementation for work with send preferences
 */
open class LitePreferenceStore(
    context: Context,
    configuration: PreferenceConfiguration
) :
    PreferenceStore {
    /**
     * Every instance opens the file under this fixed name, so renaming it would orphan values
     * already saved on devices.
     */
    protected val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "com.mfms.android.push_lite.repo.push.local.PreferencesStore",
        Context.MODE_PRIVATE
    )
    /**
     * The generator exists only when the configuration asks for the default device UID; without
     * it, getDeviceUuid can only return a stored value or an empty string.
     */
    private val deviceUidGenerator: DeviceUidGenerator? = if (configuration.isUsingDefaultDeviceUID) {
        DeviceUidGenerator(context)
    } else null
    /**
     * Set by setLocalPushToken only after a successful commit, and filled from the preferences by
     * getLocalPushToken.
     */
    private var currentRegistrationId: String? = null

    /**
     * All four storages receive this class's SharedPreferences, so their data lands in the same
     * file as the keys below.
     */
    private val unreadMessagesStorage = UnreadMessagesStorage(sharedPreferences)
    private val receivedMessagesStorage = ReceivedMessagesStorage(sharedPreferences)
    private val receivedPushStorage = ReceivedPushStorage(sharedPreferences)
    private val technicalMessageStorage = TechnicalMessageStorage(sharedPreferences)

    private val sessionKeyCache = SessionKeyCache()

    private var installationUid: String? = null
    private var publicKey: String? = null
    private var libVersion: String? = null

    private var cachedTokensData: TokensData? = null

    @Deprecated("Use tokensData instead that.", ReplaceWith("tokensData"))
    private var deviceAddress: String? = null

    /**
     * PREFERENCE_SYNC_TOKEN is a prefix: the stored key is this text followed directly by the
     * server id.
     */
    companion object {
        private const val PREFERENCE_REGISTRATION_ID = "pref.registration.id"
        private const val PREFERENCE_DEVICE_UUID = "pref.device.uuid"
        private const val PREFERENCE_SYNC_TOKEN = "com.pushserver.android.syncToken"
        private const val PREFERENCE_DEVICE_ADDRESS = "pref.device.address"
        private const val PREFERENCE_PUBLIC_KEY = "pref.public.key"
        private const val PREFERENCE_INSTALLATION_UID = "pref.installation.uid"
        private const val PREFERENCE_LIB_VERSION = "pref.lib.version"
        private const val PREFERENCE_DEVICE_TOKEN_FCM = "pref.device.token.fcm"
        private const val PREFERENCE_DEVICE_TOKEN_HCM = "pref.device.token.hcm"
        private const val PREFERENCE_DEVICE_TOKEN_RCM = "pref.device.token.rcm"
    }

    /***
     * @return current tokens data
     */
    override fun getTokensData(): TokensData? {
            // loadTokensDataFromStore never returns null, so after the first call the cache stays
            // filled and later reads skip the preferences.
            if (cachedTokensData == null) {
                cachedTokensData = loadTokensDataFromStore()
            }
            return cachedTokensData
        }

    /**
     * Each missing key yields a null field rather than an error.
     */
    private fun loadTokensDataFromStore(): TokensData = TokensData(
        fcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_FCM, null),
        hcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_HCM, null),
        rcm = sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_RCM, null)
    )

    /**
     * Set current tokens in SharedPreferences.
     *
     * @param tokensData new tokens data
     */
    override fun putTokensData(tokensData: TokensData?) {
        // A null argument is ignored, leaving the previous tokens in both the cache and the file.
        if (tokensData == null) return
        // The cache is set before apply() finishes its background write, so getTokensData returns
        // the new tokens at once.
        this.cachedTokensData = tokensData
        // Under the SharedPreferences contract, putString with a null value removes that key, so a
        // provider whose token is null is erased from the file.
        sharedPreferences.edit()
            .putString(PREFERENCE_DEVICE_TOKEN_FCM, tokensData.fcm)
            .putString(PREFERENCE_DEVICE_TOKEN_HCM, tokensData.hcm)
            .putString(PREFERENCE_DEVICE_TOKEN_RCM, tokensData.rcm)
            .apply()
        Logger.d("Save tokens data: %s", tokensData)
    }

    override fun getDeviceAddress(): String? {
        // Only a non-null stored value is cached, so a missing address is looked up again on every
        // call.
        if (deviceAddress == null) {
            val deviceAddressStr = sharedPreferences.getString(PREFERENCE_DEVICE_ADDRESS, null)
            if (deviceAddressStr != null) {
                deviceAddress = deviceAddressStr
            }
        }
        return deviceAddress
    }

    override fun setDeviceAddress(value: String?) {
        // Null is ignored here, so the stored address cannot be cleared through this setter.
        if (value == null) return
        deviceAddress = value
        sharedPreferences.edit()
            .putString(PREFERENCE_DEVICE_ADDRESS, value)
            .apply()
        Logger.d("Save device address: %s", value)
    }

    override fun getPublicKey(): String? {
        if (publicKey == null) {
            val publicKey = sharedPreferences.getString(PREFERENCE_PUBLIC_KEY, null)
            if (publicKey != null) {
                this.publicKey = publicKey
            }
        }
        return publicKey
    }

    /**
     * Unlike setDeviceAddress, null is accepted, and putString with null removes the key.
     */
    override fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
        sharedPreferences.edit().putString(PREFERENCE_PUBLIC_KEY, publicKey).apply()
    }

    override fun getInstallationUid(): String? {
        if (installationUid == null) {
            val installationUid = sharedPreferences.getString(PREFERENCE_INSTALLATION_UID, null)
            if (installationUid != null) {
                this.installationUid = installationUid
            }
        }
        return installationUid
    }

    override fun setInstallationUid(installationUid: String?) {
        this.installationUid = installationUid
        sharedPreferences.edit().putString(PREFERENCE_INSTALLATION_UID, installationUid).apply()
    }

    override fun getLibVersion(): String? {
        if (libVersion == null) {
            // The result returned below is read from the preferences again, not from this field.
            libVersion = sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
        }
        return sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
    }

    override fun setLibVersion(libVersion: String?) {
        // commit() writes synchronously and returns whether it succeeded; the field and the log
        // change only on success.
        if (sharedPreferences.edit().putString(PREFERENCE_LIB_VERSION, libVersion).commit()) {
            this.libVersion = libVersion
            Logger.d("Save lib version %s", libVersion)
        }
    }

    override fun getLocalPushToken(): String? {
        if (currentRegistrationId == null) {
            currentRegistrationId = sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
        }
        return sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
    }

    override fun setLocalPushToken(registrationId: String?) {
        // Same rule as setLibVersion: the field follows only a committed write.
        if (sharedPreferences.edit().putString(PREFERENCE_REGISTRATION_ID, registrationId).commit()) {
            currentRegistrationId = registrationId
            Logger.d("Save device push address %s", registrationId)
        }
    }

    /**
     * Example: with nothing stored and a generator present, its deviceUid is saved and returned;
     * with no generator, the result is an empty string and nothing is written.
     */
    override fun getDeviceUuid(): String {
        var deviceUid = sharedPreferences.getString(PREFERENCE_DEVICE_UUID, null)
        if (deviceUid == null && deviceUidGenerator != null) {
            deviceUid = deviceUidGenerator.deviceUid
            sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUid).apply()
            Logger.d("Generated deviceUid : %s", deviceUid)
        }
        return deviceUid ?: ""
    }

    override fun setDeviceUuid(deviceUid: String) {
        Logger.d("Manually set deviceUid : %s", deviceUid)
        sharedPreferences.edit()
            .putString(PREFERENCE_DEVICE_UUID, deviceUid)
            .apply()
    }

    /**
     * Always overwrites the stored UUID, whether or not a generator was configured.
     */
    override fun generateNewUuid(): String {
        val deviceUid = DeviceUidGenerator.generateNewDeviceUuid()
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUid).apply()
        Logger.d("Generated deviceUid : %s", deviceUid)
        return deviceUid
    }

    override fun getSyncToken(serverId: String): String {
        // When no token is stored for the server, the default is the four-letter text "null", not
        // a Kotlin null; with a non-null default getString returns that default, so the !! does
        // not throw on a missing key.
        return sharedPreferences.getString(PREFERENCE_SYNC_TOKEN + serverId, "null")!!
    }

    override fun setSyncToken(syncToken: String, serverId: String) {
        // Each server id gets its own key, for example the prefix followed by "a" for server "a".
        sharedPreferences.edit().putString(PREFERENCE_SYNC_TOKEN + serverId, syncToken).apply()
    }

    override fun getUnreadMessageIds(): Set<String> {
        // getMessageStorage maps each status to one of the storage fields.
        val messagesStorage = getMessageStorage(MessageStatus.UNREAD)
        return messagesStorage.getMessageIds()
    }

    override fun addUnreadMessageIds(ids: Set<String>) {
        val messagesStorage = getMessageStorage(MessageStatus.UNREAD)
        // The storage takes a mutable set, so a copy is passed and the caller's set is never
        // handed over.
        messagesStorage.addMessageIds(ids.toMutableSet())
    }

    override fun removeUnreadMessages() {
        val messagesStorage = getMessageStorage(MessageStatus.UNREAD)
        messagesStorage.clearMessageIds()
    }

    override fun getReceivedMessageIds(): Set<String> {
        val messagesStorage = getMessageStorage(MessageStatus.RECEIVED)
        return messagesStorage.getMessageIds()
    }

    override fun addReceivedMessageIds(ids: Set<String>) {
        val messagesStorage = getMessageStorage(MessageStatus.RECEIVED)
        messagesStorage.addMessageIds(ids.toMutableSet())
    }

    override fun removeReceivedMessages() {
        val messagesStorage = getMessageStorage(MessageStatus.RECEIVED)
        messagesStorage.clearMessageIds()
    }

    override fun removeReceivedMessages(ids: Set<String>) {
        val messagesStorage = getMessageStorage(MessageStatus.RECEIVED)
        messagesStorage.removeMessageIds(ids)
    }

    /**
     * The session key methods only delegate to the cache.
     */
    override fun containsSessionKey(sessionKey: String?): Boolean =
        sessionKeyCache.contains(sessionKey)

    override fun addSessionKey(sessionKey: String?) {
        sessionKeyCache.add(sessionKey)
    }

    override fun getLastSessionKey(): String? = sessionKeyCache.getLastSessionKey()

    /**
     * A null id counts as already received, so callers treat a push without an id like a
     * duplicate.
     */
    override fun isPushReceived(serverMessageId: String?): Boolean =
        serverMessageId == null || receivedPushStorage.getMessageIds().contains(serverMessageId)

    override fun isTechnicalPushReceived(serverMessageId: String?): Boolean =
        serverMessageId == null || technicalMessageStorage.getMessageIds().contains(serverMessageId)

    override fun markPushReceived(serverMessageId: String?) {
        serverMessageId?.let {
            // The storage API takes sets, so the single id is wrapped in a one-element set.
            receivedPushStorage.addMessageIds(HashSet<String>(1).apply { add(it) })
        }
    }

    override fun markTechnicalPushReceived(serverMessageId: String?) {
        serverMessageId?.let {
            // A null id is not recorded, which matches isTechnicalPushReceived reporting null as
            // already received.
            technicalMessageStorage.addMessageIds(HashSet<String>(1).apply { add(it) })
        }
    }

    private fun getMessageStorage(messageStatus: MessageStatus): MessagesStorage {
        // This when has no else branch, so a new MessageStatus value will not compile until a
        // storage is mapped to it here.
        return when (messageStatus) {
            MessageStatus.UNREAD -> unreadMessagesStorage
            MessageStatus.RECEIVED -> receivedMessagesStorage
        }
    }
}
