/*
 * Gathers push tokens from the "gcm", "hcm" and "rcm" clients and merges them with tokens stored
 * in local preferences. The merged map is saved back and serialized to JSON for the caller.
 * getPushToken drives the flow: it loads the saved tokens, asks getTokenMap for fresh ones, saves
 * the result and returns it. getTokenMap runs the three fetches in parallel under a time limit.
 * Failures and timeouts are recorded per key in tokensStatus and sent as analytics events, and
 * those per-key messages are attached when no token can be produced at all.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.selects.select
import java.util.concurrent.ConcurrentHashMap

internal class TokenController(private val context: Context,
                               private val configuration: Configuration,
                               private val pushRepo: PushRepo,
                               private val analyticsEventManager: EventManager){

    /**
     * Holds one failure or timeout message per client key, and a later message for the same key
     * replaces the earlier one. It is a concurrent map because the async fetches on IO threads
     * write to it at the same time.
     */
    private val tokensStatus: MutableMap<String, String> = ConcurrentHashMap()

    @ExperimentalCoroutinesApi
    suspend fun getPushToken(context: Context): String? {

        val savedTokens = loadSavedTokens()
        val tokenMap = getTokenMap(context)

        // Fresh non-null tokens replace the saved ones, while keys with no fresh token keep their
        // stored value, so a client that fails this time still contributes its last known token.
        tokenMap.forEach { (k, v) ->
            v?.let { savedTokens[k] = it }
        }

        saveTokens(savedTokens)

        val pushToken : String = pushAddressToJson(savedTokens)

        // An empty string or "{}" means no client has either a stored or a fresh token.
        if (pushToken != "" && pushToken != "{}") {
            return pushToken
        } else {
            anySourceCantProvidePushToken(InvalidTokenException("Any source cant provide push token"))
            return null
        }
    }

    @ExperimentalCoroutinesApi
    private suspend fun getTokenMap(context: Context) = withContext(Dispatchers.IO) {

        val deferredTokenMap = mutableMapOf<String, Deferred<String?>>()

        // All three fetches start at once as children of the withContext scope, so the total wait
        // is bounded by the slowest fetch, not by their sum.
        deferredTokenMap["gcm"] = getTokenCatchingAsync(this, "gcm", context)
        deferredTokenMap["hcm"] = getTokenCatchingAsync(this, "hcm", context)
        deferredTokenMap["rcm"] = getTokenCatchingAsync(this, "rcm", context)

        val tokenMap = mutableMapOf<String, String?>()

        // The results are awaited in the fixed order gcm, hcm, rcm. If the 3000 ms limit expires
        // part way, the tokens already collected are kept, and a slow "gcm" keeps a finished "rcm"
        // from being read.
        withTimeoutOrNull(3000) {
            deferredTokenMap.forEach { (k, v) ->
                val token = v.await()
                if (token != null) {
                    tokenMap[k] = token
                }
            }
        }

        if (tokenMap.isNotEmpty()){
            sendAnalyticsIfActive(deferredTokenMap)
            // The remaining children are cancelled so that withContext, which waits for its
            // children, can return right away.
            deferredTokenMap.forEach { it.value.cancel() }
            return@withContext tokenMap
        }

        // Nothing arrived in time: take up to three results in completion order until one succeeds
        var counter = 0
        var isTokenResultSuccess = false

        // With three clients, three rounds are enough to see every fetch finish. The loop stops at
        // the first round whose selection reports success.
        while (counter < 3 && !isTokenResultSuccess) {
            counter += 1
            val selection = select<SelectedToken> {
                deferredTokenMap.forEach {
                    it.value.onAwait { value -> SelectedToken(key = it.key, value = value) }
                }
            }

            isTokenResultSuccess = selection.isSuccess

            if (isTokenResultSuccess) {
                tokenMap[selection.key] = selection.value
            } else {
                // A finished Deferred stays selectable, so the failed key is removed here to keep
                // the next select from picking it again.
                deferredTokenMap.remove(selection.key)?.cancel()
            }
        }
        sendAnalyticsIfActive(deferredTokenMap, true)
        deferredTokenMap.forEach { it.value.cancel() }
        return@withContext tokenMap
    }

    private fun sendAnalyticsIfActive(deferredTokenMap: MutableMap<String, Deferred<String?>>, saveToMap: Boolean = false) {
        val defaultMsg = "did not provide a result before the timeout expired"

            deferredTokenMap.forEach {
                // A Deferred that is still active at this point has not delivered a result, so it
                // is recorded as a timeout before the caller cancels it.
                if (it.value.isActive){
                    val exception = NonCriticalTokenException("${it.key} $defaultMsg")
                    tokensStatus[it.key] = "${it.key} $defaultMsg"
                    exceptionToAnalytics(exception, "getTokenMap(context: Context)")
                }
            }
    }

    /**
     * A key that has no configured client returns null without an error. Exceptions other than the
     * two caught types are not handled here.
     */
    private fun getTokenCatchingAsync(scope: CoroutineScope, key: String, context: Context) = scope.async {
        try {
            val client = configuration.pushClients[key]
            return@async client?.getToken(context)
        } catch (e: NonCriticalTokenException) {
            // The message of the underlying cause is used when there is one, so the status shows
            // the client's own error rather than the wrapper's.
            val message = e.cause?.message ?: e.message
            val msg = "Failed get token from $key: $message"
            tokensStatus[key] = msg
            exceptionToAnalytics(e)
            Logger.e(msg)
            return@async null
        }
        catch (e: InvalidTokenException){
            val message = e.cause?.message ?: e.message
            val msg = "Failed get token from $key: $message"
            tokensStatus[key] = msg
            exceptionToAnalytics(e)
            Logger.e(msg)
            return@async null
        }
    }

    fun loadSavedTokens(): MutableMap<String, String> {
        val savedTokens = mutableMapOf<String, String>()
        val tokens = pushRepo.localPreferences.getTokensData()
        // The stored "fcm" field is read into the "gcm" key, and saveTokens maps it back the same
        // way.
        tokens?.fcm?.let { savedTokens["gcm"] = it }
        tokens?.hcm?.let  { savedTokens["hcm"] = it }
        tokens?.rcm?.let  { savedTokens["rcm"] = it }
        return savedTokens
    }

    fun saveTokens(map: Map<String, String>) {
        // Keys missing from the map are stored as null, which clears any older value for that
        // client.
        val tokensData = TokensData(fcm = map["gcm"], hcm = map["hcm"], rcm = map["rcm"])
        pushRepo.localPreferences.putTokensData(tokensData)
    }

    private fun exceptionToAnalytics(
        e: Exception,
        function: String = "getTokenCatchingAsync(context: Context)"
    ) {
        transferExceptionEventUnderRegistration(e, function, level = EventLevel.Warning)
    }

    private fun transferExceptionEventUnderRegistration(
        exception: Exception,
        function: String,
        description: String = "Potential problem with PNS",
        level: EventLevel = EventLevel.Error
    ) {
        val event = ExceptionEvent(exception)
        event.level = level
        event.mechanism = Mechanism(
            handled = true,
            type = "getTokenCatchingAsync()",
            description = description,
            data = mapOf(
                "class" to "TokenController",
                "function" to function
            )
        )
        TokenControllerAnalytics.prepAnalyticsAndSend(analyticsEventManager, event, configuration, pushRepo, context)
    }

    private fun anySourceCantProvidePushToken(exception: Exception){
        val event = ExceptionEvent(exception)
        event.level = EventLevel.Error
        event.mechanism = Mechanism(
            handled = true,
            type = "getTokenCatchingAsync()",
            description = "description",
            data = mapOf(
                "class" to "TokenController",
                "function" to "getPushToken(context: Context)"
            )
        )
        // The per-key failure and timeout messages are attached as extras to explain why every
        // source failed.
        tokensStatus.forEach { (key, value) -> event.extra[key] = value }
        TokenControllerAnalytics.prepAnalyticsAndSend(analyticsEventManager, event, configuration, pushRepo, context)
    }

    private fun exceptionToAnalyticsFcm(e: Exception) {
        transferExceptionEventUnderRegistration(e, "getPushToken(context: Context)")
    }
}
