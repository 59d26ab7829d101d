/*
 * Turns an incoming push message into background work that deduplicates it, updates the known
 * server list, shows or broadcasts it, and reports its receipt. onNewPush copies the message into
 * WorkManager input data and enqueues one unique job per messageId. doWorkLite rebuilds the
 * Bundle, checks it, and splits its handling between technical pushes (a session key but no alert)
 * and displayed pushes. The received-message and session-key records in pushRepo.localPreferences
 * decide which branch runs and stop repeated display or acknowledgement. Displayed pushes finish
 * by acknowledging to the server and the push service through sendReceivedToServer.
 */
package com.elvevan.android.push_lite

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result as ReResult
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.utils.isEdnaPush
import javax.inject.Inject
import javax.inject.Named

internal class PushSenderWorker(private val context: Context, workerParameters: WorkerParameters) :
    DefaultCoWorker(context, workerParameters) {

    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var networkConfiguration: NetworkConfiguration

    @Inject
    lateinit var notificationDispatcher: NotificationDispatcher

    @Inject
    @Named("PendingProcessingPushIdsStorage")
    lateinit var waitingPushIdsStorage: IdsStorage

    init {
        // The lateinit fields are filled here, when the worker is built; any use of them before
        // this call would throw UninitializedPropertyAccessException.
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    companion object {

        private const val EXTRA_PNS_NAME = "extra.pns_name"
        private const val PUSH_MESSAGE_ID = "messageId"
        private const val PUSH_SERVER_CODE = "ps"
        private const val PUSH_SERVER_MESSAGE_ID = "serverMessageId"
        private const val PUSH_ONLY_SHORT_MESSAGE = "onlyPush"
        private const val PUSH_ALERT = "alert"
        private const val FORCE_DRAW_NOTIFICATION = "forceDrawNotification"
        private const val ALT_URL = "altUrl"
        private const val WORKER_NAME = "pushSenderWorker"
        private const val PUSH_SESSION_KEY = "sessionKey"

        /**
         * Each Bundle entry is read with getString, so a value that is not a String reaches the
         * worker as null. The push service name is stored under its own key so the worker can
         * later pick the push client for the cloud acknowledgement.
         */
        fun onNewPush(context: Context, pnsName: String, incomeMessage: Bundle) {
            Logger.i("Send new push")
            val inputData = Data.Builder()
            incomeMessage.keySet().forEach {
                inputData.putString(it, incomeMessage.getString(it))
            }
            inputData.putString(EXTRA_PNS_NAME, pnsName)
            val request =
                OneTimeWorkRequest.Builder(PushSenderWorker::class.java).setInputData(inputData.build()).build()
            // With KEEP, a second enqueue carrying the same messageId is dropped while earlier
            // work under that name is still kept by WorkManager. A message without messageId gets
            // the name "pushSenderWorker:null", which all such messages share.
            val uniqueWorkName = "$WORKER_NAME:${incomeMessage.getString(PUSH_MESSAGE_ID)}"
            Logger.i("Start work with name: $uniqueWorkName")
            WorkManager.getInstance(context)
                .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request)
        }
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        Logger.d("Start PushSenderWorker...")
        // keyValueMap entries become Kotlin pairs, so every input key, the push service name
        // included, comes back as a Bundle entry.
        val pushMessage = bundleOf(*inputData.keyValueMap.toList().toTypedArray())

        if (!isEdnaPush(pushMessage)) {
            Logger.d("Can`t find required params in push/data")
            // A failure result is final for this request, so WorkManager does not retry it.
            return Result.failure()
        }
        // With altUrl present, the server code and URL are registered, for example ps "2" with its
        // URL. Without it, whatever server the code maps to is removed. Both steps come before
        // serverId is read below, so that id reflects the updated list.
        if (pushMessage.containsKey(ALT_URL)) {
            Log.d("doWork", "contains altUrl")

            // process data for server
            val url = pushMessage.getString(ALT_URL)
            val ps = pushMessage.getString(PUSH_SERVER_CODE)

            if (ps != null && url != null) {
                Log.d("doWork", "updateServerList: $ps:$url")
                networkConfiguration.updateServerList(ps, url)
            }
        } else {
            val serverId = networkConfiguration.getServerId(pushMessage.getString(PUSH_SERVER_CODE))
            Log.d("doWork", "removeServerById: $serverId")
            networkConfiguration.removeServerById(serverId)
        }

        // remember serverId for server when send "markPushAsReceived"
        val serverId = networkConfiguration.getServerId(pushMessage.getString(PUSH_SERVER_CODE))

        // проверяем был ли получен push по serverMessageId
        val serverMessageId = pushMessage.getString(PUSH_SERVER_MESSAGE_ID)
        // A repeated serverMessageId only does work for technical pushes. A repeated displayed
        // push skips drawing but still falls through to the server and cloud acknowledgement at
        // the end.
        if  (pushRepo.localPreferences.isPushReceived(serverMessageId)) {
            Logger.d("push with same serverMessageId is already handled with id $serverMessageId")

            // секция обработки технических пушей
            if (isTechnicalPush(pushMessage)) {

                // Если технический параметр попал в пропущенное, то обрабатывать больше ничего не нужно
                if (pushRepo.localPreferences.isTechnicalPushReceived(serverMessageId)) {
                    Logger.d("Technical push $pushMessage was received.")
                    return Result.success()
                }
                Logger.d("Technical push $pushMessage is coming...")

                // if technical push without uid && same push hasn't be handled yet we should send "messageReceived"
                pushRepo.localPreferences.markTechnicalPushReceived(serverMessageId)

                val sessionKey = pushMessage.getString(PUSH_SESSION_KEY)
                if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                    pushRepo.localPreferences.addSessionKey(sessionKey)
                    Logger.d("Send message received")
                    // The lambda passed here records serverMessageId in the pending-processing id
                    // storage. A null id is skipped because the storage takes a non-null id.
                    MessageReceiverWorker.sendMessageReceived(
                        context,
                        sessionKey,
                        serverId,
                        serverMessageId
                    ) {
                        if (serverMessageId != null) {
                            waitingPushIdsStorage.addId(serverMessageId)
                        }
                    }
                }
            }
        } else {
            // достаем сессию из входящего пуша
            val sessionKey = pushMessage.getString(PUSH_SESSION_KEY)

            // A first-seen technical push is only recorded. It is marked received only when its
            // session key is new, and it is never displayed.
            if (isTechnicalPush(pushMessage)) {
                // Если технический параметр попал в пропущенное, то обрабатывать больше ничего не нужно
                if (pushRepo.localPreferences.isTechnicalPushReceived(serverMessageId)) {
                    Logger.d("Technical push $pushMessage was received.")
                    return Result.success()
                }
                Logger.d("Technical push $pushMessage is coming...")
                if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                    pushRepo.localPreferences.addSessionKey(sessionKey)
                    pushRepo.localPreferences.markTechnicalPushReceived(serverMessageId)
                }
            } else {
                // Сохраняем технически ID сообщения, чтобы не обработать его повторно.
                pushRepo.localPreferences.markPushReceived(serverMessageId)
                if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                    pushRepo.localPreferences.addSessionKey(sessionKey)
                    val text = pushMessage.getString(PUSH_ALERT)
                    Logger.d("New edna push message received: alertText = $text with data: $pushMessage")

                    // The uid joins server and message ids, for example "2:abc" for server id 2
                    // and message abc.
                    val uid = "$serverId:$serverMessageId"

                    Logger.d("Show push bundle: $pushMessage")
                    // String?.toBoolean() is true only for "true" in any case; a missing key gives
                    // false, so by default the push goes out as a broadcast.
                    val showPushInternal = pushMessage.getString(FORCE_DRAW_NOTIFICATION).toBoolean()
                    Logger.d("Show push internal: $showPushInternal")

                    if (showPushInternal) {
                        // рисуем сами
                        notificationDispatcher.processRemoteMessage(pushMessage)
                    } else {
                        // отправляем бродкаст для внешних подписчиков
                        val permissionsPrefix = configuration.permissionsPrefix
                        PushBroadcastReceiver.sendNewPushMessage(
                            context,
                            permissionsPrefix,
                            uid,
                            text, pushMessage
                        )
                    }
                }
            }

            // This runs for new technical and displayed pushes alike. Only messages not flagged
            // onlyPush=true ask MessageReceiverWorker to send messageReceived.
            val onlyShortMessage = pushMessage.containsKey(PUSH_ONLY_SHORT_MESSAGE) &&
                    pushMessage.getString(PUSH_ONLY_SHORT_MESSAGE).toBoolean()
            if (onlyShortMessage) {
                Logger.d("Message without full content")
            } else {
                Logger.d("Message has full content")
                MessageReceiverWorker.sendMessageReceived(
                    context,
                    sessionKey,
                    serverId,
                    serverMessageId
                ) {
                    if (serverMessageId != null) {
                        waitingPushIdsStorage.addId(serverMessageId)
                    }
                }
            }
        }

        // Technical pushes are never acknowledged to the server or the push service, whether new
        // or repeated.
        if (!isTechnicalPush(pushMessage)) {
            // send a received push to server
            Logger.d("Sending push received (to server and cloud)")
            val pnsName = inputData.getString(EXTRA_PNS_NAME)
            sendReceivedToServer(serverId, pushMessage, pnsName)
        }
        return Result.success()
    }

    /**
     * A push is technical when sessionKey is non-empty and alert is absent. For example
     * {sessionKey:"s1"} is technical, while {sessionKey:"s1", alert:"Hi"} is not.
     */
    private fun isTechnicalPush(pushMessage: Bundle): Boolean {
        val sessionKey: String? = pushMessage.getString(PUSH_SESSION_KEY)
        val pushAlertText: String? = pushMessage.getString(PUSH_ALERT)

        // технический пуш, если есть сессионый ключ, но нет текста пуша
        return !sessionKey.isNullOrEmpty() && pushAlertText == null
    }

    /**
     * sending to server && cloud pns
     * */
    private suspend fun sendReceivedToServer(serverId: String, pushMessage: Bundle, pnsName: String?) {
        // send a received push to server
        val serverMessageId = pushMessage.getString(PUSH_SERVER_MESSAGE_ID)
        // Without serverMessageId the server is not told, but the cloud acknowledgement below
        // still runs.
        if (serverMessageId != null) {
            Logger.d("Sending push received to server")
            val result = pushRepo.remoteApi.markPushAsReceived(
                serverMessageId,
                serverId,
                pnsName ?: "unknown"
            )

            if (result is ReResult.Fail) {
                // The failure cause is wrapped in a plain Exception, so type is always
                // java.lang.Exception. Java fills the wrapper's message from the cause's
                // toString() when the cause is non-null, so value is usually that text.
                val exception = Exception(result.cause)
                val type = exception.javaClass.name
                val value = exception.message ?: (exception.cause?.message ?: "unknown")
                sendAnalytics(
                    exception,
                    "sendReceivedToServer",
                    "Sending push received to server error",
                    type,
                    value
                )
                Logger.d("markPushAsReceived exception: $exception")
            }
        } else {
            Logger.d("Empty serverMessageId, can`t send received to server")
        }

        // sending to cloud
        if (pnsName != null) {
            // getPushClient may return null for an unrecognised service name, in which case no
            // acknowledgement is sent.
            val pushClient = configuration.getPushClient(pnsName)
            pushClient?.sendAck(context, pushMessage.getString(PUSH_MESSAGE_ID))
        } else {
            // null check
            sendAnalytics(
                exception = NullPointerException("pnsName == null"),
                funName = "sendReceivedToServer",
                description = "Empty serverMessageId, can`t send received to server"
            )
            Logger.d("Empty serverMessageId, can`t send received to server")
        }
    }

    private fun sendAnalytics(
        exception: Exception,
        funName: String,
        description: String,
        type: String? = null,
        value: String? = null
    ) {
        // The three-argument event is built only when both type and value are given; otherwise the
        // event is built from the exception alone.
        val exceptionEvent = if (type != null && value != null) {
            ExceptionEvent(exception, type, value)
        } else {
            ExceptionEvent(exception)
        }
        // Every event is marked handled, and the calling function's name is used both as the
        // mechanism type and in the data map.
        exceptionEvent.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = description,
            data = mapOf(
                "class" to "PushSenderWorker",
                "function" to funName
            )
        )
        // The finished event is passed to analyticsEventManager, which this class does not
        // declare.
        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }
}
