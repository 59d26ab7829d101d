/*
 * Keeps the subscriber login identity, current and previous, in a SharedPreferences file and
 * passes the public key and device fields through to a PreferenceStore. Construction builds the
 * master key and then the preferences. If that fails it tries a new key with a second encrypted
 * file, and then a plain private file, reporting each failure to the EventManager. Four delegated
 * properties read and write the id and type entries under fixed keys, and the two LoginDataModel
 * properties combine them. When a stored type reads as UNKNOWN_USER_TYPE, the getter rebuilds the
 * model from the raw strings and reports a handled migration event.
 */
package com.elvevan.android.push_x.local

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_x.auth.LoginDataModel
import com.elvevan.android.push_x.auth.SubscriberIdType
import com.elvevan.android.push_x.extentions.stringNullableWithBase64
import com.elvevan.android.push_x.extentions.subscriberIdTypeWithBase64
import app.pushx.event.PushXExceptionEvent

class PreferenceXStore(
    context: Context,
    private val preferenceStore: PreferenceStore,
    private val eventManager: EventManager,
) {
    /**
     * Assigned once in init, this holds whichever of the three stores createPreferences returned,
     * and every value this class writes itself goes there.
     */
    private val preferences: SharedPreferences

    /**
     * It is a var because createPreferences replaces it with a fresh key before the second
     * encrypted attempt.
     */
    private var masterKey: MasterKey

    /**
     * Initializers run in declaration order, so this block must stay above the delegate properties
     * below, which read preferences. The key must also be built before createPreferences uses it.
     */
    init {
        masterKey = createMasterKey(context)
        preferences = createPreferences(context)
    }

    /**
     * Each delegate takes a lambda that yields the stored key name.
     */
    private val subscriberIdProperty = preferences.stringNullableWithBase64 {
        SUBSCRIBER_ID_KEY
    }

    private val subscriberIdTypeProperty = preferences.subscriberIdTypeWithBase64 {
        SUBSCRIBER_ID_TYPE_KEY
    }


    /**
     * The previous-value entries use the current keys with PREV_SUFFIX appended, so writing one
     * pair never overwrites the other.
     */
    private val prevSubscriberIdProperty = preferences.stringNullableWithBase64 {
        "$SUBSCRIBER_ID_KEY$PREV_SUFFIX"
    }

    private val prevSubscriberIdTypeProperty = preferences.subscriberIdTypeWithBase64 {
        "$SUBSCRIBER_ID_TYPE_KEY$PREV_SUFFIX"
    }

    @Synchronized
    private fun createMasterKey(context: Context) = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    @Synchronized
    private fun createPreferences(context: Context): SharedPreferences {
        return try {
            EncryptedSharedPreferences.create(
                context,
                ENCRYPTED_PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: java.lang.Exception) {
            // Fall back to a fresh key and a new file, then to unencrypted preferences.
            try {
                Log.w(TAG, e)
                reportPreferenceError(e)
                // The new key is paired with a different file name, so values written to the first
                // file are not read from this one and appear absent.
                masterKey = createMasterKey(context)
                EncryptedSharedPreferences.create(
                    context,
                    ENCRYPTED_PREFS_NAME + POSTFIX,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (ex: java.lang.Exception) {
                Log.w(TAG, ex)
                reportPreferenceError(ex)
                // This is the last resort, plain private preferences under a separate name. Only
                // the delegates' Base64 handling is applied to values here.
                context.getSharedPreferences(UNSECURE_PREFS_NAME, Context.MODE_PRIVATE)
            }
        }
    }


    /**
     * This value is not stored here; reads and writes go straight to the shared PreferenceStore.
     */
    var publicKey: String?
        get() = preferenceStore.publicKey
        set(publicKey) {
            preferenceStore.publicKey = publicKey
        }

    val deviceAddress: String?
        get() {
            return preferenceStore.deviceAddress
        }

    val deviceUuid: String get() = preferenceStore.deviceUuid

    /**
     * Setting null clears both the id and the type.
     */
    var loginDataModel: LoginDataModel?
        get() {
        // When subscriberIdType is null, the result is null even if an id is stored, so the type
        // alone decides whether a model is returned.
        return when (subscriberIdType) {
            // For example, if the type entry reads as UNKNOWN_USER_TYPE, the raw id and type
            // strings are used instead. A missing raw type becomes an empty name for getByName,
            // the event is reported, and the model is still returned.
            SubscriberIdType.UNKNOWN_USER_TYPE -> {
                // Read the raw stored values instead of the Base64-decoded ones.
                val dataModel = LoginDataModel(
                    this.preferences.getString(SUBSCRIBER_ID_KEY, null),
                    SubscriberIdType.getByName(
                        this.preferences.getString(
                            SUBSCRIBER_ID_TYPE_KEY,
                            null
                        ) ?: ""
                    )
                )
                reportMigrationException(
                    IllegalArgumentException("Migration exception"),
                    "getLoginDataModel",
                    "subscriberIdType == SubscriberIdType.UNKNOWN_USER_TYPE"
                )
                dataModel
            }
            null -> null
            else -> LoginDataModel(this.subscriberId, this.subscriberIdType)
        }
        }
        set(loginDataModel) {
            // The id is written before the type; passing null writes null to both.
            this.subscriberId = loginDataModel?.subscriberId
            this.subscriberIdType = loginDataModel?.subscriberIdType
        }

    var prevLoginDataModel: LoginDataModel?
        get() {
        // This uses the same branching as loginDataModel, applied to the PREV_SUFFIX entries.
        return when (prevSubscriberIdType) {
            SubscriberIdType.UNKNOWN_USER_TYPE -> {
                // Read the raw stored values instead of the Base64-decoded ones.
                val dataModel = LoginDataModel(
                    this.preferences.getString("$SUBSCRIBER_ID_KEY$PREV_SUFFIX", null),
                    SubscriberIdType.getByName(
                        this.preferences.getString(
                            "$SUBSCRIBER_ID_TYPE_KEY$PREV_SUFFIX",
                            null
                        ) ?: ""
                    )
                )
                reportMigrationException(
                    IllegalArgumentException("Migration exception"),
                    "getPrevLoginDataModel",
                    "prevSubscriberIdType == SubscriberIdType.UNKNOWN_USER_TYPE"
                )
                dataModel
            }
            null -> null
            else -> LoginDataModel(
                this.prevSubscriberId,
                this.prevSubscriberIdType
            )
        }
        }
        set(loginDataModel) {
            this.prevSubscriberId = loginDataModel?.subscriberId
            this.prevSubscriberIdType = loginDataModel?.subscriberIdType
        }


    /**
     * These are backed by the preference delegates above, so each read or write goes to
     * preferences.
     */
    private var subscriberId: String? by subscriberIdProperty
    private var subscriberIdType: SubscriberIdType? by subscriberIdTypeProperty

    private var prevSubscriberId: String? by prevSubscriberIdProperty
    private var prevSubscriberIdType: SubscriberIdType? by prevSubscriberIdTypeProperty

    /**
     * Wraps the exception in a PushXExceptionEvent marked handled, with the calling getter's name
     * as type and the failed condition as description, then hands it to eventManager.
     */
    private fun reportMigrationException(
        e: java.lang.Exception,
        function: String,
        reason: String,
    ) {
        val xEvent = PushXExceptionEvent(e)
        val mechanism = Mechanism(
            handled = true,
            type = function,
            description = reason,
            data = mapOf("class" to "PreferenceXStore", "function" to function)
        )
        xEvent.mechanism = mechanism
        eventManager.transferExceptionEvent(xEvent)
    }

    /**
     * Uses the same reporting path as reportMigrationException but with a fixed type naming the
     * creation step. It is called once for each failed attempt in createPreferences, so a full
     * fallback sends two events.
     */
    private fun reportPreferenceError(e: java.lang.Exception) {
        val xEvent = PushXExceptionEvent(e)
        val mechanism = Mechanism(
            handled = true,
            type = "createEncryptedSharedPreferences",
            description = "check https://github.com/google/tink/issues/413",
            data = mapOf("class" to "PreferenceXStore", "function" to "createEncryptedSharedPreferences")
        )
        xEvent.mechanism = mechanism
        eventManager.transferExceptionEvent(xEvent)
    }

    companion object {
        private const val TAG = "XStore"
        private const val ENCRYPTED_PREFS_NAME =
            "com.elvevan.android.push_x.local.PreferenceXStore.encrypted"
        private const val UNSECURE_PREFS_NAME =
            "com.elvevan.android.push_x.local.PreferenceXStore.unsecure"
        /**
         * Appended to ENCRYPTED_PREFS_NAME to name the fallback encrypted file.
         */
        private const val POSTFIX = "postfix"
        private const val KEY_PREFIX = "com.elvevan.push.x"
        /**
         * These strings are the stored key names, so changing them loses access to saved values.
         * With no separator this yields "com.elvevan.push.xsubscriber.id".
         */
        private const val SUBSCRIBER_ID_KEY = "${KEY_PREFIX}subscriber.id"
        /**
         * This gives "com.elvevan.push.xsubscriber.id.type". The previous-value keys append
         * PREV_SUFFIX directly, for example "com.elvevan.push.xsubscriber.idprev".
         */
        private const val SUBSCRIBER_ID_TYPE_KEY = "$SUBSCRIBER_ID_KEY.type"
        private const val PREV_SUFFIX = "prev"
    }
}
