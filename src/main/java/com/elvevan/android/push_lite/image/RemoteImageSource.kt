/*
 * Downloads an image over HTTP with OkHttp and turns the callback-based call into a suspend result
 * through a CompletableDeferred. A malformed URL, a failed call, a non-success or bodiless
 * response, and an undecodable body each complete it with null. Each of these also sends an error
 * broadcast and an analytics exception event. Thumbnail loading wraps the downloaded bitmap in an
 * IconCompat, or falls back to the app icon id on null.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.graphics.drawable.IconCompat

import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ImageLoadingExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.repo.config.Configuration

import java.io.IOException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class RemoteImageSource(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val configuration: Configuration,
    private val analyticsEventManager: EventManager
) : ImageLoadingSource {

    override suspend fun loadThumbnail(name: String): ThumbnailImage {
        val bitmap = loadBitmapAsync(name).await() ?: return ThumbnailImage.ThumbnailIconId(
            context.applicationInfo.icon
        )
        return ThumbnailImage.ThumbnailIconCompat(IconCompat.createWithBitmap(bitmap))
    }

    override suspend fun loadBitmap(name: String): Bitmap? = loadBitmapAsync(name).await()

    private fun loadBitmapAsync(url: String): Deferred<Bitmap?> {
        // The deferred is completed from OkHttp's callback thread, and await() in the callers
        // suspends until then without blocking.
        val deferredRequest = CompletableDeferred<Bitmap?>()
        val request = try {
            // Request.Builder.url throws IllegalArgumentException for anything but http or https
            // URLs, such as a file: URL that URLUtil accepted, so the deferred is completed at
            // once instead of being left pending.
            Request.Builder()
                .url(url)
                .get()
                .build()
        } catch (e: IllegalArgumentException) {
            sendAnalytics(e, url)
            sendError("Error while image downloading. ${e.message}")
            deferredRequest.complete(null)
            return deferredRequest
        }

        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // use closes the response, releasing its connection, on every return from this
                // block.
                response.use {
                val body = response.body
                // A 404 with an error body also counts as failure, since isSuccessful requires a
                // 2xx code.
                if (body == null || !response.isSuccessful) {
                    sendError("Error while image downloading with url: $url. Body: $body, response: $response")
                    sendAnalytics(
                        NullPointerException("Error while image downloading."),
                        url
                    )
                    deferredRequest.complete(null)
                    return
                }

                val bitmap = BitmapFactory.decodeStream(body.byteStream())
                // decodeStream returns null for bytes that aren't a decodable image, and null is
                // still passed on so the caller falls back.
                if (bitmap == null) {
                    sendError("Bitmap from url $url is null")
                    sendAnalytics(NullPointerException("Bitmap is null"), url)
                }
                deferredRequest.complete(bitmap)
                }
            }

            // Network errors, timeouts and cancellation arrive here, and completing with null
            // keeps the awaiting coroutine from hanging.
            override fun onFailure(call: Call, e: IOException) {
                sendAnalytics(e, url)
                sendError("Error while image downloading. ${e.message}")
                deferredRequest.complete(null)
            }
        })
        return deferredRequest
    }

    private fun sendError(errorMessage: String) {
        PushBroadcastReceiver.sendError(
            context,
            configuration.permissionsPrefix,
            "Error while image downloading. $errorMessage"
        )
    }

    private fun sendAnalytics(e: Exception, url: String) {
        val error = ImageLoadingExceptionEvent(e)
        error.mechanism = Mechanism(
            true,
            "loadBitmapAsync",
            "Error while image downloading.",
            data = mapOf(
                "imgUrl" to url,
                "class" to "RemoteImageSource",
                "function" to "loadBitmapAsync",
            )
        )
        analyticsEventManager.transferExceptionEvent(error)
    }
}
