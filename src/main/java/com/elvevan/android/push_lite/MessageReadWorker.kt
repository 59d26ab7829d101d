/*
 * Marks push message ids as read through a WorkManager job. sendMessageRead packs the ids into
 * input data and enqueues unique work. When the work runs, the ids get a server prefix where they
 * lack one and are added to an id set kept in local preferences. The whole stored set is then sent
 * to the remote API, each success is broadcast, and each failure is logged, reported to analytics
 * and broadcast as an error. Injection in init fills the lateinit fields, so it has to finish
 * before doWorkLite reads them.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import javax.inject.Inject

class MessageReadWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : DefaultCoWorker(context, workerParameters) {
    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var networkConfiguration: NetworkConfiguration

    /**
     * The lateinit fields stay unset until this call, so any access to them before injection
     * throws UninitializedPropertyAccessException.
     */
    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override suspend fun doWorkLite(): Result {
        Logger.d("Start MessageReceiverWorker...")
        delegateIntent()
        // Success is returned even when some results were Fail, because those ids are still stored
        // and are sent again on a later run.
        return Result.success()
    }

    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_READ_MESSAGE")
        // The toSet call drops duplicates; with primaryServerId "s1", the input ["7", "7", "s1:7"]
        // becomes the single id "s1:7".
        val messageIdList = getMessageIdList(inputData).toSet()
        pushRepo.localPreferences.addUnreadMessageIds(messageIdList)
        Logger.d("Run mark message as read messageIds = $messageIdList")
        // The whole stored set is sent, so ids kept after an earlier failed run go out again with
        // the new ones.
        val allMessageIds: Set<String> = pushRepo.localPreferences.getUnreadMessageIds()
        val remoteApiResultList = pushRepo.remoteApi.markMessagesAsRead(allMessageIds)
        var anyFailed = false
        for (result in remoteApiResultList) {
            when (result) {
                is com.elvevan.android.push_lite.repo.push.arch.Result.Success -> {
                    // Each success is broadcast under the configured permissions prefix, carrying
                    // the value that the remote call returned.
                    PushBroadcastReceiver.messagesWereRead(
                        applicationContext,
                        configuration.permissionsPrefix,
                        result.value,
                    )
                }
                is com.elvevan.android.push_lite.repo.push.arch.Result.Fail -> {
                    anyFailed = true
                    val throwable = Exception(result.cause)
                    Logger.e("Message read handling failed ${throwable.message}")
                    // The string "doWork" ends up as both the mechanism type and the function name
                    // in the analytics event.
                    sendAnalytics(throwable, "doWork")
                    PushBroadcastReceiver.sendError(
                        context,
                        configuration.permissionsPrefix,
                        throwable.message,
                    )
                }
            }
        }
        // Runs after every result is handled. If any result was Fail, the stored ids are kept for
        // a later run.
        if (!anyFailed) {
            pushRepo.localPreferences.removeUnreadMessages()
        }
    }

    private fun getMessageIdList(data: Data): List<String> {
        // If the input has no id array, the list is empty, and only ids already stored are sent.
        val messageIdArray = data.getStringArray(EXTRA_KEY_ID) ?: return listOf()
        val result = mutableListOf<String>()
        for (messageId in messageIdArray) {
            // Ids without a server prefix get the primary server id
            if (messageId.contains(":")) {
                result.add(messageId)
            } else {
                // The id "42" becomes "s1:42" when primaryServerId is "s1", while "s2:42" is
                // passed through unchanged.
                result.add("${networkConfiguration.primaryServerId}:$messageId")
            }
        }
        return result
    }

    private fun sendAnalytics(
        throwable: Exception,
        funName: String,
    ) {
        val exceptionEvent = ExceptionEvent(throwable)
        // Setting handled = true marks the failure as caught in the worker rather than as a crash.
        exceptionEvent.mechanism =
            Mechanism(
                handled = true,
                type = funName,
                description = "Message read handling failed",
                data =
                mapOf(
                    "class" to "MessageReadWorker",
                    "function" to funName,
                ),
            )
        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }

    companion object {
        private const val EXTRA_KEY_ID = "key.id"
        private const val MESSAGE_READ_WORKER_NAME = "MESSAGE_READ_WORKER_NAME"

        /**
         * saveToStorage runs only when the operation state, read once right after enqueueing and
         * with no observer, is IN_PROGRESS.
         */
        fun sendMessageRead(
            context: Context,
            messageIdList: List<String>,
            saveToStorage: () -> Unit,
        ) {
            val data =
                Data.Builder()
                    .putStringArray(
                        EXTRA_KEY_ID,
                        messageIdList.toTypedArray(),
                    )

            val oneTimeWorkRequest =
                OneTimeWorkRequest.Builder(MessageReadWorker::class.java)
                    .setInputData(data.build())
                    .build()

            // APPEND_OR_REPLACE means that while work with this name is pending or running, this
            // request and its ids run after it.
            val operation: Operation =
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(MESSAGE_READ_WORKER_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, oneTimeWorkRequest)

            // The state is read from the operation's LiveData without waiting, so it reflects only
            // the moment of this call.
            val currentState = operation.state.value
            if (currentState is Operation.State.IN_PROGRESS) {
                saveToStorage.invoke()
            }
            Logger.d("Current worker state: $currentState")
        }
    }
}
