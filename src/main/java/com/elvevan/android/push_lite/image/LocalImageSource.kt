/*
 * Loads images bundled as drawable resources of the app's own package, looked up by name.
 * Thumbnails resolve to a resource id, or to the application icon when the name is unknown.
 * Bitmaps are decoded from an android.resource URI stream. When that yields null or throws, the
 * drawable is rendered onto a canvas instead. Rendering failures go to the analytics manager as
 * exception events and give null.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

import androidx.core.content.ContextCompat

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.utils.CommonUtils

internal class LocalImageSource(
    private val context: Context,
    private val analyticsEventManager: EventManager
) : ImageLoadingSource {

    override suspend fun loadThumbnail(name: String): ThumbnailImage {
        val id = getIdFromName(name)
        // getIdentifier returns 0 for an unknown name, so that case falls back to the app icon.
        return ThumbnailImage.ThumbnailIconId(if (id != 0) id else context.applicationInfo.icon)
    }

    override suspend fun loadBitmap(name: String): Bitmap? {
        // Falls back to rendering the drawable resource when the stream can't be decoded
        return try {
            val imageUri = getUri(name)
            val imageStream = context.contentResolver.openInputStream(imageUri)
            var bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            // decodeStream returns null for content it can't decode as a raster, such as a vector
            // drawable's XML, so the drawable is rasterized instead.
            if (bitmap == null) {
                bitmap = getBitmapFromVectorDrawable(getIdFromName(name))
            }
            bitmap
        } catch (e: Throwable) {
            getBitmapFromVectorDrawable(getIdFromName(name))
        }
    }

    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        val drawable = try {
            ContextCompat.getDrawable(context, drawableId)
        } catch (ex: Resources.NotFoundException) {
            sendAnalytics(ex, "getBitmapFromVectorDrawable", drawableId)
            return null
        }
        if (drawable == null) {
            sendAnalytics(
                NullPointerException("drawable == null"),
                "getBitmapFromVectorDrawable",
                drawableId
            )
            return null
        }
        val bitmap = try {
            // createBitmap throws IllegalArgumentException when the intrinsic size isn't positive;
            // for example, a color drawable reports -1.
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable
                    .intrinsicHeight, Bitmap.Config.ARGB_8888
            )
        } catch (ex: IllegalArgumentException) {
            sendAnalytics(ex, "getBitmapFromVectorDrawable", drawableId)
            return null
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun getIdFromName(name: String): Int {
        return context.resources.getIdentifier(name, "drawable", CommonUtils.getPackageName(context))
    }

    private fun getUri(name: String): Uri {
        return Uri.parse("android.resource://${CommonUtils.getPackageName(context)}/drawable/$name")
    }

    private fun sendAnalytics(e: Exception, funName: String, drawableId: Int) {
        val error = ExceptionEvent(e)
        error.mechanism = Mechanism(
            true,
            funName,
            data = mapOf(
                "class" to "LocalImageSource",
                "function" to funName,
                "drawableId" to drawableId.toString()
            )
        )
        analyticsEventManager.transferExceptionEvent(error)
    }
}
