/*
 * Resumes a suspended token request when the Firebase token Task finishes. On success it stores
 * the token in FcmPushService's cache and resumes with it. On failure it resumes with
 * NonCriticalTokenException wrapping the task's exception, or with InvalidTokenException when the
 * task gives no exception.
 */
package com.elvevan.android.push_lite.fcm

import android.util.Log

import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * Обрабатывает ответ компонента получении токена fcm
 * @param cont обработчик корутины
 */
internal class TokenCompletedListener(private val cont: CancellableContinuation<String>) :
        OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            Log.d("testFCM", "FCM token ${task.result}")
            // Cached so that later getToken calls return it without another Firebase request.
            FcmPushService.newToken = task.result
            cont.resume(FcmPushService.newToken)
        } else {
            // A failure with a cause counts as non-critical, while one without any cause is
            // reported as an invalid token.
            task.exception?.let {
                cont.resumeWithException(NonCriticalTokenException(it))
            } ?: cont.resumeWithException(InvalidTokenException("FCM token unsuccessful without info"))
        }
    }

}
