/*
 * Reads the app's manifest meta-data once, in the constructor, into identity settings, feature
 * flags and a map of push clients keyed by their pns name. The init steps run in a fixed order
 * because later steps read earlier results: the decoded AppId feeds the package postfix, and both
 * feed the providerUid. Any exception stops the remaining steps and is sent to the analytics
 * EventManager. The catch block then gives fallback values to whichever of the three lateinit
 * identity fields are still unset, so they hold a value after construction. Push clients and flags
 * keep only what was set before the failure.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.fcm.FcmPushClient
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.generateProviderUid
import com.elvevan.android.push_lite.utils.getMetaData

import java.lang.reflect.InvocationTargetException

/**
 * Subclasses supply serverPrefix. A non-null ednaAppId is used in place of the appId meta-data
 * entry.
 */
abstract class Configuration(
    context: Context,
    private val analyticsEventManager: EventManager,
    ednaAppId: String?,
) {
    /**
     * Stays null when no AppId is configured or it fails to parse, which makes the postfix and
     * providerUid steps use their other sources.
     */
    private var appId: AppId? = null
    private var useFullContentForAutoDraw = false
    /**
     * A client whose pns matches an earlier one replaces it, so each pns name maps to one client.
     */
    val pushClients: MutableMap<String, PushClient> = HashMap()

    lateinit var appPackagePostfix: String
        private set
    var isEnableMessagesEnrichment = false
        private set
    lateinit var permissionsPrefix: String
        private set
    lateinit var providerUid: String
        private set

    abstract val serverPrefix: String
    /**
     * Built from serverPrefix, e.g. serverPrefix "abc" gives the key
     * "com.abc.android.permissions.prefix".
     */
    private val metaPermissionsPrefix = "com.$serverPrefix.android.permissions.prefix"

    /**
     * Open so subclasses can override it; by default it returns the meta-data flag read in
     * initLongPushAutoDrawSettings.
     */
    open val isUseFullContentForAutoDraw: Boolean
        get() = useFullContentForAutoDraw

    companion object {
        private const val META_LOGS = "com.pushserver.android.logs"
        private const val META_PROVIDER_UID = "com.pushserver.android.providerUid"
        private const val META_APP_ID = "com.pushserver.android.appId"
        private const val META_USE_FULL_CONTENT_FOR_AUTODRAW = "com.pushserver.android.useFullContentForAutodraw"
        private const val META_APP_PACKAGE_POSTFIX = "com.pushserver.android.appPackagePostfix"
        private const val META_ENABLE_MESSAGES_ENRICHMENT = "com.pushserver.android.enableMessagesEnrichment"
        private const val META_APP_HUAWEI_PUSH_CLIENT = "com.pushserver.android.huaweiPushClient"
        private const val META_APP_RUSTORE_PUSH_CLIENT = "com.pushserver.android.rustorePushClient"
        /**
         * Removed from the providerUid meta value, e.g. "!STRING!12345" becomes "12345".
         */
        protected const val META_STRING_ESCAPE_CHARACTER = "!STRING!"
    }

    init {
        try {
            val metaData = context.getMetaData()
            // Must run first: initAppPackagePostfix and initProviderUid both read appId.
            initAppId(metaData, ednaAppId)
            initLogging(metaData)
            // Runs before initProviderUid because a generated providerUid is derived from the
            // package name plus this postfix.
            initAppPackagePostfix(metaData)
            initProviderUid(context, metaData)
            initPermissionsPrefix(context, metaData)
            initMessagesEnrichment(metaData)
            initPushClients(context, metaData)
            initLongPushAutoDrawSettings(metaData)
        } catch (e: Exception) {
            sendAnalytics(e, "constructor")
            // Same default as initAppPackagePostfix without the meta override, e.g. tenantUuid
            // "t1" gives "_t1", or "" when appId is null.
            if (!::appPackagePostfix.isInitialized) appPackagePostfix = appId?.let { "_" + it.tenantUuid } ?: ""
            if (!::providerUid.isInitialized) {
                // Same order as initProviderUid, minus the providerUid meta entry: the AppId's
                // uid, else one generated from the package name plus postfix.
                providerUid = appId?.providerUid ?: generateProviderUid(CommonUtils.getPackageName(context) + appPackagePostfix)
            }
            if (!::permissionsPrefix.isInitialized) permissionsPrefix = context.packageName
        }
    }

    private fun initLogging(metaData: Bundle) {
        // Logging is off when the key is absent.
        Logger.isLoggable = metaData.getBoolean(META_LOGS, false)
    }

    private fun initProviderUid(context: Context, metaData: Bundle) {
        val metaDataProviderUid = metaData.getString(META_PROVIDER_UID)
        // Order of sources: explicit providerUid meta entry, then the parsed AppId, then a
        // generated value.
        providerUid = when {
            metaDataProviderUid != null -> {
                Logger.d("Has $META_PROVIDER_UID meta")
                metaDataProviderUid.replace(META_STRING_ESCAPE_CHARACTER, "")
            }
            appId != null -> {
                Logger.d("Has $META_APP_ID meta")
                appId!!.providerUid
            }
            else -> {
                Logger.d("No $META_PROVIDER_UID or $META_APP_ID meta")
                // E.g. package "com.app" with postfix "_t1" passes "com.app_t1" to
                // generateProviderUid.
                generateProviderUid(CommonUtils.getPackageName(context) + appPackagePostfix)
            }
        }
        Logger.d("Server providerUid = %s", providerUid)
    }

    private fun initPermissionsPrefix(context: Context, metaData: Bundle) {
        // Falls back to the app's own package name when the serverPrefix-based key is absent.
        permissionsPrefix = metaData.getString(metaPermissionsPrefix) ?: context.packageName
        Logger.d("PermissionsPrefix = %s", permissionsPrefix)
    }

    private fun initMessagesEnrichment(metaData: Bundle) {
        isEnableMessagesEnrichment = metaData.getBoolean(META_ENABLE_MESSAGES_ENRICHMENT, false)
        Logger.d("EnableMessagesEnrichment = %s", isEnableMessagesEnrichment)
    }

    private fun initAppPackagePostfix(metaData: Bundle) {
        // Default postfix is "_" plus tenantUuid, or "" without an AppId. An explicit
        // appPackagePostfix meta entry overrides it.
        val prefix = appId?.let { "_" + it.tenantUuid } ?: ""
        appPackagePostfix = metaData.getString(META_APP_PACKAGE_POSTFIX, prefix)
        Logger.d("AppPackagePostfix = %s", appPackagePostfix)
    }

    private fun initAppId(metaData: Bundle, ednaAppId: String?) {
        // A non-null ednaAppId wins even when it is empty, in which case no AppId is set.
        val appIdEncoded = ednaAppId ?: metaData.getString(META_APP_ID, "")
        if (TextUtils.isEmpty(appIdEncoded)) {
            Logger.d("No AppId present in meta ")
        } else {
            Logger.d("Base64-encoded AppId = %s", appIdEncoded)
            // Base64 is decoded as UTF-8 JSON. Invalid Base64 throws IllegalArgumentException,
            // which reaches the constructor's catch.
            val appIdDecoded = Base64.decode(appIdEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            Logger.d("AppId = %s", appIdDecoded)
            // Malformed JSON yields null here rather than throwing, leaving appId unset.
            appId = parseAppIdString(appIdDecoded)
        }
    }

    private fun initPushClients(context: Context, metaData: Bundle) {
        // The FCM client is added unconditionally, before the optional clients named in meta-data.
        val fcmPushClient = createFcmPushClient(context)
        pushClients[fcmPushClient.pns] = fcmPushClient
        createHuaweiPushClient(context, metaData)?.let { huaweiPushClient -> pushClients[huaweiPushClient.pns] = huaweiPushClient }
        createRustorePushClient(context, metaData)?.let { rustorePushClient -> pushClients[rustorePushClient.pns] = rustorePushClient }
    }

    private fun initLongPushAutoDrawSettings(metaData: Bundle) {
        // Defaults to false when the key is absent.
        useFullContentForAutoDraw = metaData.getBoolean(META_USE_FULL_CONTENT_FOR_AUTODRAW)
    }

    private fun createFcmPushClient(context: Context): PushClient {
        return FcmPushClient(context)
    }

    /**
     * The key's presence alone enables this client. A present key with a non-string value makes
     * getString return null and throws. The exception reaches the constructor's catch, skipping
     * the steps after initPushClients.
     */
    private fun createHuaweiPushClient(context: Context, metaData: Bundle): PushClient? =
        if (metaData.containsKey(META_APP_HUAWEI_PUSH_CLIENT)) {
            val className = metaData.getString(META_APP_HUAWEI_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT has empty value")
            createPushClient(context, className)
                ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT can`t cast $className to  PushClient")
        } else {
            null
        }

    /**
     * Same rules as createHuaweiPushClient, read from the rustore meta key.
     */
    private fun createRustorePushClient(context: Context, metaData: Bundle): PushClient? =
        if (metaData.containsKey(META_APP_RUSTORE_PUSH_CLIENT)) {
            val className = metaData.getString(META_APP_RUSTORE_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT has empty value")
            createPushClient(context, className)
                ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT can`t cast $className to  PushClient")
        } else {
            null
        }

    /**
     * Needs a public constructor taking a Context. The listed reflective failures are reported and
     * logged, and the null is turned into MetaConfigurationException by the callers. A
     * ClassCastException from the cast is not caught here and goes to the constructor's catch.
     */
    private fun createPushClient(
        context: Context,
        className: String,
    ): PushClient? = try {
        Class.forName(className).getConstructor(Context::class.java).newInstance(context) as PushClient
    } catch (e: InstantiationException) {
        sendAnalytics(e, "createPushClient")
        Logger.w(e)
        null
    } catch (e: InvocationTargetException) {
        sendAnalytics(e, "createPushClient")
        Logger.w(e)
        null
    } catch (e: NoSuchMethodException) {
        sendAnalytics(e, "createPushClient")
        Logger.w(e)
        null
    } catch (e: IllegalAccessException) {
        sendAnalytics(e, "createPushClient")
        Logger.w(e)
        null
    } catch (e: ClassNotFoundException) {
        sendAnalytics(e, "createPushClient")
        Logger.w(e)
        null
    }

    /**
     * Returns null for a pns with no registered client.
     */
    fun getPushClient(pnsName: String): PushClient? = pushClients[pnsName]

    /**
     * Tags the exception event with this class name and the failing function name before handing
     * it to the EventManager.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        ExceptionEvent(e).apply {
            mechanism = Mechanism(
                true,
                funName,
                null,
                false,
                Mechanism.dataMap(
                    hashMapOf(
                        "class" to "Configuration",
                        "function" to funName,
                    ),
                ),
            )
        }.also { analyticsEventManager.transferExceptionEvent(it) }
    }
}
