/*
 * Runs a sync with the push server when a push message arrives, or a forced sync, as a WorkManager
 * job. Two companion helpers enqueue work under one unique name. One passes a session key, server
 * id and message id; the other passes only a force-sync flag. When the work runs, it first checks
 * the message id against an injected store of processed ids and returns early on a match.
 * Otherwise it calls the sync controller.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.exception.PushServerInteractionException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.sync.ISyncController
import javax.inject.Inject
import javax.inject.Named

class MessageReceiverWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : DefaultCoWorker(context, workerParameters) {
    @Inject
    lateinit var syncController: ISyncController

    @Inject
    @Named("PendingProcessedPushIdsStorage")
    lateinit var pushProcessedIdsStorage: IdsStorage

    @Inject
    lateinit var configuration: Configuration

    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    @Throws(PushServerInteractionException::class)
    override suspend fun doWorkLite(): Result {
        Logger.d("Start MessageReceiverWorker...")
        // The flag defaults to false, so requests from sendMessageReceived take the doSync path.
        val forceSync = inputData.getBoolean(EXTRA_KEY_FORCE_SYNC, false)
        val msgId = inputData.getString(EXTRA_KEY_ID)
        // The processed-id check runs before the force-sync branch, and force-sync requests put no
        // id in their data, so msgId is null for them.
        if (pushProcessedIdsStorage.getAllIds().contains(msgId)) {
            Logger.d("message was already processed (id = $msgId)")
            return Result.success()
        } else {
            if (forceSync) {
                // A force sync ignores the session key, server id and geo id and calls doForceSync
                // with no arguments.
                syncController.doForceSync()
            } else {
                delegateIntent()
            }
            // Success is returned after either branch; a PushServerInteractionException thrown by
            // the sync controller leaves doWorkLite without reaching this line.
            return Result.success()
        }
    }

    @Throws(PushServerInteractionException::class)
    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_RECEIVED_MESSAGE")
        doSync(inputData)
    }

    @Throws(PushServerInteractionException::class)
    private suspend fun doSync(data: Data) {
        val sessionKey = data.getString(EXTRA_KEY_SESSION)
        val serverId = data.getString(EXTRA_KEY_SERVER_ID)
        Logger.d("Run sync with serverId = $serverId, sessionKey = $sessionKey")
        // sendMessageReceived never puts EXTRA_KEY_GEO_ID, so for its requests the geo id passed
        // here is null.
        syncController.doSync(sessionKey, serverId, data.getString(EXTRA_KEY_GEO_ID))
    }

    companion object {
        private const val MESSAGE_RECEIVER_WORKER_NAME = "MessageReceiverWorkerName"
        private const val EXTRA_KEY_SESSION = "key.session"
        private const val EXTRA_KEY_SERVER_ID = "key.serverId"
        private const val EXTRA_KEY_ID = "key.id"
        private const val EXTRA_KEY_GEO_ID = "key.geo.id"
        private const val EXTRA_KEY_FORCE_SYNC = "key.force.sync"

        /**
         * Any of the session key, server id or message id may be null; they are stored in Data as
         * null values and read back as null.
         */
        fun sendMessageReceived(
            context: Context,
            sessionKey: String?,
            serverId: String?,
            msgId: String?,
            saveToStorage: (() -> Unit)?,
        ) {
            val data =
                Data.Builder()
                    .putString(EXTRA_KEY_SESSION, sessionKey)
                    .putString(EXTRA_KEY_SERVER_ID, serverId)
                    .putString(EXTRA_KEY_ID, msgId)

            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(MessageReceiverWorker::class.java)
                    .setInputData(data.build())
                    .build()

            // Both helpers share one unique name. This one uses KEEP, so a receive run is dropped
            // while another run is pending; a force sync is appended after a pending run instead.
            val operation =
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        MESSAGE_RECEIVER_WORKER_NAME,
                        ExistingWorkPolicy.KEEP,
                        workRequest,
                    )
            val currentState = operation.state.value
            // saveToStorage is optional and is invoked only when the state read right after
            // enqueueing is IN_PROGRESS.
            if (currentState is Operation.State.IN_PROGRESS) {
                saveToStorage?.invoke()
            }
            Logger.d("Current worker state: $currentState")
        }

        /**
         * The request carries only the flag, so the worker skips doSync and calls doForceSync.
         */
        fun sendForceSync(context: Context) {
            val data = Data.Builder()
                .putBoolean(EXTRA_KEY_FORCE_SYNC, true)

            val workRequest =
                OneTimeWorkRequest.Builder(MessageReceiverWorker::class.java)
                    .setInputData(data.build())
                    .build()

            val operation =
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        MESSAGE_RECEIVER_WORKER_NAME,
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        workRequest,
                    )

            // The Operation object itself is logged, not its state.
            Logger.d("Current worker state: $operation")
        }
    }
}
