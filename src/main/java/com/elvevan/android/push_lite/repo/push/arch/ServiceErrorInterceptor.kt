/*
 * OkHttp interceptor that reads each response body and changes the status to 400 when the body
 * parses as a ServerErrorDto carrying a service or system error. As a result, error payloads sent
 * with a success status become unsuccessful responses. ResultCall then sends them to its error
 * branch. A body that cannot be parsed leaves the response unchanged.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServerErrorDto
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.StandardCharsets

internal class ServiceErrorInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val moshi = Moshi.Builder().build()
        val source = response.body?.source()
        // Buffers the whole body in memory so the clone below holds all of it.
        source?.request(Long.MAX_VALUE)
        // Read a copy of the buffer so the body stays available downstream
        val bodyString = source?.buffer?.clone()?.readString(StandardCharsets.UTF_8)

        return try {
            val jsonAdapter = moshi.adapter<ServerErrorDto>(ServerErrorDto::class.java)
            // A missing body becomes an empty string, which fails to parse, so the catch below
            // returns the response unchanged.
            val error = jsonAdapter.fromJson(bodyString ?: "")

            if (error?.serviceError != null || error?.systemError != null) {
                response.newBuilder().code(400).build()
            } else {
                response
            }
        } catch (ex: Exception) {
            Logger.d("ServiceErrorInterceptor", ex)
            response
        }
    }
}
