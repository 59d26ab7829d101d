/*
 * Gives the library's coroutine workers one shared error boundary. WorkManager calls doWork, which
 * delegates to the subclass's doWorkLite. Errors are reported through the injected event manager
 * instead of being propagated. That manager must be injected before any failure occurs, because it
 * is read only on the error path.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.PushServerInteractionException
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Subclasses put their work in doWorkLite; doWork turns any throwable other than cancellation into
 * an analytics event and a failed result.
 */
abstract class DefaultCoWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    /**
     * Field-injected, so it stays uninitialized until the injector fills it. Reading it earlier
     * throws UninitializedPropertyAccessException, and here that would happen inside the catch
     * block and escape doWork.
     */
    @Inject
    lateinit var analyticsEventManager: EventManager

    @Throws(PushServerInteractionException::class, InterruptedException::class, ExecutionException::class)
    abstract suspend fun doWorkLite(): Result

    override suspend fun doWork(): Result {
        return try {
            doWorkLite()
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so that a coroutine stopped by WorkManager still stops.
            // Without this, the Throwable branch would report a normal stop as a failure.
            throw ce
        } catch (tr: Throwable) {
            // Any uncaught throwable is reported to analytics and the work is failed
            ExceptionEvent(tr).apply {
                // The mechanism's data map records this handler and the doWorkLite call site, so
                // reports from all subclasses share one label.
                this.mechanism = Mechanism(
                    true,
                    "Common worker throwable",
                    "Common handler for all types uncaught throwable in lite workers",
                    true,
                    mapOf(
                        "class" to "DefaultCoWorker",
                        "function" to "doWorkLite()"
                    )
                )
            }.let { event ->
                analyticsEventManager.transferExceptionEvent(event)
            }
            // A failed result, not a retry, so WorkManager does not reschedule this run after an
            // error.
            return Result.failure()
        }

    }
}
