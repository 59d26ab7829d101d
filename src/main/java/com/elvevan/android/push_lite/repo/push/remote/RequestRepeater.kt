/*
 * Retries a failing HTTP call by re-running the same OkHttp chain up to three attempts in total,
 * logging each failed attempt. proceed recurses with an attempt number that starts at 1, and both
 * non-success responses and thrown exceptions can trigger another attempt.
 */
package com.elvevan.android.push_lite.repo.push.remote

import com.elvevan.android.push_lite.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

object RequestRepeater {

    fun getRetryNetworkInterceptor(): Interceptor = Interceptor { proceed(it, 1) }

    private fun proceed(chain: Interceptor.Chain, retryCount: Int): Response {
        var retried = false
        return try {
            var response = chain.proceed(chain.request())
            // With MAX_RETRY_COUNT 3, responses of 500, 500 and 500 give attempts 1, 2 and 3, and
            // the third response is returned unchanged. The body is closed before retrying so the
            // discarded response does not hold its connection.
            if (!response.isSuccessful && retryCount < MAX_RETRY_COUNT) {
                Logger.e("Attempt $retryCount request ${chain.request().url} fail with ${response.code}")
                response.close()
                retried = true
                response = proceed(chain, retryCount + 1)
            }
            response
        } catch (e: Exception) {
            Logger.e("Attempt $retryCount request ${chain.request().url} fail with ${e.message}")
            // retried is true only when the nested call threw, and that call has already handled
            // its own retries, so the exception is rethrown rather than starting another chain of
            // attempts.
            if (retryCount < MAX_RETRY_COUNT && !retried) {
                return proceed(chain, retryCount + 1)
            }
            throw e
        }
    }


    private const val MAX_RETRY_COUNT = 3
}
